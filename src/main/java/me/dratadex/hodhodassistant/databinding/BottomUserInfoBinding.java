package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import me.dratadex.hodhodassistant.components.CustomCardView;

/**
 * View binding of R.layout.layout_bottom_user_info, under the field names UserInfoDialog reads:
 * b root, c layTown, d listDevices, e txtName, f txtPhone, g txtProvince, h txtRole, i txtTown.
 */
public final class BottomUserInfoBinding implements ViewBinding {
    public final CustomCardView b;
    public final LinearLayoutCompat c;
    public final RecyclerView d;
    public final MaterialTextView e;
    public final MaterialTextView f;
    public final MaterialTextView g;
    public final MaterialTextView h;
    public final MaterialTextView i;

    public BottomUserInfoBinding(CustomCardView root, LinearLayoutCompat layTown, RecyclerView listDevices,
            MaterialTextView txtName, MaterialTextView txtPhone, MaterialTextView txtProvince,
            MaterialTextView txtRole, MaterialTextView txtTown) {
        this.b = root;
        this.c = layTown;
        this.d = listDevices;
        this.e = txtName;
        this.f = txtPhone;
        this.g = txtProvince;
        this.h = txtRole;
        this.i = txtTown;
    }

    @Override
    public CustomCardView getRoot() {
        return b;
    }
}
