package app.adapters;

import android.view.View;

import recycler.BaseHolder;

/**
 * Holder for a category row; the binding is assigned right after construction.
 */
public final class CategoryHolder extends BaseHolder {
    public cardbinding.CategoryRowBinding binding;
    public CategoryHolder(View view) {
        super(view);
    }
}
