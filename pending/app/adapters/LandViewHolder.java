package app.adapters;

import android.view.View;

import layouts.LandRowBinding;
import recycler.BaseHolder;

/**
 * Holder for land rows; binding is filled in after construction.
 */
public final class LandViewHolder extends BaseHolder {

    public LandRowBinding binding;

    public LandViewHolder(View view) {
        super((View)view);
    }
}
