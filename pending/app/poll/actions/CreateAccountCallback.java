package app.poll.actions;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import me.dratadex.hodhodassistant.App;
import me.dratadex.hodhodassistant.activities.CreateMainAccountActivity;
import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.activities.PollRegActivity;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import app.api.ApiClient;
import app.api.callbacks.NetworkSetup;
import app.barcode.PreferenceStore;
import app.databinding.ChoiceLandBinding;
import app.dialogs.LoadingDialog;
import app.json.UserJsonMapper;

/**
 * Outcome handler for the create-account request; branch picks success, connection failure, or
 * username-taken handling.
 */
public final class CreateAccountCallback extends aa.i_2 implements z9.a_2 {

    public final CreateMainAccountActivity activity;
    public final int branch;

    public CreateAccountCallback(CreateMainAccountActivity createMainAccountActivity, int i) {
        super(0);
        this.branch = i;
        this.activity = createMainAccountActivity;
    }

    @Override
    public final Object a() {
        n9.i_2 unit = n9.i_2.a;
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

    /**
     * Every branch first hides the "createAcc" loading tag shown by CreateAccountHandler.
     */
    public final void handle() {
        switch (this.branch) {
            case 0:
                LoadingDialog loadingDialog = this.activity.loadingDialog;
                if (loadingDialog == null) {
                    v5.b_2.y("loadingDialog");
                    throw null;
                }
                loadingDialog.hideLoading("createAcc");
                // The stored account comes from the "serviceUser" intent extra, not from the
                // server response; the check below fails if it cannot be parsed.
                ModelServiceUser modelServiceUser = (ModelServiceUser) new UserJsonMapper().fromJson(ModelServiceUser.class, this.activity.getIntent().getStringExtra("serviceUser"));
                v5.b_2.d(modelServiceUser);
                PreferenceStore.save(modelServiceUser, "userAccount");
                Context context = App.appContext;
                // The HTTP client is rebuilt after saving the account so later requests use the
                // newly stored user.
                NetworkSetup.initHttpClient(ApiClient.clientConfig());
                // Role 35 is checked before 37, so a user holding both goes to PollRegActivity.
                if (modelServiceUser.getRole().contains(35)) {
                    this.activity.startActivity(new Intent(this.activity, PollRegActivity.class));
                } else if (modelServiceUser.getRole().contains(37)) {
                    this.activity.startActivity(new Intent(this.activity, LandsManageActivity.class));
                } else {
                    this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                }
                // Finishing removes account creation from the back stack after navigating.
                this.activity.finish();
                return;
            case 1:
                LoadingDialog failureLoadingDialog = this.activity.loadingDialog;
                if (failureLoadingDialog == null) {
                    v5.b_2.y("loadingDialog");
                    throw null;
                }
                failureLoadingDialog.hideLoading("createAcc");
                Toast.makeText(this.activity, "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", 0).show();
                return;
            default:
                LoadingDialog takenLoadingDialog = this.activity.loadingDialog;
                if (takenLoadingDialog == null) {
                    v5.b_2.y("loadingDialog");
                    throw null;
                }
                takenLoadingDialog.hideLoading("createAcc");
                ChoiceLandBinding choiceLandBinding = this.activity.binding;
                if (choiceLandBinding == null) {
                    v5.b_2.y("binding");
                    throw null;
                }
                ((TextInputLayout) choiceLandBinding.inputUsername).setError("\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0645\u0648\u062c\u062f \u0646\u0645\u06cc \u0628\u0627\u0634\u062f");
                return;
        }
    }
}
