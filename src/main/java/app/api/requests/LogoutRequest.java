/*
 * Builds the users.logout request from the route table and enqueues it. The asynchronous answer
 * becomes one of two no-argument callbacks: success or failure.
 */
package app.api.requests;

import android.app.Activity;

import api.ApiClient;
import app.errors.ErrorResponse;
import app.network.ResponseCallback;
import kotlin.jvm.functions.Function0;
import network.RequestFactory;
import request.RequestBuilder;

/** Sends the logout request (users.logout) of the current session. */
public final class LogoutRequest {
    public static void send(Activity activity, Function0 onSuccess, Function0 onFailure) {
        RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getUsers().getLogout());
        // Method code 4 is set before build(), so the built request carries it; the other requests
        // built through RequestFactory here use the same code.
        request.method = 4;
        request.build().enqueue(new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                // The body is ignored; success only means the call came back without an error.
                onSuccess.invoke();
            }

            @Override
            public void onError(ErrorResponse error) {
                onFailure.invoke();
            }
        });
    }
}
