package ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class GuardRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public GuardRefreshListener(Object guardFragment) {
        target = guardFragment;
    }

    /** GuardFragment's pull to refresh: reloads the list on screen (recent accepts or exit bills). */
    @Override
    public void onRefresh() {
        GuardFragment fragment = (GuardFragment) target;
        // Decided by the adapter on screen: exit bills load whenever adapterRecent is null or a
        // different adapter is attached.
        if (fragment.adapterRecent != null && fragment.binding.list.getAdapter() == fragment.adapterRecent) {
            fragment.loadRecentAccepts();
        } else {
            fragment.loadExitBills();
        }
    }
}
