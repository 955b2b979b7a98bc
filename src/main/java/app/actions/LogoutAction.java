/*
 * Logout callbacks for MainActivity, chosen by kind. Kind 2 shows the "logout" loading state and
 * starts a logout request, passing new instances of kinds 0 and 1. Kind 0 clears the session and
 * restarts at SplashActivity, kind 1 only ends loading and shows a connection-error toast, and any
 * other kind clears the session and restarts without a server call.
 */
package app.actions;

import android.content.Intent;
import android.widget.Toast;

import app.api.requests.LogoutRequest;
import app.support.SessionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;

public final class LogoutAction extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public LogoutAction(MainActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    /**
     * All dispatch happens here; invoke only forwards to this method.
     */
    public final void logout() {
        switch (this.kind) {
            case 0:
                this.activity.setLoading("logout", false);
                Toast.makeText(this.activity, "شما از حساب خارج شدید", Toast.LENGTH_SHORT).show();
                // The session is cleared before SplashActivity starts, and finish() removes
                // MainActivity so back navigation cannot reach it.
                SessionManager.clear();
                this.activity.startActivity(new Intent(this.activity, SplashActivity.class));
                this.activity.finish();
                return;
            case 1:
                this.activity.setLoading("logout", false);
                Toast.makeText(this.activity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // Loading is set under the same "logout" key that kinds 0 and 1 turn off when the
                // request ends.
                this.activity.setLoading("logout", true);
                MainActivity mainActivity = this.activity;
                LogoutRequest.send(mainActivity, new LogoutAction(mainActivity, 0), new LogoutAction(this.activity, 1));
                return;
            // Used by kind 3, which MainActionHandler attaches to the session-expired dialog, so
            // no logout request is sent.
            default:
                SessionManager.clear();
                this.activity.startActivity(new Intent(this.activity, SplashActivity.class));
                this.activity.finish();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                logout();
                return unit;
            case 1:
                logout();
                return unit;
            case 2:
                logout();
                return unit;
            default:
                logout();
                return unit;
        }
    }
}
