/*
 * Holds one folder row; FolderAdapter.onCreateViewHolder assigns binding right after construction.
 */
package app.media.list;

import android.view.View;

import app.databinding.RowPhotoFoldersBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
	public RowPhotoFoldersBinding binding;

	public FolderViewHolder(View itemView) {
		super(itemView);
	}
}
