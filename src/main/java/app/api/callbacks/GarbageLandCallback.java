/*
 * Handles the agent-history and land-by-company responses that DelayedRetryTask sends, passing a
 * list of ModelGarbage or a single ModelLand to the stored callback. On an error other than
 * session expiry it schedules a DelayedRetryTask for the same id and callback through
 * AppHelpers.postDelayedOnMain with a 2000 ms delay. The request therefore repeats until it
 * succeeds or the session expires; type 1 also stops when the server reports no land, calling back
 * with null.
 */
package app.api.callbacks;

import app.support.AppHelpers;
import kotlin.text.StringsKt;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.models.ModelGarbage;
import me.dratadex.hodhodassistant.models.ModelLand;

import com.google.gson.Gson;
import app.errors.ErrorResponse;
import app.network.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class GarbageLandCallback implements ResponseCallback {
    // 0: agent history, 1: land by company
    public final int type;
    /**
     * Receives an ArrayList of ModelGarbage for type 0 and a ModelLand, or null, for type 1.
     */
    public final Function1 callback;
    // The user id of type 0, the company id of type 1
    public final String id;

    public GarbageLandCallback(int requestType, String ownerId, Function1 onResult) {
        this.type = requestType;
        this.callback = onResult;
        this.id = ownerId;
    }

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        int requestType = this.type;
        String ownerId = this.id;
        Function1 onResult = this.callback;
        switch (requestType) {
            case 0:
                // Type 0 throws on a null response or body, while type 1 below reads both as the
                // text "null" and retries.
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody, "getErrorBody(...)");
                if (StringsKt.contains(errorBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    AppHelpers.postDelayedOnMain(new DelayedRetryTask(0, ownerId, onResult), 2000L);
                    return;
                }
            default:
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "land not found for this company", false)) {
                    // null here means the server found no land for the company, so type 1 callers
                    // must accept a null argument.
                    onResult.invoke(null);
                    return;
                } else {
                    AppHelpers.postDelayedOnMain(new DelayedRetryTask(1, ownerId, onResult), 2000L);
                    return;
                }
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String responseBody) {
        ArrayList fromJsonList;
        int requestType = this.type;
        Function1 onResult = this.callback;
        switch (requestType) {
            case 0:
                Intrinsics.checkNotNullParameter(responseBody, "p0");
                fromJsonList = AppHelpers.fromJsonList(responseBody, ModelGarbage.class);
                onResult.invoke(fromJsonList);
                return;
            default:
                // Any type other than 0 lands here and parses the whole body as one ModelLand.
                onResult.invoke(new Gson().fromJson(responseBody, ModelLand.class));
                return;
        }
    }
}
