package app.media.list;

import android.view.View;

import header.HeaderRowBinding;

import recycler.BaseHolder;

public final class DetailViewHolder extends BaseHolder {
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public HeaderRowBinding binding;

    public DetailViewHolder(View view) {
        super(view);
    }
}
