package app.media.list;

import android.view.View;

import app.category.CategoryRowBinding;

import h2.l1_2;

/**
 * Holder for a category row and its binding.
 */
public final class MediaHolder extends l1_2 {
    public CategoryRowBinding binding;

    public MediaHolder(View view) {
        super(view);
    }
}
