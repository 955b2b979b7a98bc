package sms

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Keeps the login screen's resend countdown and starts the SMS Retriever, whose broadcast
 * SMSReceiver turns into the one-time code. listener gets (millisLeft, finished) from ResendTimer.
 */
class SmsManager(val listener: (Long, Boolean) -> Any?) {
    var timer: CountDownTimer? = null

    /** Asks Play services to deliver the next SMS that carries this app's hash. */
    fun startRetriever(context: Context) {
        // A synchronous RuntimeException and an asynchronous failure are both only logged, so the
        // caller never sees an error from here.
        try {
            SmsRetriever.getClient(context).startSmsRetriever()
                .addOnFailureListener { Log.w("SmsManager", "SMS Retriever not started", it) }
        } catch (e: RuntimeException) {
            Log.w("SmsManager", "SMS Retriever not available", e)
        }
    }
}
