/*
 * Handles the splash screen's server results, chosen by kind. With kind 0 it receives the checked
 * user, stores it under "userAccount", sets up the HTTP client and opens the screen that matches
 * the user's role. With any other kind it receives a list of versions. A non-empty list is shown
 * in a version dialog. An empty list moves on to fetching towns and categories, handing
 * ReLoginAction kind 1 to that request so the stored-account check can follow.
 */
package app.actions;

import network.RequestFactory;

import android.content.Intent;

import app.api.callbacks.ApiCallback;
import app.api.callbacks.NetworkSetup;
import app.support.AccountRole;
import app.support.PreferenceStore;
import ui.VersionDialog;

import api.ApiClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.activities.PollRegActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import request.RequestBuilder;

import java.util.ArrayList;

public final class UserCheckCallback extends Lambda implements Function1 {
    public final int kind;
    public final SplashActivity activity;

    public UserCheckCallback(SplashActivity splashActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                ModelServiceUser modelServiceUser = (ModelServiceUser) obj;
                Intrinsics.checkNotNullParameter(modelServiceUser, "checkedUser");
                PreferenceStore.put(modelServiceUser, "userAccount");
                NetworkSetup.initHttpClient(ApiClient.getContext());
                // Roles are checked in order. A user holding both the poll registration and lands
                // codes goes to the poll screen, and a user with neither goes to the main screen.
                if (modelServiceUser.getRole().contains(AccountRole.POLL_REGISTRATION.code)) {
                    Intent intent = new Intent(splashActivity, PollRegActivity.class);
                    splashActivity.startActivity(intent);
                    splashActivity.finish();
                } else if (modelServiceUser.getRole().contains(AccountRole.LANDS.code)) {
                    Intent landsIntent = new Intent(splashActivity, LandsManageActivity.class);
                    splashActivity.startActivity(landsIntent);
                    splashActivity.finish();
                } else {
                    Intent mainIntent = new Intent(splashActivity, MainActivity.class);
                    splashActivity.startActivity(mainIntent);
                    splashActivity.finish();
                }
                return unit;
            default:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(arrayList, "it");
                // With entries, startup stops at the version dialog, whose listener is the shared
                // no-op action; an empty list lets startup continue.
                if (!arrayList.isEmpty()) {
                    // The list is also kept on the activity's versions field.
                    splashActivity.versions = arrayList;
                    ArrayList versionList = splashActivity.versions;
                    NoOpAction noOpAction = NoOpAction.INSTANCE;
                    Intrinsics.checkNotNullParameter(versionList, "arrayOfVersions");
                    VersionDialog versionDialog = new VersionDialog();
                    versionDialog.versions = versionList;
                    versionDialog.listener = noOpAction;
                    versionDialog.show(splashActivity.getSupportFragmentManager(), "bu");
                } else {
                    ReLoginAction reLoginAction = new ReLoginAction(splashActivity, 1);
                    RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getUsers().getReadTownAndCats());
                    request.method = 4;
                    // The towns and categories result goes to an ApiCallback built around
                    // ReLoginAction kind 1, the action that performs the stored-account check when
                    // invoked.
                    request.build().enqueue(new ApiCallback(reLoginAction, 3));
                }
                return unit;
        }
    }
}
