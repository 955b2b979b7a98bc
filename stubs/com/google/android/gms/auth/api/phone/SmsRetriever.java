// Stand-in for Play services' SMS Retriever (play-services-auth-api-phone; this host has no Play
// services): startSmsRetriever() makes the app wait for the next SMS that reaches the phone
// (phone.SmsInbox), which is then sent to the app on the main thread as the broadcast
// SMS_RETRIEVED_ACTION with EXTRA_STATUS (Status code 0) and EXTRA_SMS_MESSAGE, once per start.
// The app hash in the text is not checked (the host's package has no signature to hash).
package com.google.android.gms.auth.api.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import phone.SmsInbox;

public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    /** The SMS's way to the app: it comes this long after it was sent, so after the server's answer. */
    static final long SMS_TRANSIT_MILLIS = 5000;

    /** The app waiting for its next SMS, else null. */
    private static Context waiting;

    public static Client getClient(Context context) {
        return new Client(context.getApplicationContext());
    }

    public static final class Client {
        private final Context app;

        Client(Context app) {
            this.app = app;
        }

        /**
         * Unlike Play services, which gives up after five minutes with a timeout status, this stub
         * waits for the next SMS with no time limit.
         */
        public Task<Void> startSmsRetriever() {
            synchronized (SmsRetriever.class) {
                waiting = app;
            }
            SmsInbox.setReader(SmsRetriever::received);
            return Tasks.forResult(null);
        }
    }

    private static void received(String text) {
        Context app;
        synchronized (SmsRetriever.class) {
            app = waiting;
            waiting = null;
        }
        if (app == null) return;
        Intent intent = new Intent(SMS_RETRIEVED_ACTION).setPackage(app.getPackageName());
        intent.putExtra(EXTRA_STATUS, new Status(0));
        intent.putExtra(EXTRA_SMS_MESSAGE, text);
        new Handler(Looper.getMainLooper()).postDelayed(() -> app.sendBroadcast(intent), SMS_TRANSIT_MILLIS);
    }
}
