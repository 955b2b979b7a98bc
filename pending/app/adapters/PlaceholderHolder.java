package app.adapters;

import android.view.View;

import recycler.BaseHolder;

/**
 * Row holder for a null entry in the company list; it binds no data.
 */
public final class PlaceholderHolder extends BaseHolder {
    public PlaceholderHolder(View view) {
        super(view);
    }
}
