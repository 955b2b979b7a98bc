package app.adapters;

import android.view.View;

import recycler.BaseHolder;

public final class HeaderHolder extends BaseHolder {
    public headerbinding.HeaderRowBinding binding;
    public HeaderHolder(View view) {
        super(view);
    }
}
