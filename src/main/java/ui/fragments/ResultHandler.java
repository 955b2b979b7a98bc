package ui.fragments;

import kotlin.jvm.internal.Lambda;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.dratadex.hodhodassistant.databinding.FragmentGuardBinding;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.ItemListAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Fills one of GuardFragment's lists from a server result, then stops the refresh spinner and
 * updates the empty state.
 */
public final class ResultHandler extends Lambda implements Function1 {
    // 0 fills the enqueue list, any other value the recent list
    public final int mode;
    public final GuardFragment fragment;

    public ResultHandler(GuardFragment guardFragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = guardFragment;
    }

    /**
     * Mode 0 replaces the enqueue adapter's items, any other mode the recent adapter's.
     * adapterRecent is never assigned in GuardFragment, so a non-zero mode throws there unless it
     * is set elsewhere.
     */
    public final void onResult(ArrayList list) {
        int selected = this.mode;
        GuardFragment guardFragment = this.fragment;
        switch (selected) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "it");
                ItemListAdapter itemListAdapter = guardFragment.adapterEnqueue;
                if (itemListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterEnqueue");
                    throw null;
                }
                itemListAdapter.replaceItems(list);
                FragmentGuardBinding fragmentGuardBinding = guardFragment.binding;
                if (fragmentGuardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentGuardBinding.swipeRefresh.setRefreshing(false);
                // An empty list shows the empty layout instead of the list.
                GuardFragment.updateEmptyState(guardFragment, list.isEmpty());
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                ItemListAdapter itemListAdapter2 = guardFragment.adapterRecent;
                if (itemListAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterRecent");
                    throw null;
                }
                itemListAdapter2.replaceItems(list);
                FragmentGuardBinding fragmentGuardBinding2 = guardFragment.binding;
                if (fragmentGuardBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fragmentGuardBinding2.swipeRefresh.setRefreshing(false);
                GuardFragment.updateEmptyState(guardFragment, list.isEmpty());
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                onResult((ArrayList) obj);
                break;
            default:
                onResult((ArrayList) obj);
                break;
        }
        return unit;
    }
}
