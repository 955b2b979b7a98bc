package app.media.list;

import android.view.View;

import app.databinding.RowDirectoryBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not set by the constructor; it stays null until assigned.
     */
    public RowDirectoryBinding binding;

    public ContentViewHolder(View view) {
        super(view);
    }
}
