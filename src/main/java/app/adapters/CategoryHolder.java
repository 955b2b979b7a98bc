package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a category row; the binding is assigned right after construction.
 */
public final class CategoryHolder extends RecyclerView.ViewHolder {
    public cardbinding.CategoryRowBinding binding;
    public CategoryHolder(View view) {
        super(view);
    }
}
