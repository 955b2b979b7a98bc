/*
 * Runs the poll screen's logout steps, chosen by kind. Kind 2 shows loading and sends the logout
 * request, passing it a kind 0 and a kind 1 action. Kind 0 reports the logout, clears the session
 * and restarts at the splash screen. Kind 1 reports that the server could not be reached. Kind 3
 * does the same local logout as kind 0 but touches no loading flag and shows no toast. Any other
 * kind clears the QR validation loading flag and reports the connection failure.
 */
package app.actions;

import android.content.Intent;
import android.widget.Toast;

import app.api.requests.LogoutRequest;
import app.support.SessionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.PollRegActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;

public final class PollRegLogoutAction extends Lambda implements Function0 {
    public final int kind;
    public final PollRegActivity activity;

    public PollRegLogoutAction(PollRegActivity pollRegActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = pollRegActivity;
    }

    public final void runLogout() {
        int i = this.kind;
        PollRegActivity pollRegActivity = this.activity;
        switch (i) {
            case 0:
                pollRegActivity.setLoading("logout", false);
                Toast.makeText(pollRegActivity, "شما از حساب خارج شدید", Toast.LENGTH_SHORT).show();
                // The session is cleared before the splash screen starts, and finish removes this
                // screen from the back stack so Back cannot return to it.
                SessionManager.clear();
                Intent intent = new Intent(pollRegActivity, SplashActivity.class);
                pollRegActivity.startActivity(intent);
                pollRegActivity.finish();
                return;
            case 1:
                pollRegActivity.setLoading("logout", false);
                Toast.makeText(pollRegActivity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                // The loading flag set here is cleared by kinds 0 and 1, the two actions handed to
                // the request.
                pollRegActivity.setLoading("logout", true);
                PollRegLogoutAction onSuccess = new PollRegLogoutAction(pollRegActivity, 0);
                PollRegLogoutAction onFailure = new PollRegLogoutAction(pollRegActivity, 1);
                LogoutRequest.send(pollRegActivity, onSuccess, onFailure);
                return;
            case 3:
                SessionManager.clear();
                Intent splashIntent = new Intent(pollRegActivity, SplashActivity.class);
                pollRegActivity.startActivity(splashIntent);
                pollRegActivity.finish();
                return;
            default:
                pollRegActivity.setLoading("validateQrContent", false);
                Toast.makeText(pollRegActivity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        runLogout();
        return unit;
    }
}
