/*
 * Runs one step of the phone-login flow on LoginActivity, with caseId choosing the step when the
 * object is invoked as a no-argument callback. Case 0 closes the checkCode loading state and sends
 * the login request with the phone, device id and device name. Case 1 runs after a code is sent:
 * it reveals the code field, rebinds the send button to code checking and restarts the resend
 * timer. Any other case closes the sendCode loading state and shows a short error toast.
 */
package app.actions

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import api.ApiClient
import app.api.callbacks.PollVoteCallback
import kotlin.jvm.internal.Lambda
import me.dratadex.hodhodassistant.activities.LoginActivity
import network.RequestFactory
import sms.ResendTimer
import app.util.ViewUtils

class LoginStepAction(val activity: LoginActivity,
                      val caseId: Int):Lambda<Unit>(0),()-> Unit{
    override 
    operator fun invoke() {
        runAction()
    }


     fun runAction() {
        when (caseId) {
            0 -> {

                activity.loadingDialog.hide("checkCode")
                  activity.loadingDialog.show("loginAccount")
                // Spaces are stripped, so a number typed as 912 345 6789 is sent as 9123456789.
                val phone = activity.binding.editPhone.text.toString().replace(" ","")
                // The found user goes to UserLoginAction, which is handed the phone so it can
                // create the account for that number; a failure goes to LoginAction kind 2.
                val onLoggedIn = UserLoginAction(activity,phone)
                val onFailure = LoginAction(activity,2)
                val request = RequestFactory.create(ApiClient.getInstance().users.login)
                request.params["phone"] = phone
                request.params["deviceId"] = ViewUtils.getDeviceId(activity)
                request.params["deviceName"] = Build.MANUFACTURER + " " + Build.MODEL
                request.method = 4
                request.build().enqueue(PollVoteCallback(onLoggedIn, onFailure))
            }
            1 -> {
                activity.loadingDialog.hide("sendCode")
                activity.binding.editPhone.isEnabled = false
                activity.binding.inputCode.visibility = View.VISIBLE
                activity.binding.editCode.requestFocus()
                // The keyboard is shown only when editCode actually holds focus, because
                // showSoftInput needs a focused view.
                if (activity.binding.editCode.requestFocus()) {
                    val imm = activity.binding.editCode.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(activity.binding.editCode, InputMethodManager.SHOW_IMPLICIT)
                }
                activity.binding.btnSendCode.text = "تایید کد"
                // From this point the same button submits the entered code through LoginAction
                // case 3 instead of sending a new code.
                ViewUtils.setOnClick(
                    activity.binding.btnSendCode,
                    LoginAction(activity, 3)
                )
                // Any running resend timer is cancelled before a new one starts, so repeated sends
                // do not leave an older countdown running.
                activity.smsManager.timer?.cancel()
                activity.smsManager.timer = ResendTimer(activity.smsManager).start()
            }
            else ->{
                activity.loadingDialog.hide("sendCode")
                Toast.makeText(
                    activity,
                    "متاسفانه کد ارسال نشد",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

    }
}
