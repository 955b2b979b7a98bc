package app.adapters;

import android.view.View;

import bindings.CompanyRowBinding;
import recycler.BaseHolder;

/**
 * Holder for garbage rows; binding is set right after construction by GarbageAdapter and is null
 * until then.
 */
public final class GarbageViewHolder extends BaseHolder {

    public CompanyRowBinding binding;

    public GarbageViewHolder(View view) {
        super((View)view);
    }
}
