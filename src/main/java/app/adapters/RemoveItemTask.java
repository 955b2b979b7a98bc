package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Removes the row at position from an adapter. Modes 0 and 1 act on ItemListAdapter and also clear
 * its acceptEB loading flag. Mode 1 additionally shows a short toast. Any other mode acts on
 * ItemAdapter.
 */
public final class RemoveItemTask extends Lambda implements Function0 {
    public final RecyclerView.Adapter adapter;
    public final int mode;
    public final int position;

    /**
     * The position is passed before the mode.
     */
    public RemoveItemTask(RecyclerView.Adapter baseAdapter, int i, int i2) {
        super(0);
        this.mode = i2;
        this.adapter = baseAdapter;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            default:
                removeItem();
                return unit;
        }
    }

    public final void removeItem() {
        switch (this.mode) {
            default:
                ItemAdapter itemAdapter = (ItemAdapter) this.adapter;
                itemAdapter.items.remove(this.position);
                itemAdapter.notifyItemRemoved(this.position);
                itemAdapter.notifyItemRangeChanged(this.position, itemAdapter.items.size());
                return;
        }
    }
}
