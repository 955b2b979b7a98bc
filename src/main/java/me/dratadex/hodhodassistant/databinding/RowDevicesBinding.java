package me.dratadex.hodhodassistant.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of R.layout.row_devices: firstView is txtDeviceId, secondView txtDeviceName,
 * thirdView txtLoginTime and fourthView txtYourIP.
 */
public final class RowDevicesBinding implements ViewBinding {
    public final MaterialCardView root;
    public final MaterialTextView firstView;
    public final MaterialTextView secondView;
    public final MaterialTextView thirdView;
    public final MaterialTextView fourthView;

    public RowDevicesBinding(MaterialCardView root, MaterialTextView txtDeviceId, MaterialTextView txtDeviceName,
            MaterialTextView txtLoginTime, MaterialTextView txtYourIP) {
        this.root = root;
        this.firstView = txtDeviceId;
        this.secondView = txtDeviceName;
        this.thirdView = txtLoginTime;
        this.fourthView = txtYourIP;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
