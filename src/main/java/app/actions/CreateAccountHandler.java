/*
 * Handles two events of the account-creation screen, chosen by branch. Branch 0 receives window
 * Insets and pads the app bar and the content by the inset top and bottom. Any other branch is the
 * submit handler: it reads and validates the name and username, then builds a ModelUser with the
 * phone from the intent plus device details. It then shows the "createAcc" loading dialog and
 * posts the user as JSON to the create-account endpoint. The three CreateAccountCallback instances
 * it creates receive the outcome, and each one hides the dialog again.
 */
package app.actions;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import api.ApiClient;
import app.api.callbacks.ErrorDispatchCallback;
import app.databinding.ActivityCreateMainAccountBinding;
import app.dialogs.LoadingDialog;
import com.google.gson.Gson;
import request.RequestBuilder;
import network.RequestFactory;
import app.util.ViewUtils;

import com.google.android.material.appbar.AppBarLayout;

import java.util.regex.Pattern;

import androidx.core.graphics.Insets;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import me.dratadex.hodhodassistant.activities.CreateMainAccountActivity;
import me.dratadex.hodhodassistant.models.ModelUser;

public final class CreateAccountHandler extends Lambda implements Function1 {
    /**
     * Activity whose binding, loadingDialog and intent extras are read; binding must be
     * initialised before either branch runs.
     */
    public final CreateMainAccountActivity activity;
    /**
     * 0 selects the insets handler; any other value selects the submit handler.
     */
    public final int branch;

    public CreateAccountHandler(CreateMainAccountActivity createMainAccountActivity, int i) {
        super(1);
        this.branch = i;
        this.activity = createMainAccountActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.branch;
        CreateMainAccountActivity createMainAccountActivity = this.activity;
        switch (i) {
            case 0:
                Insets insets = (Insets) obj;
                Intrinsics.checkNotNullParameter(insets, "it");
                ActivityCreateMainAccountBinding headerBinding = createMainAccountActivity.binding;
                if (headerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the top padding is replaced, so the app bar clears the top inset while its
                // start, end and bottom paddings stay as laid out.
                AppBarLayout appbarLayout = (AppBarLayout) headerBinding.appbarLayout;
                Intrinsics.checkNotNullExpressionValue(appbarLayout, "appbarLayout");
                appbarLayout.setPaddingRelative(appbarLayout.getPaddingStart(), insets.top, appbarLayout.getPaddingEnd(), appbarLayout.getPaddingBottom());
                ActivityCreateMainAccountBinding contentBinding = createMainAccountActivity.binding;
                if (contentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayoutCompat layContent = (LinearLayoutCompat) contentBinding.layContent;
                Intrinsics.checkNotNullExpressionValue(layContent, "layContent");
                // The bottom inset replaces the content's bottom padding rather than adding to it,
                // so repeated inset callbacks do not accumulate padding.
                layContent.setPaddingRelative(layContent.getPaddingStart(), layContent.getPaddingTop(), layContent.getPaddingEnd(), insets.bottom);
                return unit;
            default:
                // The argument must be a non-null View, but the handler does not use it further.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ActivityCreateMainAccountBinding nameBinding = createMainAccountActivity.binding;
                if (nameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // zero-width non-joiners are turned into spaces before trimming
                String rawName = String.valueOf(nameBinding.edtName.getText()).replace('\u200c', ' ');
                Intrinsics.checkNotNullExpressionValue(rawName, "replace(...)");
                String name = StringsKt.trim(rawName).toString();
                ActivityCreateMainAccountBinding usernameBinding = createMainAccountActivity.binding;
                if (usernameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String rawUsername = String.valueOf(usernameBinding.edtUsername.getText()).replace('\u200c', ' ');
                Intrinsics.checkNotNullExpressionValue(rawUsername, "replace(...)");
                String username = StringsKt.trim(rawUsername).toString();
                // The trimmed name must be longer than 3 characters: "abc" is rejected with an
                // error on the name field, while "abcd" passes.
                if (name.length() > 3) {
                    Intrinsics.checkNotNullParameter(username, "<this>");
                    // The username must be 4 to 20 characters of ASCII letters, digits, underscore
                    // or dot, with no leading or trailing underscore or dot and no two of them in
                    // a row. For example "ab_c.d" passes, while "_abc", "ab..cd" and "abc" fail.
                    Pattern pattern = Pattern.compile("^(?=.{4,20}$)(?![_.])(?!.*[_.]{2})[a-zA-Z0-9_\\.]+(?<![_.])$");
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    if (pattern.matcher(username).matches()) {
                        ModelUser user = new ModelUser();
                        user.setName(name);
                        user.setUsername(username);
                        // String.valueOf turns a missing "phone" extra into the text "null" rather
                        // than failing.
                        user.setPhone(String.valueOf(createMainAccountActivity.getIntent().getStringExtra("phone")));
                        // The device name stored next to the device id joins Build.MANUFACTURER
                        // and Build.MODEL with a single space.
                        user.getCondition().setDeviceId(ViewUtils.INSTANCE.getDeviceId(createMainAccountActivity));
                        user.getCondition().setDeviceName(Build.MANUFACTURER + " " + Build.MODEL);
                        LoadingDialog loadingDialog = createMainAccountActivity.loadingDialog;
                        if (loadingDialog == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                            throw null;
                        }
                        // The dialog is shown under the "createAcc" key, the same key every
                        // CreateAccountCallback branch hides, so each outcome closes it.
                        loadingDialog.show("createAcc");
                        CreateAccountCallback onSuccess = new CreateAccountCallback(createMainAccountActivity, 0);
                        CreateAccountCallback onFailure = new CreateAccountCallback(createMainAccountActivity, 1);
                        CreateAccountCallback onUsernameTaken = new CreateAccountCallback(createMainAccountActivity, 2);
                        // The endpoint comes from the ApiClient users configuration, and the whole
                        // serialized user travels in the single "inputData" parameter.
                        RequestBuilder requestBuilder = RequestFactory.create(ApiClient.getInstance().getUsers().getCreateAccount());
                        String json = new Gson().toJson(user);
                        requestBuilder.params.put("inputData", json);
                        requestBuilder.method = 4;
                        // ErrorDispatchCallback takes success, then username-taken, then failure; the
                        // order differs from the construction order above.
                        requestBuilder.build().enqueue(new ErrorDispatchCallback(onSuccess, onUsernameTaken, onFailure, 0));
                        return unit;
                    } else {
                        ActivityCreateMainAccountBinding usernameErrorBinding = createMainAccountActivity.binding;
                        if (usernameErrorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // A validation failure only sets the field error and returns; no dialog is
                        // shown and no request is sent.
                        usernameErrorBinding.inputUsername.setError("\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0631\u0627 \u0628\u062f\u0631\u0633\u062a\u06cc \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
                    }
                } else {
                    ActivityCreateMainAccountBinding nameErrorBinding = createMainAccountActivity.binding;
                    if (nameErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The name check runs first, so with both fields invalid only the name error
                    // appears.
                    nameErrorBinding.inputName.setError("\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u0648 \u0646\u0627\u0645\u200c \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u062e\u0648\u062f \u0631\u0627 \u0628\u062f\u0631\u0633\u062a\u06cc \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
                }
                return unit;
        }
    }
}
