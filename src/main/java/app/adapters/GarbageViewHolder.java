/*
 * Holds one garbage row card; binding is left null by the constructor and assigned by
 * GarbageAdapter right after creation.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.GarbageRowBinding;

public final class GarbageViewHolder extends RecyclerView.ViewHolder {

    public GarbageRowBinding binding;

    public GarbageViewHolder(View view) {
        super((View)view);
    }
}
