/*
 * Holds the user-info bottom sheet's views as final fields, set once by the constructor. Callers
 * build it directly, passing each child view in parameter order, and getRoot returns the card as
 * its own CustomCardView type, so no cast is needed.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import me.dratadex.hodhodassistant.components.CustomCardView;

/** View binding of R.layout.layout_bottom_user_info. */
public final class BottomUserInfoBinding implements ViewBinding {
    public final CustomCardView root;
    public final LinearLayoutCompat layTown;
    public final RecyclerView listDevices;
    public final MaterialTextView txtName;
    public final MaterialTextView txtPhone;
    public final MaterialTextView txtProvince;
    public final MaterialTextView txtRole;
    public final MaterialTextView txtTown;

    /**
     * Stores every argument as given, with no null check, so a missing view surfaces only when its
     * field is used.
     */
    public BottomUserInfoBinding(CustomCardView root, LinearLayoutCompat layTown, RecyclerView listDevices,
            MaterialTextView txtName, MaterialTextView txtPhone, MaterialTextView txtProvince,
            MaterialTextView txtRole, MaterialTextView txtTown) {
        this.root = root;
        this.layTown = layTown;
        this.listDevices = listDevices;
        this.txtName = txtName;
        this.txtPhone = txtPhone;
        this.txtProvince = txtProvince;
        this.txtRole = txtRole;
        this.txtTown = txtTown;
    }

    @Override
    public CustomCardView getRoot() {
        return root;
    }
}
