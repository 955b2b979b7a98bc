package app.adapters;

import android.view.View;

import recycler.BaseHolder;

import binding.HeaderRowBinding;

public final class NewsViewHolder extends BaseHolder {
    /**
     * Not set by the constructor; it must be assigned before the holder is bound.
     */
    public HeaderRowBinding binding;

    public NewsViewHolder(View itemView) {
        super(itemView);
    }
}
