/*
 * Removes one row from an adapter when invoked as a Function0, and invoke delegates to removeItem
 * in every branch. Modes 0 and 1 expect an ItemListAdapter and turn off the "acceptEB" loading
 * flag before removing the row, and mode 1 also shows a short toast. Any other mode expects an
 * ItemAdapter and only removes the row.
 */
package app.adapters;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RemoveItemTask extends Lambda implements Function0 {
    public final RecyclerView.Adapter adapter;
    public final int mode;
    /**
     * Fixed at construction, so the position must still be valid when the task runs.
     */
    public final int position;

    public RemoveItemTask(RecyclerView.Adapter baseAdapter, int rowPosition, int taskMode) {
        super(0);
        this.mode = taskMode;
        this.adapter = baseAdapter;
        this.position = rowPosition;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                removeItem();
                return unit;
            case 1:
                removeItem();
                return unit;
            default:
                removeItem();
                return unit;
        }
    }

    public final void removeItem() {
        switch (this.mode) {
            case 0:
                ItemListAdapter itemListAdapter = (ItemListAdapter) this.adapter;
                itemListAdapter.getActivity().setLoading("acceptEB", false);
                // The list changes before the adapter is notified, so RecyclerView sees a size
                // that matches the removal.
                itemListAdapter.getItems().remove(this.position);
                itemListAdapter.notifyItemRemoved(this.position);
                // Rebinds the rows from position to the end so they pick up their new positions;
                // with 5 items and position 1, size becomes 4 and rows 1 through 3 are refreshed.
                itemListAdapter.notifyItemRangeChanged(this.position, itemListAdapter.getItems().size() - this.position);
                return;
            case 1:
                ItemListAdapter itemListAdapter2 = (ItemListAdapter) this.adapter;
                itemListAdapter2.getActivity().setLoading("acceptEB", false);
                // The toast appears before the row is removed, on the adapter's activity.
                Toast.makeText(itemListAdapter2.getActivity(), "\u0634\u0645\u0627 \u0645\u062c\u0648\u0632 \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0627\u06cc\u0646 \u0622\u06cc\u062a\u0645 \u0631\u0627 \u0646\u062f\u0627\u0631\u06cc\u062f", Toast.LENGTH_SHORT).show();
                itemListAdapter2.getItems().remove(this.position);
                itemListAdapter2.notifyItemRemoved(this.position);
                itemListAdapter2.notifyItemRangeChanged(this.position, itemListAdapter2.getItems().size() - this.position);
                return;
            default:
                // In this mode the adapter must be an ItemAdapter, whose items list is read
                // directly.
                ItemAdapter itemAdapter = (ItemAdapter) this.adapter;
                itemAdapter.items.remove(this.position);
                itemAdapter.notifyItemRemoved(this.position);
                itemAdapter.notifyItemRangeChanged(this.position, itemAdapter.items.size() - this.position);
                return;
        }
    }
}
