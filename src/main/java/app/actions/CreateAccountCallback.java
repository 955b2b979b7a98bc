/*
 * Reacts to the outcome of the account-creation request sent by CreateAccountHandler, with branch
 * choosing the outcome: 0 for success, 1 for a request failure, and any other value for the
 * username-taken case. Each branch first hides the "createAcc" loading dialog that
 * CreateAccountHandler showed. It then either stores the user and moves to a home screen, shows a
 * short toast, or sets an error on the username input. invoke delegates to handle and returns
 * Unit, so the three instances can be passed where no-argument callbacks are expected.
 */
package app.actions;

import android.content.Intent;
import android.widget.Toast;


import me.dratadex.hodhodassistant.activities.CreateMainAccountActivity;
import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.activities.PollRegActivity;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import api.ApiClient;
import app.api.callbacks.NetworkSetup;
import app.support.AccountRole;
import app.support.PreferenceStore;
import app.databinding.ActivityCreateMainAccountBinding;
import app.dialogs.LoadingDialog;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreateAccountCallback extends Lambda implements Function0 {

    /**
     * Host activity whose loadingDialog and binding fields must be initialised before any branch
     * runs; a null field raises an uninitialized-property exception instead of continuing.
     */
    public final CreateMainAccountActivity activity;
    /**
     * Selects which outcome handle runs; every value other than 0 and 1 falls through to the
     * username-error branch.
     */
    public final int branch;

    public CreateAccountCallback(CreateMainAccountActivity createMainAccountActivity, int i) {
        super(0);
        this.branch = i;
        this.activity = createMainAccountActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.branch) {
            case 0:
                handle();
                return unit;
            case 1:
                handle();
                return unit;
            default:
                handle();
                return unit;
        }
    }

    public final void handle() {
        switch (this.branch) {
            case 0:
                LoadingDialog loadingDialog = this.activity.loadingDialog;
                if (loadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                loadingDialog.hide("createAcc");
                // The stored user is read from the "serviceUser" intent extra as JSON, not from
                // the response; when the extra is missing Gson returns null, and checkNotNull on
                // the next line turns that into an exception.
                ModelServiceUser modelServiceUser = new Gson().fromJson(this.activity.getIntent().getStringExtra("serviceUser"), ModelServiceUser.class);
                Intrinsics.checkNotNull(modelServiceUser);
                // The user is saved under the "userAccount" key and the HTTP client rebuilt before
                // any navigation happens.
                PreferenceStore.put(modelServiceUser, "userAccount");
                NetworkSetup.initHttpClient(ApiClient.getContext());
                // The order of the role checks decides ties: a role containing both the
                // poll-registration and lands codes goes to PollRegActivity, and a role with
                // neither goes to MainActivity.
                if (modelServiceUser.getRole().contains(AccountRole.POLL_REGISTRATION.code)) {
                    this.activity.startActivity(new Intent(this.activity, PollRegActivity.class));
                } else if (modelServiceUser.getRole().contains(AccountRole.LANDS.code)) {
                    this.activity.startActivity(new Intent(this.activity, LandsManageActivity.class));
                } else {
                    this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                }
                // Finishing removes the account-creation screen, so Back from the new screen does
                // not return to the form.
                this.activity.finish();
                return;
            case 1:
                LoadingDialog failureLoadingDialog = this.activity.loadingDialog;
                if (failureLoadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                failureLoadingDialog.hide("createAcc");
                // Only the dialog is hidden and a toast shown; the form keeps its input, so the
                // user can submit again.
                Toast.makeText(this.activity, "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", Toast.LENGTH_SHORT).show();
                return;
            default:
                LoadingDialog takenLoadingDialog = this.activity.loadingDialog;
                if (takenLoadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                takenLoadingDialog.hide("createAcc");
                ActivityCreateMainAccountBinding accountBinding = this.activity.binding;
                if (accountBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // For the taken-username outcome the error is attached to the username field and
                // the user stays on this screen.
                accountBinding.inputUsername.setError("\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0645\u0648\u062c\u062f \u0646\u0645\u06cc \u0628\u0627\u0634\u062f");
                return;
        }
    }
}
