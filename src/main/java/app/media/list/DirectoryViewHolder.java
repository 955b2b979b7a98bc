/*
 * Holds a directory row's view binding; the field is null until it is assigned after construction.
 */
package app.media.list;

import android.view.View;

import app.databinding.RowDirectoryBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class DirectoryViewHolder extends RecyclerView.ViewHolder {
    public RowDirectoryBinding binding;

    public DirectoryViewHolder(View view) {
        super(view);
    }
}
