/*
 * Reports the outcome of a request through two no-argument callbacks, with the constructor's type
 * choosing small differences. Only type 1 checks an error for session expiry, setting the shared
 * flag instead of calling onFailed; only types 2 and above record the success time before calling
 * onSent.
 */
package app.api.callbacks;

import app.support.PreferenceStore;
import kotlin.text.StringsKt;

import app.network.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import app.errors.ErrorResponse;

public final class OtpSendCallback implements ResponseCallback {
    // selects which request this callback handles
    public final int type;
    public final Function0 errorCallback;
    public final Function0 successCallback;

    /**
     * i is stored as type; any value other than 0 and 1 takes the default branches.
     */
    public OtpSendCallback(Function0 onSent, Function0 onFailed, int i) {
        this.type = i;
        this.successCallback = onSent;
        this.errorCallback = onFailed;
    }

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        int i = this.type;
        Function0 onFailed = this.errorCallback;
        switch (i) {
            case 0:
                // Every branch throws on a null errorResponse before any callback runs.
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                onFailed.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody, "getErrorBody(...)");
                if (StringsKt.contains(errorBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFailed.invoke();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                onFailed.invoke();
                return;
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String str) {
        int i = this.type;
        Function0 onSent = this.successCallback;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "p0");
                onSent.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(str, "p0");
                onSent.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "p0");
                // The current time in milliseconds since the epoch is stored under the key
                // saveOtpSendTime before onSent runs, so it is in place by then.
                PreferenceStore.putLong(System.currentTimeMillis(), "saveOtpSendTime");
                onSent.invoke();
                return;
        }
    }
}
