/*
 * Row holder for exit bill rows, with a binding field that callers assign after constructing it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.ExitBillRowBinding;

public final class ExitBillViewHolder extends RecyclerView.ViewHolder {
    public ExitBillRowBinding binding;

    public ExitBillViewHolder(View view) {
        super(view);
    }
}
