/*
 * Runs the follow-up request that ApiCallback schedules after a failure. The kind picks the
 * request, and for kinds 1 and 2 the answer comes back into a new ApiCallback with the same kind
 * and success handler.
 */
package app.api.callbacks;

import api.ApiClient;

import app.api.requests.SafetyCompaniesRequest;
import app.support.PreferenceStore;

import me.dratadex.hodhodassistant.models.ModelServiceUser;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import network.RequestFactory;

import request.RequestBuilder;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Function1 success;

    public DelayedTask(Function1 success, int kind) {
        this.kind = kind;
        this.success = success;
    }

    @Override
    public final void run() {
        // Kind 0 hands the whole reload to SafetyCompaniesRequest with the same success handler.
        int kind = this.kind;
        Function1 success = this.success;
        switch (kind) {
            case 0:
                SafetyCompaniesRequest.load(success);
                return;
            case 1:
                {
                    // The reviewed list is asked for again (not the need-review one).
                    RequestBuilder requestBuilder = RequestFactory.create(ApiClient.getInstance().getSafety().getReadSafetyItems());
                    // Requires an account stored under "userAccount": with none stored, get
                    // returns the null default and getTownId fails before anything is sent.
                    requestBuilder.params.put("townId", ((ModelServiceUser) PreferenceStore.get("userAccount", ModelServiceUser.class, null)).getTownId());
                    requestBuilder.method = 4;
                    requestBuilder.build().enqueue(new ApiCallback(success, 1));
                    return;
                }
            default:
                {
                    // Any kind other than 0 and 1 asks for an update check with the fixed values
                    // versionCode "7" and type "1", and its answer is handled as kind 2.
                    RequestBuilder requestBuilder = RequestFactory.create(ApiClient.getInstance().getConf().getCheckForUpdate());
                    HashMap params = requestBuilder.params;
                    params.put("versionCode", "7");
                    params.put("type", "1");
                    requestBuilder.build().enqueue(new ApiCallback(success, 2));
                    return;
                }
        }
    }
}
