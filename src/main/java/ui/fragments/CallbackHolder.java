package ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One holder serving several callback interfaces; target is cast to a different type in each
 * method, so each interface may only be used with the matching kind of target.
 */
public final class CallbackHolder implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public CallbackHolder(Object obj) {
        target = obj;
    }

    /** GuardFragment's pull to refresh: reloads the list on screen (recent accepts or exit bills). */
    @Override
    public void onRefresh() {
        GuardFragment fragment = (GuardFragment) target;
        if (fragment.adapterRecent != null && fragment.binding.list.getAdapter() == fragment.adapterRecent) {
            fragment.loadRecentAccepts();
        } else {
            fragment.loadExitBills();
        }
    }
}
