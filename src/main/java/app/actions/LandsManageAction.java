/*
 * Runs one of six actions for the lands management screen, picked by branch; invoke only delegates
 * to handle. Branch 3 starts logout: it switches on the "logout" loading state and sends
 * LogoutRequest with branch 1 and branch 2 as its two callbacks, and both of those switch the
 * loading state off again. Branch 0 refreshes the list state, and branch 4 opens a
 * CreateLandDialog for the selected town. Any other value clears the session and returns to the
 * splash screen without any request.
 */
package app.actions;

import android.content.Intent;
import android.widget.Toast;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;
import me.dratadex.hodhodassistant.models.ModelLand;

import app.api.requests.LogoutRequest;
import app.support.SessionManager;
import app.ui.dialogs.CreateLandDialog;

public final class LandsManageAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final LandsManageActivity activity;
    /**
     * Values 0 to 4 select distinct actions; any other value runs the local sign-out.
     */
    public final int branch;

    public LandsManageAction(LandsManageActivity landsManageActivity, int i) {
        super(0);
        this.branch = i;
        this.activity = landsManageActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                handle();
                return unit;
            case 1:
                handle();
                return unit;
            case 2:
                handle();
                return unit;
            case 3:
                handle();
                return unit;
            case 4:
                handle();
                return unit;
            default:
                handle();
                return unit;
        }
    }

    public final void handle() {
        LandsManageActivity landsManageActivity = this.activity;
        switch (this.branch) {
            case 0:
                LandsManageActivity.updateListState(landsManageActivity);
                return;
            case 1:
                landsManageActivity.setLoading("logout", false);
                Toast.makeText(landsManageActivity, "\u0634\u0645\u0627 \u0627\u0632 \u062d\u0633\u0627\u0628 \u062e\u0627\u0631\u062c \u0634\u062f\u06cc\u062f", Toast.LENGTH_SHORT).show();
                // The session is cleared before the splash screen starts, and finish removes this
                // screen so Back cannot return to it.
                SessionManager.clear();
                landsManageActivity.startActivity(new Intent(landsManageActivity, SplashActivity.class));
                landsManageActivity.finish();
                return;
            case 2:
                landsManageActivity.setLoading("logout", false);
                // On this path the session is kept; only the loading state is cleared and a toast
                // shown, so logout can be tried again.
                Toast.makeText(landsManageActivity, "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                landsManageActivity.setLoading("logout", true);
                // Fresh action instances are built for each logout, each holding this same
                // activity.
                LogoutRequest.send(landsManageActivity, new LandsManageAction(landsManageActivity, 1), new LandsManageAction(landsManageActivity, 2));
                return;
            case 4:
                String ownerId = landsManageActivity.selectedTownId;
                ModelLand modelLand = new ModelLand();
                // The new land starts with the town currently selected on the screen.
                modelLand.setTownId(ownerId);
                LandsManageHandler handler = new LandsManageHandler(landsManageActivity, 5);
                CreateLandDialog createLandDialog = new CreateLandDialog();
                createLandDialog.land = modelLand;
                // The dialog's onSaved field receives a LandsManageHandler built with branch 5.
                createLandDialog.onSaved = handler;
                // "dcl" is the fragment tag under which the dialog is added to the activity's
                // fragment manager.
                createLandDialog.show(landsManageActivity.getSupportFragmentManager(), "dcl");
                return;
            default:
                SessionManager.clear();
                landsManageActivity.startActivity(new Intent(landsManageActivity, SplashActivity.class));
                landsManageActivity.finish();
                return;
        }
    }
}
