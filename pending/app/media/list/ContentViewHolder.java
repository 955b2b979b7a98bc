package app.media.list;

import android.view.View;

import contentrow.ContentBinding;

import recycler.BaseHolder;

public final class ContentViewHolder extends BaseHolder {
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public ContentBinding binding;

    public ContentViewHolder(View view) {
        super(view);
    }
}
