package me.dratadex.hodhodassistant.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import api.ApiClient;
import app.api.callbacks.ServiceListCallback;
import app.dialogs.LoadingDialog;
import app.ui.BaseActivity;
import app.actions.LoginAction;
import app.actions.LoginStepAction;
import app.actions.ResultAction;
import app.util.ViewUtils;
import me.dratadex.hodhodassistant.databinding.LoginBinding;
import kotlin.text.StringsKt;
import me.dratadex.hodhodassistant.tools.opt.SMSReceiver;
import network.RequestFactory;
import request.RequestBuilder;
import sms.SmsManager;

/**
 * Log in with phone and one-time code: "send code" (LoginAction 4), then the code field with its
 * resend countdown (ResendTimer to ResultAction 0), the code typed or filled from the SMS
 * (SMSReceiver.otpLiveData to LoginAction 1), verify (submitCode), then login (LoginStepAction 0).
 */
public class LoginActivity extends BaseActivity {
    public LoginBinding binding;
    public LoadingDialog loadingDialog;
    /**
     * Built with the activity, before onCreate runs. Its resend countdown ends in ResultAction 0.
     */
    public final SmsManager smsManager = new SmsManager(new ResultAction(0, this));
    /** The roles this app serves: 30-34 the main screen's tabs, 35 poll registration, 37 lands. */
    public final List<Integer> allowedRoles = Arrays.asList(30, 31, 32, 33, 34, 35, 37);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loadingDialog = new LoadingDialog(this);
        ViewUtils.setOnClick(binding.btnSendCode, new LoginAction(this, 4));
        LoginAction onCode = new LoginAction(this, 1);
        // The SMS code arrives through a static LiveData, so observing with this lifecycle ends
        // delivery when the activity is destroyed. A value already held is replayed to this
        // observer once it starts.
        SMSReceiver.otpLiveData.observe(this, code -> onCode.invoke(code));
        // Started after the observer is attached, so a code that arrives at once still reaches
        // onCode.
        smsManager.startRetriever(this);
    }

    @Override
    protected void onDestroy() {
        // The countdown can still be running here. Cancelling it keeps its finish from touching a
        // destroyed screen.
        CountDownTimer timer = smsManager.getTimer();
        if (timer != null) {
            timer.cancel();
        }
        loadingDialog.close();
        super.onDestroy();
    }

    /** Verifies the typed code; success goes on to login (LoginStepAction 0), failure to LoginAction 0. */
    public static void submitCode(LoginActivity activity) {
        activity.loadingDialog.show("checkCode");
        // Only plain spaces are removed, e.g. "912 345 67" becomes "91234567".
        String phone = String.valueOf(activity.binding.editPhone.getText()).replace(" ", "");
        // Whitespace is trimmed at both ends only; spaces inside the code stay.
        String code = StringsKt.trim(String.valueOf(activity.binding.editCode.getText())).toString();
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getOtp().getVerifyOptCode());
        request.params.put("phoneNumber", phone);
        request.params.put("code", code);
        request.method = 4;
        // The first action runs on success, the second on failure.
        request.build().enqueue(new ServiceListCallback(new LoginStepAction(activity, 0), new LoginAction(activity, 0)));
    }

    /** Back to the phone step: the countdown stops, the code field hides and the button sends again. */
    public void backToPhoneStep() {
        CountDownTimer timer = smsManager.getTimer();
        if (timer != null) {
            timer.cancel();
            // Cleared after cancelling, so a later getTimer sees no countdown.
            smsManager.setTimer(null);
        }
        binding.editPhone.setEnabled(true);
        binding.editCode.setText("");
        binding.inputCode.setHint("کد تایید");
        binding.inputCode.setVisibility(View.GONE);
        binding.btnSendCode.setText("ارسال کد");
        // Rebinding replaces whatever the button did during the code step.
        ViewUtils.setOnClick(binding.btnSendCode, new LoginAction(this, 4));
    }
}
