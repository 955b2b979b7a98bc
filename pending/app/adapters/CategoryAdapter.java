package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.media.list.ContentViewHolder;
import app.model.land.TextViewHolder;
import h2.l1_2;
import h2.m0_2;

import java.util.ArrayList;
import java.util.Collection;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelDevice;

import util.DimenUtils;
import ranges.DateFormatter;
import rows.PathRowBinding;
import bindings.HeaderRowBinding;

/**
 * One adapter for three row kinds, fixed by mode. Mode 0 shows device rows, 1 shows badge chips,
 * and any other value shows path segments. Elements must be ModelDevice in mode 0 and CharSequence
 * otherwise, or the casts in i() fail.
 */
public final class CategoryAdapter extends m0_2 {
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
    public final int a() {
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
    public final void i(l1_2 viewHolder, int i) {
        // Each cast must match the holder j() built for the same mode. mode is final, so the two
        // cannot drift apart.
        switch (this.mode) {
            case 0:
                DeviceHolder deviceHolder = (DeviceHolder) viewHolder;
                HeaderRowBinding headerRowBinding = deviceHolder.binding;
                ((MaterialTextView) headerRowBinding.firstView).setText(((ModelDevice) this.arrayList.get(i)).getDeviceId());
                ((MaterialTextView) headerRowBinding.thirdView).setText(DateFormatter.formatTime(((ModelDevice) this.arrayList.get(i)).getLoginTime()));
                ((MaterialTextView) headerRowBinding.secondView).setText(((ModelDevice) this.arrayList.get(i)).getDeviceName());
                ((MaterialTextView) headerRowBinding.fourthView).setText(((ModelDevice) this.arrayList.get(i)).getIpAddress());
                break;
            case 1:
                TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
                MaterialTextView materialTextView = textViewHolder.textView;
                CharSequence charSequence = (CharSequence) this.arrayList.get(i);
                materialTextView.setText(charSequence);
                break;
            default:
                ((MaterialTextView) ((ContentViewHolder) viewHolder).binding.content).setText((CharSequence) this.arrayList.get(i));
                return;
        }
    }

    @Override
    public final l1_2 j(RecyclerView recyclerView, int i) {
        switch (this.mode) {
            case 0:
                v5.b_2.g(recyclerView, "parent");
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_devices, recyclerView, false);
                int i2 = R.id.txtDeviceId;
                MaterialTextView materialTextView = (MaterialTextView) s5.y_2.b(inflate, R.id.txtDeviceId);
                if (materialTextView != null) {
                    i2 = R.id.txtDeviceName;
                    MaterialTextView materialTextView2 = (MaterialTextView) s5.y_2.b(inflate, R.id.txtDeviceName);
                    if (materialTextView2 != null) {
                        i2 = R.id.txtLoginTime;
                        MaterialTextView materialTextView3 = (MaterialTextView) s5.y_2.b(inflate, R.id.txtLoginTime);
                        if (materialTextView3 != null) {
                            i2 = R.id.txtYourIP;
                            MaterialTextView materialTextView4 = (MaterialTextView) s5.y_2.b(inflate, R.id.txtYourIP);
                            if (materialTextView4 != null) {
                                // The slots hold deviceId, deviceName, loginTime and IP in
                                // firstView through fourthView. i() writes to these slots by
                                // position, so the order must not change.
                                HeaderRowBinding headerRowBinding = new HeaderRowBinding((MaterialCardView) inflate, materialTextView, materialTextView2, materialTextView3, materialTextView4, 18);
                                DeviceHolder deviceHolder = new DeviceHolder(headerRowBinding.getRoot());
                                deviceHolder.binding = headerRowBinding;
                                return deviceHolder;
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            case 1:
                v5.b_2.g(recyclerView, "parent");
                // The chip view is built in code rather than inflated, with 8 units of padding on
                // every side. -1 is the ARGB int 0xFFFFFFFF, opaque white.
                MaterialTextView materialTextView5 = new MaterialTextView(recyclerView.getContext(), null);
                float f = 8;
                materialTextView5.setPaddingRelative((int) DimenUtils.applyDimension(1, f), (int) DimenUtils.applyDimension(1, f), (int) DimenUtils.applyDimension(1, f), (int) DimenUtils.applyDimension(1, f));
                materialTextView5.setTextColor(-1);
                Context context2 = recyclerView.getContext();
                Object typedValue = z0.k_2.a;
                materialTextView5.setBackgroundDrawable(z0.d_2.b(context2, R.drawable.shape_tag_badge));
                materialTextView5.setBackgroundTintList(ColorStateList.valueOf(-1));
                TextViewHolder textViewHolder = new TextViewHolder(materialTextView5);
                textViewHolder.textView = materialTextView5;
                return textViewHolder;
            default:
                v5.b_2.g(recyclerView, "parent");
                View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_directory, recyclerView, false);
                int i3 = R.id.txtPath;
                MaterialTextView materialTextView7 = (MaterialTextView) s5.y_2.b(inflate2, R.id.txtPath);
                if (materialTextView7 != null) {
                    PathRowBinding pathRowBinding = new PathRowBinding((LinearLayoutCompat) inflate2, 19, materialTextView7);
                    ContentViewHolder contentViewHolder = new ContentViewHolder((LinearLayoutCompat) pathRowBinding.root);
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
        Collection parts = (Collection) ha.m_2.B(str, new String[]{"/"});
        ArrayList arrayList = new ArrayList(parts);
        arrayList.remove(0);
        this.arrayList = new ArrayList(arrayList);
        a.b();
    }

    /**
     * The caller's list is kept by reference, so later changes the caller makes to it appear in
     * this adapter.
     */
    public CategoryAdapter(ArrayList arrayList, int i) {
        this.mode = i;
        if (i != 1) {
            v5.b_2.g(arrayList, "arrayList");
            this.arrayList = arrayList;
        } else {
            v5.b_2.g(arrayList, "arrayList");
            this.arrayList = arrayList;
        }
    }
}
