/*
 * Requests the next page when a RecyclerView scrolls near its end. onScrolled adds the visible
 * child count to the first visible position and compares the sum with the total. It then casts
 * itself to EndlessScrollListener to get an owner screen and a screen type. The matching screen's
 * load method is called with the number of items its adapter already holds, unless that screen
 * reports it is loading or has no more pages.
 */
package app.support;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemAdapter;
import app.adapters.MultiViewAdapter;
import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import ui.fragments.RegisterFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses must be EndlessScrollListener, because onScrolled casts this to that type.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    @NonNull public final LinearLayoutManager layoutManager;
    public final int maxItemsPerRequest;
    public PaginationScrollListener(int maxItemsPerRequest,@NonNull LinearLayoutManager layoutManager) {
        // Rejects zero or negative values. The total must also reach this size, so a list shorter
        // than one full page never triggers a load.
        if(maxItemsPerRequest <= 0) throw new IllegalArgumentException("maxItemsPerRequest <= 0");
        this.maxItemsPerRequest = maxItemsPerRequest;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int first = layoutManager.getChildCount();
        int total = layoutManager.getItemCount();
        // Example: 5 visible children starting at position 15, with 20 items, gives 5 + 15 = 20 ≥
        // 20. With maxItemsPerRequest 10, the check 20 ≥ 10 also holds, so a load starts.
        if (first + layoutManager.findFirstVisibleItemPosition() >= total && total >= maxItemsPerRequest) {
            layoutManager.findFirstVisibleItemPosition();
            // Request the next page from the screen this listener belongs to
            EndlessScrollListener listener = (EndlessScrollListener) this;
            Object owner = listener.getReference();
            // Type 0 belongs to the lands screen; any other type is assumed to be the register tab.
            switch (listener.getScreenType()) {
                case 0: {
                    LandsManageActivity activity = (LandsManageActivity) owner;
                    // No request is sent while the activity is loading or on its last page. This
                    // check is what keeps repeated scroll events from sending the same request
                    // twice.
                    if (!activity.isLoading && !activity.isLastPage) {
                        MultiViewAdapter adapter = activity.adapterManageLands;
                        if (adapter == null) {
                            // An unset adapter throws Kotlin's uninitialized-property exception,
                            // so the throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("adapterManageLands");
                            throw null;
                        }
                        // The current item count is the offset: with 20 items loaded, this calls
                        // loadLands(20).
                        activity.loadLands(adapter.getItems().size());
                    }
                    break;
                }
                default: {
                    RegisterFragment screen = (RegisterFragment) owner;
                    if (!screen.loading && !screen.endReached) {
                        ItemAdapter adapter = screen.adapter;
                        if (adapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        // As for the lands screen, the adapter's current size is the offset for
                        // the next request.
                        screen.loadCompanies(adapter.items.size());
                    }
                    break;
                }
            }
        }
    }

    public abstract void loadMoreItem(int page);
}
