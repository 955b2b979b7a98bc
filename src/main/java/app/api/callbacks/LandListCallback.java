/*
 * Delivers the lands for a town and keyword request as a list of ModelLand. On failure it
 * schedules a RetryTask built from the same town, keyword, skip and callback with a 2000 ms delay;
 * a session-expired error instead sets the shared NetworkSetup.sessionExpiry flag and stops.
 */
package app.api.callbacks;

import app.support.AppHelpers;
import app.tasks.RetryTask;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.models.ModelLand;

import app.errors.ErrorResponse;
import app.network.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class LandListCallback implements ResponseCallback {
    public final Function1 callback;
    public final String townId;
    public final String keyword;
    /**
     * Passed unchanged to each retry, as are townId and keyword.
     */
    public final int skip;

    public LandListCallback(int skip, String townId, String keyword, Function1 callback) {
        this.callback = callback;
        this.townId = townId;
        this.keyword = keyword;
        this.skip = skip;
    }

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "session expired", false)) {
            NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
        } else {
            // A null response reads as "null", matches no phrase, and so is retried like any other
            // error.
            AppHelpers.postDelayedOnMain(new RetryTask(this.townId, this.keyword, this.skip, this.callback, 1), 2000L);
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String str) {
        ArrayList fromJsonList;
        Intrinsics.checkNotNullParameter(str, "p0");
        fromJsonList = AppHelpers.fromJsonList(str, ModelLand.class);
        this.callback.invoke(fromJsonList);
    }
}
