/*
 * Row holder for the category choice list. Its binding stays null until ItemAdapter assigns it
 * right after construction.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.CategoryRowBinding;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public CategoryRowBinding binding;
    public CategoryHolder(View view) {
        super(view);
    }
}
