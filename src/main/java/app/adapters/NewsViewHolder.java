/*
 * RecyclerView row holder for news. The constructor leaves binding null, and it is assigned
 * separately.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.NewsRowBinding;

public final class NewsViewHolder extends RecyclerView.ViewHolder {
    public NewsRowBinding binding;

    public NewsViewHolder(View itemView) {
        super(itemView);
    }
}
