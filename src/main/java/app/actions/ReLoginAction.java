/*
 * Drives the splash screen's sign-in check. Any kind other than 0 looks for a stored account. With
 * one, it sends a check-user request carrying the device id and gives the response to a parsing
 * callback, together with a kind 0 action and a UserCheckCallback that routes by role. Without
 * one, it opens the login screen directly. Kind 0 clears the session, asks the user to sign in
 * again and opens the login screen.
 */
package app.actions;

import network.RequestFactory;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.api.callbacks.ParsingCallback;
import app.support.PreferenceStore;
import app.support.SessionManager;

import api.ApiClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.App;
import me.dratadex.hodhodassistant.activities.LoginActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;

import app.util.ViewUtils;

import request.RequestBuilder;

public final class ReLoginAction extends Lambda implements Function0 {
    public final int kind;
    public final SplashActivity activity;

    public ReLoginAction(SplashActivity splashActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = splashActivity;
    }

    public final void runAction() {
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                SessionManager.clear();
                Toast.makeText(splashActivity, "لطفا دوباره وارد شوید", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(splashActivity, LoginActivity.class);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                return;
            default:
                // The stored "userAccount" entry decides whether the server is asked to confirm
                // the account or login starts right away.
                boolean hasAccount = PreferenceStore.contains("userAccount");
                SplashActivity splashActivity2 = this.activity;
                if (hasAccount) {
                    UserCheckCallback userCheckCallback = new UserCheckCallback(splashActivity2, 0);
                    // This kind 0 action goes to the parsing callback alongside the user check
                    // handler; running it discards the session and sends the user to login.
                    ReLoginAction reLoginAction = new ReLoginAction(splashActivity2, 0);
                    Intrinsics.checkNotNullParameter(splashActivity2, "context");
                    Context context = App.appContext;
                    RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getUsers().getCheckUser());
                    String deviceId = ViewUtils.INSTANCE.getDeviceId(splashActivity2);
                    request.params.put("deviceId", deviceId);
                    request.method = 4;
                    // Every other branch finishes the splash activity, but this one leaves it open
                    // for the request's callback to act on.
                    request.build().enqueue(new ParsingCallback(splashActivity2, reLoginAction, userCheckCallback));
                    return;
                }
                Intent loginIntent = new Intent(splashActivity2, LoginActivity.class);
                splashActivity2.startActivity(loginIntent);
                splashActivity2.finish();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        runAction();
        return unit;
    }
}
