/*
 * Runs after an account lookup with the found service user and a flag telling whether a main
 * account exists. It ends the "loginAccount" loading state, returns the screen to the phone step
 * and looks for any of the user's roles in the activity's allowedRoles. On a match with a main
 * account it stores the user under "userAccount", sets up the HTTP client and opens a screen
 * chosen by role. On a match without a main account it opens account creation with the phone and
 * the user as JSON. No match, including an empty role list, leaves the login screen with an error
 * on the phone field.
 */
package app.actions;

import android.content.Intent;


import java.util.ArrayList;
import java.util.Collection;

import api.ApiClient;
import me.dratadex.hodhodassistant.databinding.LoginBinding;
import app.support.AccountRole;
import app.support.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.gson.Gson;
import me.dratadex.hodhodassistant.activities.CreateMainAccountActivity;
import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.activities.LoginActivity;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.activities.PollRegActivity;
import me.dratadex.hodhodassistant.models.ModelServiceUser;
import app.api.callbacks.NetworkSetup;
import app.dialogs.LoadingDialog;

public final class UserLoginAction extends Lambda implements Function2 {
    public final LoginActivity activity;
    /**
     * The phone number entered on the login screen, forwarded only to account creation.
     */
    public final String phone;

    public UserLoginAction(LoginActivity loginActivity, String phoneNumber) {
        super(2);
        this.activity = loginActivity;
        this.phone = phoneNumber;
    }

    @Override
    public final Object invoke(Object foundUser, Object mainAccountFlag) {
        ModelServiceUser modelServiceUser = (ModelServiceUser) foundUser;
        boolean hasMainAccount = ((Boolean) mainAccountFlag).booleanValue();
        Intrinsics.checkNotNullParameter(modelServiceUser, "modelServiceUser");
        LoadingDialog loadingDialog = this.activity.loadingDialog;
        if (loadingDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
            throw null;
        }
        loadingDialog.hide("loginAccount");
        this.activity.backToPhoneStep();
        ArrayList<Integer> role = modelServiceUser.getRole();
        // For an ArrayList the instanceof test always passes, so only a non-empty role list enters
        // the loop.
        if (!(role instanceof Collection) || !role.isEmpty()) {
            // The first role found in allowedRoles decides; later roles are not checked.
            for (int num : role) {
                if (this.activity.allowedRoles.contains(num)) {
                    if (hasMainAccount) {
                        // The user is stored under "userAccount" before the HTTP client is set up
                        // from the ApiClient context.
                        PreferenceStore.put(modelServiceUser, "userAccount");
                        NetworkSetup.initHttpClient(ApiClient.getContext());
                        ArrayList<Integer> role2 = modelServiceUser.getRole();
                        // Role priority is poll registration, then lands, then MainActivity, so a
                        // user holding both poll and lands codes opens PollRegActivity.
                        this.activity.startActivity(role2.contains(AccountRole.POLL_REGISTRATION.code) ? new Intent(this.activity, PollRegActivity.class) : modelServiceUser.getRole().contains(AccountRole.LANDS.code) ? new Intent(this.activity, LandsManageActivity.class) : new Intent(this.activity, MainActivity.class));
                    } else {
                        Intent intent = new Intent(this.activity, CreateMainAccountActivity.class);
                        intent.putExtra("phone", this.phone);
                        // Gson serialises the whole service user so the next screen receives it as
                        // a JSON string extra.
                        intent.putExtra("serviceUser", new Gson().toJson(modelServiceUser));
                        this.activity.startActivity(intent);
                    }
                    // Login is finished in both branches so back navigation does not return to loginActivity.
                    this.activity.finish();
                    return Unit.INSTANCE;
                }
            }
        }
        LoginBinding loginBinding = this.activity.binding;
        if (loginBinding != null) {
            loginBinding.inputPhone.setError("لطفا برای انجام فعالیت هدهد نسخه دسکتاپ را نصب کنید");
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
