/*
 * Holds a file row's view binding, which is null until it is assigned after construction.
 */
package app.media.list;

import android.view.View;

import app.databinding.RowFilesBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public RowFilesBinding binding;

    public FileViewHolder(View view) {
        super(view);
    }
}
