/*
 * Function0 that calls reportFullyDrawn on the held activity and returns null.
 */
package androidx.activity;

import androidx.fragment.app.FragmentActivity;

import functions.Function0;

public final class ReportFullyDrawnAction implements Function0 {

    public final ComponentActivity host;

    public ReportFullyDrawnAction(FragmentActivity host) {
        this.host = host;
    }

    @Override
    public final Object invoke() {
        host.reportFullyDrawn();
        return null;
    }
}
