package app.adapters;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.textview.MaterialTextView;
import app.databinding.RowDirectoryBinding;
import app.media.list.DirectoryViewHolder;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import kotlin.text.StringsKt;
import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelDevice;
import utils.DateFormatter;
import me.dratadex.hodhodassistant.databinding.RowDevicesBinding;
import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import util.DimenUtils;

/**
 * One adapter for three row kinds, fixed by mode. Mode 0 shows device rows, 1 shows badge chips,
 * and any other value shows path segments. Elements must be ModelDevice in mode 0 and CharSequence
 * otherwise, or the casts in onBindViewHolder fail.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    public final int mode;
    public ArrayList arrayList;

    /**
     * Starts in path mode (2) with an empty list, so the list shows nothing until setPath fills
     * it.
     */
    public CategoryAdapter() {
        this.mode = 2;
        this.arrayList = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.arrayList.size();
            case 1:
                return this.arrayList.size();
            default:
                return this.arrayList.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Each cast must match the holder onCreateViewHolder built for the same mode. mode is
        // final, so the two cannot drift apart.
        switch (this.mode) {
            case 0:
                DeviceHolder deviceHolder = (DeviceHolder) viewHolder;
                RowDevicesBinding deviceBinding = deviceHolder.binding;
                ((MaterialTextView) deviceBinding.txtDeviceId).setText(((ModelDevice) this.arrayList.get(i)).getDeviceId());
                ((MaterialTextView) deviceBinding.txtLoginTime).setText(DateFormatter.formatTime(((ModelDevice) this.arrayList.get(i)).getLoginTime()));
                ((MaterialTextView) deviceBinding.txtDeviceName).setText(((ModelDevice) this.arrayList.get(i)).getDeviceName());
                ((MaterialTextView) deviceBinding.txtYourIP).setText(((ModelDevice) this.arrayList.get(i)).getIpAddress());
                break;
            case 1:
                TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
                MaterialTextView materialTextView = textViewHolder.textView;
                CharSequence charSequence = (CharSequence) this.arrayList.get(i);
                materialTextView.setText(charSequence);
                break;
            default:
                ((MaterialTextView) ((DirectoryViewHolder) viewHolder).binding.txtPath).setText((CharSequence) this.arrayList.get(i));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_devices, recyclerView, false);
                int i2 = R.id.txtDeviceId;
                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtDeviceId);
                if (materialTextView != null) {
                    i2 = R.id.txtDeviceName;
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtDeviceName);
                    if (materialTextView2 != null) {
                        i2 = R.id.txtLoginTime;
                        MaterialTextView materialTextView3 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtLoginTime);
                        if (materialTextView3 != null) {
                            i2 = R.id.txtYourIP;
                            MaterialTextView materialTextView4 = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtYourIP);
                            if (materialTextView4 != null) {
                                RowDevicesBinding deviceBinding = new RowDevicesBinding((MaterialCardView) inflate, materialTextView, materialTextView2, materialTextView3, materialTextView4);
                                DeviceHolder deviceHolder = new DeviceHolder(deviceBinding.getRoot());
                                deviceHolder.binding = deviceBinding;
                                return deviceHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // The chip view is built in code rather than inflated, with 8 units of padding on
                // every side. -1 is the ARGB int 0xFFFFFFFF, opaque white text on the theme's
                // primary colour.
                MaterialTextView materialTextView5 = new MaterialTextView(recyclerView.getContext(), null);
                float f = 8;
                materialTextView5.setPaddingRelative((int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f), (int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f), (int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f), (int) DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f));
                materialTextView5.setTextColor(Color.WHITE);
                Context context2 = recyclerView.getContext();
                materialTextView5.setBackgroundDrawable(ContextCompat.getDrawable(context2, R.drawable.shape_tag_badge));
                materialTextView5.setBackgroundTintList(ColorStateList.valueOf(MaterialColors.getColor(materialTextView5, R.attr.colorPrimary)));
                TextViewHolder textViewHolder = new TextViewHolder(materialTextView5);
                textViewHolder.textView = materialTextView5;
                return textViewHolder;
            default:
                View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_directory, recyclerView, false);
                int i3 = R.id.txtPath;
                MaterialTextView materialTextView7 = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate2, R.id.txtPath);
                if (materialTextView7 != null) {
                    RowDirectoryBinding pathRowBinding = new RowDirectoryBinding((LinearLayoutCompat) inflate2, materialTextView7);
                    DirectoryViewHolder contentViewHolder = new DirectoryViewHolder((LinearLayoutCompat) pathRowBinding.root);
                    contentViewHolder.binding = pathRowBinding;
                    return contentViewHolder;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        }
    }

    // Splits the path on "/" and drops the leading (empty) segment
    public final void setPath(String str) {
        // remove(0) drops the first element whatever it holds, and it throws if the split returns
        // an empty list. The result is copied, so this.arrayList never shares storage with the
        // split output.
        Collection parts = (Collection) StringsKt.split(str, new String[]{"/"}, false, 0);
        ArrayList arrayList = new ArrayList(parts);
        arrayList.remove(0);
        this.arrayList = new ArrayList(arrayList);
        notifyDataSetChanged();
    }

    /**
     * The caller's list is kept by reference, so later changes the caller makes to it appear in
     * this adapter.
     */
    public CategoryAdapter(ArrayList arrayList, int i) {
        this.mode = i;
        if (i != 1) {
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            this.arrayList = arrayList;
        } else {
            Intrinsics.checkNotNullParameter(arrayList, "arrayList");
            this.arrayList = arrayList;
        }
    }
}
