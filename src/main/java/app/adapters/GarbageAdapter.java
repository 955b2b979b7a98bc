/*
 * Shows a list of ModelGarbage records in a RecyclerView, one card per item with company name,
 * weight, formatted date and a trash button. onCreateViewHolder inflates the row layout and wires
 * its child views into a GarbageRowBinding held by a GarbageViewHolder, and onBindViewHolder fills
 * that binding from items and gives the trash button a click handler that captures the row
 * position. The public fields are the shared state that GarbageRemoveAction reads to send the
 * delete request, drop the row and call onChanged.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import me.dratadex.hodhodassistant.databinding.GarbageRowBinding;
import utils.DateFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelGarbage;

/**
 * Adapter for garbage rows; userId, activity, items and onChanged are public fields set by the
 * constructor, and binding and deleting read them.
 */
public final class GarbageAdapter extends RecyclerView.Adapter {

    public String userId;
    public MainActivity activity;
    public ArrayList items;
    public Function0 onChanged;

    /**
     * The list is stored by reference, not copied, so rows removed through this adapter also
     * disappear from the caller's list.
     */
    public GarbageAdapter(MainActivity activity, ArrayList items, Function0 onChanged, String userId) {
        this.activity = activity;
        this.items = items;
        this.onChanged = onChanged;
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int n) {
        GarbageRowBinding binding = ((GarbageViewHolder) baseHolder).binding;
        binding.txtCompanyName.setText(((ModelGarbage) items.get(n)).getCompanyName());
        // The weight is shown as the model value followed by a space and a kilogram unit word.
        binding.txtWeight.setText(((ModelGarbage) items.get(n)).getWeight() + " کیلوگرم");
        binding.txtDate.setText(DateFormatter.format(((ModelGarbage) items.get(n)).getDate().getDate(), "j F Y"));
        View btnTrash = binding.btnTrash;
        Intrinsics.checkNotNullExpressionValue(btnTrash, "btnTrash");
        // A new Ref.LongRef is made on each bind, so no click state is shared between rows or
        // across rebinds; the action captures position n as it was at bind time.
        btnTrash.setOnClickListener(new listeners.ClickHandler(new Ref.LongRef(), 0, new AdapterAction(n, 2, this)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int n) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_garbage, recyclerView, false);
        int n2 = R.id.btnTrash;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.btnTrash);
        MaterialTextView txtCompanyName;
        MaterialTextView txtDate;
        MaterialTextView txtWeight;
        // The && chain stops at the first missing child and n2 then holds that child's ID, so the
        // exception names it; for example, a layout without txtDate throws with txtDate's resource
        // name.
        if (appCompatImageButton != null
                && (txtCompanyName = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtCompanyName)) != null
                && (txtDate = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtDate)) != null
                && (txtWeight = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtWeight)) != null) {
            // The row layout's root must be a MaterialCardView or this cast fails.
            MaterialCardView materialCardView = (MaterialCardView) view;
            GarbageRowBinding companyRowBinding = new GarbageRowBinding(materialCardView, appCompatImageButton, txtCompanyName, txtDate, txtWeight);
            GarbageViewHolder garbageViewHolder = new GarbageViewHolder(materialCardView);
            // onBindViewHolder reads binding without a null check, so it is set before the holder
            // is returned.
            garbageViewHolder.binding = companyRowBinding;
            return garbageViewHolder;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
    }
}
