package app.adapters;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import bindings.CompanyRowBinding;
import core.DateFormatter;
import functions.Function0;
import intrinsics.Intrinsics;
import listeners.ClickHandler;
import recycler.BaseAdapter;
import recycler.BaseHolder;
import runtime.ClickGuard;
import views.ViewBindings;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelGarbage;

/**
 * Adapter for garbage rows; userId, activity, items and onChanged are public fields with no
 * constructor, and must all be set before binding or deleting, or a NullPointerException follows.
 */
public final class GarbageAdapter extends BaseAdapter {

    public String userId;
    public MainActivity activity;
    public ArrayList items;
    public Function0 onChanged;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(BaseHolder baseHolder, int n) {
        CompanyRowBinding binding = ((GarbageViewHolder) baseHolder).binding;
        binding.txtCompanyName.setText(((ModelGarbage) items.get(n)).getCompanyName());
        // Weight is shown followed by the kilogram unit text.
        binding.txtWeight.setText(((ModelGarbage) items.get(n)).getWeight() + " کیلوگرم");
        binding.txtDate.setText(DateFormatter.format(((ModelGarbage) items.get(n)).getDate().getDate()));
        View btnTrash = binding.btnTrash;
        Intrinsics.checkNotNullExpressionValue((Object) btnTrash, "btnTrash");
        // The trash action captures n at bind time; it stays correct only because deletions
        // trigger a range rebind of later rows.
        btnTrash.setOnClickListener(new ClickHandler(new ClickGuard(), 0, new ItemAction(n, 2, this)));
    }

    @Override
    public BaseHolder onCreateViewHolder(RecyclerView recyclerView, int n) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_garbage, recyclerView, false);
        int n2 = R.id.btnTrash;
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.btnTrash);
        MaterialTextView txtCompanyName;
        MaterialTextView txtDate;
        MaterialTextView txtWeight;
        // Short-circuit lookups leave n2 at the first missing id for the error message.
        if (appCompatImageButton != null
                && (txtCompanyName = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtCompanyName)) != null
                && (txtDate = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtDate)) != null
                && (txtWeight = (MaterialTextView) ViewBindings.findChildViewById(view, n2 = R.id.txtWeight)) != null) {
            MaterialCardView materialCardView = (MaterialCardView) view;
            CompanyRowBinding companyRowBinding = new CompanyRowBinding(materialCardView, appCompatImageButton, txtCompanyName, txtDate, txtWeight, 0);
            GarbageViewHolder garbageViewHolder = new GarbageViewHolder(materialCardView);
            garbageViewHolder.binding = companyRowBinding;
            return garbageViewHolder;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n2)));
    }
}
