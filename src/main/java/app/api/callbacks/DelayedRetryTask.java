package app.api.callbacks;

import api.ApiClient;

import network.RequestFactory;
import request.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Runnable posted with a delay to repeat a request, or to hand a result to a callback. The string
 * field holds a user id, a company id or a result, depending on type.
 */
public final class DelayedRetryTask implements Runnable {
    // 0: agent history request, 1: land by company request, 2: deliver result
    public final int type;
    public final Function1 callback;
    public final String value;

    public DelayedRetryTask(int i, String str, Function1 onResult) {
        this.type = i;
        this.value = str;
        this.callback = onResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        String str = this.value;
        Function1 onResult = this.callback;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "$userId");
                Intrinsics.checkNotNullParameter(onResult, "$success");
                RequestBuilder create = RequestFactory.create(ApiClient.getInstance().getGarbage().getReadAgentHistory());
                create.params.put("userId", str);
                create.method = 4;
                // The new callback gets the same id and success function, so every failure keeps
                // scheduling another attempt until one succeeds or the session expires.
                create.build().enqueue(new GarbageLandCallback(0, str, onResult));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(str, "$companyId");
                Intrinsics.checkNotNullParameter(onResult, "$success");
                RequestBuilder create2 = RequestFactory.create(ApiClient.getInstance().getRegister().getFindLandByCompanyId());
                create2.params.put("companyId", str);
                // Only the company request is tagged, and only with "findLandByCompanyId".
                create2.tag = "findLandByCompanyId";
                create2.method = 4;
                create2.build().enqueue(new GarbageLandCallback(1, str, onResult));
                return;
            default:
                Intrinsics.checkNotNullParameter(onResult, "$callback");
                Intrinsics.checkNotNullParameter(str, "$result");
                onResult.invoke(str);
                return;
        }
    }

    /**
     * This constructor always builds type 2, which passes the string straight to the callback.
     */
    public DelayedRetryTask(String str, Function1 onResult) {
        this.type = 2;
        this.callback = onResult;
        this.value = str;
    }
}
