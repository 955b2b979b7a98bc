package app.support;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemAdapter;
import adapters.ManageLandsAdapter;
import ui.fragments.ListScreen;
import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import recycler.ScrollListener;
import runtime.Intrinsics;
import scrolling.PagingScrollListener;

/**
 * Subclasses must be PagingScrollListener, because onScrolled casts this to that type.
 */
public abstract class EndlessScrollListener extends ScrollListener {
    @NonNull public final LinearLayoutManager layoutManager;
    public final int maxItemsPerRequest;
    public EndlessScrollListener(int maxItemsPerRequest,@NonNull LinearLayoutManager layoutManager) {
        // A non-positive page size is rejected so the total check below always has a meaningful
        // threshold.
        if(maxItemsPerRequest <= 0) throw new IllegalArgumentException("maxItemsPerRequest <= 0");
        this.maxItemsPerRequest = maxItemsPerRequest;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int first = layoutManager.w();
        int total = layoutManager.E();
        // Loads only when the visible window reaches the end of the list and at least one full
        // page is already present, so a short first page triggers no paging.
        if (first + layoutManager.R0() >= total && total >= maxItemsPerRequest) {
            layoutManager.R0();
            // Request the next page from the screen this listener belongs to
            PagingScrollListener listener = (PagingScrollListener) this;
            Object owner = listener.owner;
            // Type 0 belongs to the lands screen; any other type is assumed to be a ListScreen.
            switch (listener.type) {
                case 0: {
                    LandsManageActivity activity = (LandsManageActivity) owner;
                    // The loading and last-page flags keep repeated scroll events from issuing
                    // duplicate or pointless requests.
                    if (!activity.isLoading && !activity.isLastPage) {
                        ManageLandsAdapter adapter = activity.adapterManageLands;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterManageLands");
                            throw null;
                        }
                        // The current item count is passed as the offset of the next page.
                        activity.loadLands(adapter.currentItems().size());
                    }
                    break;
                }
                default: {
                    ListScreen screen = (ListScreen) owner;
                    if (!screen.isLoading && !screen.isLastPage) {
                        ItemAdapter adapter = screen.adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        screen.loadItems(adapter.items.size());
                    }
                    break;
                }
            }
        }
    }
}
