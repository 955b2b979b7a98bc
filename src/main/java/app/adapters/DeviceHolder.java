/*
 * Row holder for device rows; CategoryAdapter assigns binding right after construction and reads
 * its four text views when binding a row.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import me.dratadex.hodhodassistant.databinding.RowDevicesBinding;

public final class DeviceHolder extends RecyclerView.ViewHolder {
    public RowDevicesBinding binding;

    public DeviceHolder(View view) {
        super(view);
    }
}
