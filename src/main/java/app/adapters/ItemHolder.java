/*
 * Row holder carrying an ItemRowBinding. The public binding starts null until a caller assigns it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import me.dratadex.hodhodassistant.databinding.ItemRowBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public ItemRowBinding binding;
    public ItemHolder(View view) {
        super(view);
    }
}
