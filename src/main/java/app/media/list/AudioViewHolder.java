/*
 * Holds a row's view binding, which is null until onCreateViewHolder assigns it right after
 * construction.
 */
package app.media.list;

import android.view.View;

import app.databinding.RowAudioBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class AudioViewHolder extends RecyclerView.ViewHolder {
    public RowAudioBinding binding;

    public AudioViewHolder(View view) {
        super(view);
    }
}
