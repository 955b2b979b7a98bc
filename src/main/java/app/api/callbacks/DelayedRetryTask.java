/*
 * A Runnable that, when run, either re-sends one of two requests with a GarbageLandCallback of the
 * matching type or hands a stored string to a callback. GarbageLandCallback posts it after a
 * failed request, so each failure leads to a fresh request two seconds later. No retry count is
 * kept, so the loop ends only on success or on the stop conditions in GarbageLandCallback.
 */
package app.api.callbacks;

import api.ApiClient;

import network.RequestFactory;
import request.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class DelayedRetryTask implements Runnable {
    // 0: agent history request, 1: land by company request, 2: deliver result
    public final int type;
    /**
     * Takes the request's parsed result for types 0 and 1, or the stored string for type 2.
     */
    public final Function1 callback;
    /**
     * The user id for type 0, the company id for type 1, the string to deliver for type 2.
     */
    public final String value;

    /**
     * Any requestType other than 0 or 1 runs the deliver branch.
     */
    public DelayedRetryTask(int requestType, String payload, Function1 onResult) {
        this.type = requestType;
        this.value = payload;
        this.callback = onResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int requestType = this.type;
        String payload = this.value;
        Function1 onResult = this.callback;
        switch (requestType) {
            case 0:
                Intrinsics.checkNotNullParameter(payload, "$userId");
                Intrinsics.checkNotNullParameter(onResult, "$success");
                RequestBuilder historyRequest = RequestFactory.create(ApiClient.getInstance().getGarbage().getReadAgentHistory());
                historyRequest.params.put("userId", payload);
                historyRequest.method = 4;
                // The new callback carries the same id and onResult, so a further failure posts
                // another task of this same type.
                historyRequest.build().enqueue(new GarbageLandCallback(0, payload, onResult));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(payload, "$companyId");
                Intrinsics.checkNotNullParameter(onResult, "$success");
                RequestBuilder landRequest = RequestFactory.create(ApiClient.getInstance().getRegister().getFindLandByCompanyId());
                landRequest.params.put("companyId", payload);
                // Only this request sets a tag.
                landRequest.tag = "findLandByCompanyId";
                landRequest.method = 4;
                landRequest.build().enqueue(new GarbageLandCallback(1, payload, onResult));
                return;
            default:
                Intrinsics.checkNotNullParameter(onResult, "$callback");
                Intrinsics.checkNotNullParameter(payload, "$result");
                onResult.invoke(payload);
                return;
        }
    }

    /**
     * Type 2 form, which only calls onResult with payload when run.
     */
    public DelayedRetryTask(String payload, Function1 onResult) {
        this.type = 2;
        this.callback = onResult;
        this.value = payload;
    }
}
