package app.adapters;

import android.view.View;

import h2.l1_2;
import bindings.HeaderRowBinding;

/**
 * binding is assigned by CategoryAdapter right after construction; it is null until then.
 */
public final class DeviceHolder extends l1_2 {
    public HeaderRowBinding binding;

    public DeviceHolder(View view) {
        super(view);
    }
}
