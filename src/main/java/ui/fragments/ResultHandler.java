/*
 * One-argument callback that takes a loaded ArrayList for GuardFragment and, depending on mode,
 * replaces the items of adapterEnqueue or adapterRecent, stops the refresh spinner and updates the
 * empty state from list.isEmpty(). invoke casts its argument to ArrayList, so any other type
 * throws ClassCastException, and it returns Unit.
 */
package ui.fragments;

import kotlin.jvm.internal.Lambda;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.dratadex.hodhodassistant.databinding.FragmentGuardBinding;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.ItemListAdapter;

import kotlin.jvm.functions.Function1;

public final class ResultHandler extends Lambda implements Function1 {
    // 0 fills the enqueue list, any other value the recent list
    public final int mode;
    /**
     * Its adapters and binding are read on each call, so they are taken as they are when the
     * result arrives, not when the handler was built.
     */
    public final GuardFragment fragment;

    public ResultHandler(GuardFragment guardFragment, int mode) {
        // super(1) sets the Lambda arity to one, matching Function1.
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
                // A null list throws NullPointerException here, before any adapter is touched.
                Intrinsics.checkNotNullParameter(list, "it");
                ItemListAdapter enqueueAdapter = guardFragment.adapterEnqueue;
                if (enqueueAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterEnqueue");
                    throw null;
                }
                enqueueAdapter.replaceItems(list);
                FragmentGuardBinding enqueueBinding = guardFragment.binding;
                if (enqueueBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                enqueueBinding.swipeRefresh.setRefreshing(false);
                // Example: an empty result passes true and shows the empty layout; a result of 5
                // items passes false and shows the list.
                GuardFragment.updateEmptyState(guardFragment, list.isEmpty());
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "it");
                ItemListAdapter recentAdapter = guardFragment.adapterRecent;
                if (recentAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterRecent");
                    throw null;
                }
                recentAdapter.replaceItems(list);
                FragmentGuardBinding recentBinding = guardFragment.binding;
                if (recentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recentBinding.swipeRefresh.setRefreshing(false);
                GuardFragment.updateEmptyState(guardFragment, list.isEmpty());
                return;
        }
    }

    @Override
    public final Object invoke(Object loadedList) {
        Unit unit = Unit.INSTANCE;
        // Both branches call onResult, which does its own mode switch.
        switch (this.mode) {
            case 0:
                onResult((ArrayList) loadedList);
                break;
            default:
                onResult((ArrayList) loadedList);
                break;
        }
        return unit;
    }
}
