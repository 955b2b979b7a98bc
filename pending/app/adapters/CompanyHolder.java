package app.adapters;

import android.view.View;

import recycler.BaseHolder;

/**
 * Holder for a company row; the binding is assigned right after construction.
 */
public final class CompanyHolder extends BaseHolder {
    public listbinding.CompanyRowBinding binding;
    public CompanyHolder(View view) {
        super(view);
    }
}
