/*
 * Holds one card root and four text views of a row in final fields, and returns the card through
 * getRoot for ViewBinding.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.row_devices. */
public final class RowDevicesBinding implements ViewBinding {
    public final MaterialCardView root;
    public final MaterialTextView txtDeviceId;
    public final MaterialTextView txtDeviceName;
    public final MaterialTextView txtLoginTime;
    public final MaterialTextView txtYourIP;

    /**
     * All four text parameters are MaterialTextView, so only their order maps each view to its
     * field, and a swap compiles without complaint.
     */
    public RowDevicesBinding(MaterialCardView root, MaterialTextView txtDeviceId, MaterialTextView txtDeviceName,
            MaterialTextView txtLoginTime, MaterialTextView txtYourIP) {
        this.root = root;
        this.txtDeviceId = txtDeviceId;
        this.txtDeviceName = txtDeviceName;
        this.txtLoginTime = txtLoginTime;
        this.txtYourIP = txtYourIP;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
