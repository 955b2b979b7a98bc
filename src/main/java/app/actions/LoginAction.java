/*
 * Bundles several login-screen callbacks into one Kotlin function object whose integer kind, fixed
 * at construction, picks the branch run by invoke. Kinds 0 and 2 take an integer result code and
 * end the loading state of the code check or the account login. Kind 1 takes a received code
 * string and submits it, kind 3 submits the typed code, and any other kind sends a new OTP
 * request. Every branch reads the LoginActivity's binding or loadingDialog field, which must
 * already be initialised or a Kotlin UninitializedPropertyAccessException is thrown. The send path
 * enforces a resend wait from a stored timestamp, then posts the phone number with an
 * app-signature hash.
 */
package app.actions;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;
import android.view.View;
import android.widget.Toast;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import api.ApiClient;
import me.dratadex.hodhodassistant.databinding.LoginBinding;
import app.support.PreferenceStore;
import app.support.AppHelpers;
import request.RequestBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.dratadex.hodhodassistant.activities.LoginActivity;
import app.api.callbacks.OtpSendCallback;
import app.dialogs.LoadingDialog;
import network.RequestFactory;
import signing.SignatureContext;
import kotlin.text.StringsKt;

public final class LoginAction extends Lambda implements Function1 {
    /**
     * Selects the behaviour: 0 code-check result, 1 received code, 2 login result, 3 submit typed
     * code, other values send an OTP.
     */
    public final int kind;
    public final LoginActivity activity;

    public LoginAction(LoginActivity activity, int i) {
        super(1);
        this.kind = i;
        this.activity = activity;
    }

    /**
     * Reached from invoke for kinds 0 and 2 only, so kind 2 runs the default branch; a code of 1
     * takes the first path in each branch and any other value shows the connection-error toast.
     */
    public final void onResponse(int code) {
        switch (this.kind) {
            case 0:
                LoadingDialog loadingDialog = this.activity.loadingDialog;
                if (loadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    // Never reached because the Kotlin helper above always throws; it only ends
                    // the control flow for the compiler, and the same pattern repeats throughout
                    // these files.
                    throw null;
                }
                // The loading key is hidden before backToPhoneStep, so the dialog is told which
                // operation ended before it is closed.
                loadingDialog.hide("checkCode");
                if (code == 1) {
                    this.activity.backToPhoneStep();
                } else {
                    Toast.makeText(this.activity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                LoadingDialog loadingDialog2 = this.activity.loadingDialog;
                if (loadingDialog2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                loadingDialog2.hide("loginAccount");
                // Runs for every code, before the phone field is cleared, so the error set below
                // shows on the phone step.
                this.activity.backToPhoneStep();
                if (code == 1) {
                    LoginBinding loginBinding = this.activity.binding;
                    if (loginBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    loginBinding.editPhone.setText("");
                    LoginBinding loginBinding2 = this.activity.binding;
                    if (loginBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The phone text is cleared first and the error is then set on the surrounding
                    // input layout.
                    loginBinding2.inputPhone.setError("شماره شما ثبت نشده است");
                } else {
                    Toast.makeText(this.activity, "عدم ارتباط با سرور", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    /**
     * Reached from invoke for kind 3, which submits the code, and for any kind above 3, which
     * sends an OTP; the view argument must be non-null.
     */
    public final void onSendOtpClick(View view) {
        switch (this.kind) {
            case 3:
                Intrinsics.checkNotNullParameter(view, "it");
                LoginBinding loginBinding3 = this.activity.binding;
                if (loginBinding3 != null) {
                    // Only an exact length of six after trimming submits, so " 123456 " submits
                    // while five or seven characters do nothing and give no message.
                    if (StringsKt.trim(String.valueOf(loginBinding3.editCode.getText())).toString().length() == 6) {
                        LoginActivity.submitCode(this.activity);
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                LoginBinding loginBinding4 = this.activity.binding;
                if (loginBinding4 != null) {
                    // Spaces are stripped before validation, so "912 345" is checked and sent as
                    // "912345".
                    String enteredPhone = String.valueOf(loginBinding4.editPhone.getText()).replace(" ", "");
                    if (AppHelpers.isValidPhone(enteredPhone)) {
                        // Defaults to 0 when no send time is stored, which puts the resend time
                        // 120 s after the epoch, far in the past, so the first request is never
                        // blocked.
                        Long lastSendTime = (Long) PreferenceStore.get("saveOtpSendTime", Long.TYPE, 0L);
                        Calendar resendTime = Calendar.getInstance(TimeZone.getTimeZone("UTC3:30"));
                        Intrinsics.checkNotNull(lastSendTime);
                        resendTime.setTimeInMillis(lastSendTime.longValue());
                        // Resend is allowed 120 seconds after the last send. Example: sent 45 s
                        // ago gives 75 s left.
                        resendTime.add(Calendar.SECOND, 120);
                        // Integer division truncates, so 74 600 ms left gives 74 seconds in the
                        // wait message.
                        int secondsLeft = (int) ((resendTime.getTimeInMillis() - System.currentTimeMillis()) / 1000);
                        if (secondsLeft <= 0) {
                            secondsLeft = 0;
                        }
                        if (secondsLeft <= 0) {
                            LoadingDialog loadingDialog2 = this.activity.loadingDialog;
                            if (loadingDialog2 != null) {
                                // The "sendCode" key is shown before the request is queued; this
                                // class never hides it.
                                loadingDialog2.show("sendCode");
                                LoginActivity activity2 = this.activity;
                                RequestBuilder sendRequest = RequestFactory.create(ApiClient.getInstance().getOtp().getSendOtp());
                                HashMap params = sendRequest.params;
                                params.put("phoneNumber", enteredPhone);
                                SignatureContext signatureContext = new SignatureContext(this.activity);
                                ArrayList hashes = new ArrayList();
                                try {
                                    String packageName = signatureContext.getPackageName();
                                    // Each signing certificate is hashed together with the
                                    // package name.
                                    Signature[] certificates = signatureContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
                                    for (Signature signature : certificates) {
                                        String certificateHash = SignatureContext.buildHash(packageName, signature.toCharsString());
                                        if (certificateHash != null) {
                                            // Formatting with "%s" leaves the hash text unchanged;
                                            // only non-null hashes are kept.
                                            hashes.add(String.format("%s", certificateHash));
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception from the package lookup or hashing is only
                                    // logged, and the request is still built and sent below.
                                    Log.e("a", "Package not found", e);
                                }
                                // Takes the first hash only; if lookup failed or no hash was built
                                // the list is empty and an empty hash is sent.
                                params.put("appHash", hashes.isEmpty() ? "" : (String) hashes.get(0));
                                // Success and failure are routed to LoginStepAction kinds 1 and 2
                                // on the same activity.
                                sendRequest.build().enqueue(new OtpSendCallback(new LoginStepAction(activity2, 1), new LoginStepAction(activity2, 2), 2));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                            throw null;
                        } else {
                            Toast.makeText(this.activity, "لطفا تا ارسال مجدد کد تایید " + secondsLeft + " ثانیه صبر کنید", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        LoginBinding loginBinding5 = this.activity.binding;
                        if (loginBinding5 != null) {
                            loginBinding5.inputPhone.setError("لطفا شماره موبایل را بدرستی وارد نمایید");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    /**
     * Every kind returns Unit; an argument of the wrong type for the kind's branch throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                onResponse(((Number) obj).intValue());
                return unit;
            case 1: {
                String code = (String) obj;
                Intrinsics.checkNotNullParameter(code, "it");
                LoginBinding loginBinding = this.activity.binding;
                if (loginBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View codeLayout = loginBinding.inputCode;
                Intrinsics.checkNotNullExpressionValue(codeLayout, "inputCode");
                // Only fill in the received code while the code field is shown
                if (codeLayout.getVisibility() != View.GONE) {
                    LoginBinding loginBinding2 = this.activity.binding;
                    if (loginBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    loginBinding2.editCode.setText(code);
                    // The code is placed in editCode before submitCode is called on the activity.
                    LoginActivity.submitCode(this.activity);
                }
                return unit;
            }
            case 2:
                onResponse(((Number) obj).intValue());
                return unit;
            case 3:
                onSendOtpClick((View) obj);
                return unit;
            default:
                onSendOtpClick((View) obj);
                return unit;
        }
    }
}
