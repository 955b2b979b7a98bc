package app.media.list;

import android.view.View;

import binding.RowBinding;

import recycler.BaseHolder;

public final class AudioViewHolder extends BaseHolder {
    /**
     * Assigned by AudioListAdapter right after construction, so it is null until then.
     */
    public RowBinding binding;

    public AudioViewHolder(View view) {
        super(view);
    }
}
