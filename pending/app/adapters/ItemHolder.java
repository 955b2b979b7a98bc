package app.adapters;

import android.view.View;

import recycler.BaseHolder;

public final class ItemHolder extends BaseHolder {
    public itembinding.ItemRowBinding binding;
    public ItemHolder(View view) {
        super(view);
    }
}
