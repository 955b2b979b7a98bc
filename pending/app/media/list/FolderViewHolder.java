package app.media.list;

import android.view.View;

import app.binding.HeaderRowBinding;

import h2.l1_2;

/**
 * Holder for a folder row and its binding.
 */
public final class FolderViewHolder extends l1_2 {
	public HeaderRowBinding binding;

	public FolderViewHolder(View itemView) {
		super(itemView);
	}
}
