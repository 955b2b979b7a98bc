/*
 * Zero-argument callback for GuardFragment load failures: invoking it stops the swipe-refresh
 * spinner, shows a short fixed toast and returns Unit. Both mode values lead to the same steps.
 * GuardFragment builds mode 0 for exit-bill loads and mode 1 for recent accepts, each paired with
 * a ResultHandler of the same mode.
 */
package ui.fragments;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.databinding.FragmentGuardBinding;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ErrorHandler extends Lambda implements Function0 {
    public final int mode;
    public final GuardFragment fragment;

    public ErrorHandler(GuardFragment guardFragment, int mode) {
        // super(0) gives the Lambda base an arity of zero, matching Function0.
        super(0);
        this.mode = mode;
        this.fragment = guardFragment;
    }

    @Override
    public final Object invoke() {
        int selected = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (selected) {
            case 0:
                onError();
                break;
            default:
                onError();
                break;
        }
        return unit;
    }

    /**
     * Reads binding at call time, so the fragment's view must still exist; a null binding throws
     * UninitializedPropertyAccessException before the toast.
     */
    public final void onError() {
        int selected = this.mode;
        GuardFragment guardFragment = this.fragment;
        switch (selected) {
            case 0:
                FragmentGuardBinding enqueueBinding = guardFragment.binding;
                if (enqueueBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // This turns off the spinner that loadExitBills or loadRecentAccepts switched on
                // with setRefreshing(true) before sending the request.
                enqueueBinding.swipeRefresh.setRefreshing(false);
                // requireContext() requires the fragment to be attached to a context.
                Toast.makeText(guardFragment.requireContext(), "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show();
                return;
            default:
                FragmentGuardBinding recentBinding = guardFragment.binding;
                if (recentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                recentBinding.swipeRefresh.setRefreshing(false);
                Toast.makeText(guardFragment.requireContext(), "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
