/*
 * Handles SMS Retriever broadcasts. On a successful retrieval it takes the message text, extracts
 * the first digit run and posts it to the static otpLiveData. Other actions, failed statuses,
 * missing text and messages without digits leave the value unchanged.
 */
package me.dratadex.hodhodassistant.tools.opt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class SMSReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), SmsRetriever.SMS_RETRIEVED_ACTION)) {
            BaseBundle extras = intent.getExtras();
            Intrinsics.checkNotNull(extras);
            // Extras and status are both required; a broadcast missing either fails the Kotlin
            // null check with an exception.
            Status status = (Status)extras.get(SmsRetriever.EXTRA_STATUS);
            Intrinsics.checkNotNull(status);
            // Timeouts and other failures publish nothing.
            if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                String otpMessage = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (otpMessage != null) {
                    // The first run of digits in the message is taken as the code.
                    Matcher matcher = Pattern.compile("\\d+").matcher(otpMessage);
                    if(matcher.find()) {
                        String code = matcher.group();
                        otpLiveData.setValue(code);
                    }
                }


            }
        }

    }

    /**
     * Shared by every receiver instance. It starts as the empty string, so observers see "" until
     * a code arrives.
     */
    public static final MutableLiveData otpLiveData;

    static {
        otpLiveData = new MutableLiveData("");
    }
}
