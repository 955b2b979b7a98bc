/*
 * Sends the check-user request again, identified only by this device's id, and passes context,
 * failure and success to a new ParsingCallback. kind is stored, but run does not read it.
 */
package app.tasks;

import android.content.Context;

import api.ApiClient;

import app.api.callbacks.ParsingCallback;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import network.RequestFactory;

import request.RequestBuilder;

/** Repeats the stored account's session check after a failed one. */
public final class SessionCheckRetry implements Runnable {
    public final Context context;
    public final Function1 success;
    public final Function0 failure;
    public final int kind;

    public SessionCheckRetry(Context context, Function1 success, Function0 failure, int kind) {
        this.context = context;
        this.success = success;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getUsers().getCheckUser());
        // The device id is read from the context again on each run rather than kept from the first
        // try.
        request.params.put("deviceId", ViewUtils.getDeviceId(context));
        request.method = 4;
        request.build().enqueue(new ParsingCallback(context, failure, success));
    }
}
