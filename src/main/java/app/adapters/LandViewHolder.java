/*
 * Holds one land row view; binding starts null and must be assigned by the code that creates the
 * holder.
 */
package app.adapters;

import android.view.View;

import me.dratadex.hodhodassistant.databinding.LandRowBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class LandViewHolder extends RecyclerView.ViewHolder {

    public LandRowBinding binding;

    public LandViewHolder(View view) {
        super((View)view);
    }
}
