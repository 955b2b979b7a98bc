package app.api.callbacks;

import app.support.PreferenceStore;
import kotlin.text.StringsKt;

import app.network.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import app.errors.ErrorResponse;

/**
 * Two-callback handler whose behaviour differs by the type passed in the constructor. Types 0, 1
 * and any other value share the same callbacks.
 */
public final class OtpSendCallback implements ResponseCallback {
    // selects which request this callback handles
    public final int type;
    public final Function0 errorCallback;
    public final Function0 successCallback;

    public OtpSendCallback(Function0 function0, Function0 function02, int i) {
        this.type = i;
        this.successCallback = function0;
        this.errorCallback = function02;
    }

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        int i = this.type;
        Function0 function0 = this.errorCallback;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                function0.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody, "getErrorBody(...)");
                // Only type 1 treats a session expiry specially; types 0 and default call the
                // error callback for every failure.
                if (StringsKt.contains(errorBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    function0.invoke();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                function0.invoke();
                return;
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String str) {
        int i = this.type;
        Function0 function0 = this.successCallback;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "p0");
                function0.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(str, "p0");
                function0.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "p0");
                // The default type records the current time under "saveOtpSendTime" before
                // notifying, so the stored time is set even if the callback throws.
                PreferenceStore.putLong(System.currentTimeMillis(), "saveOtpSendTime");
                function0.invoke();
                return;
        }
    }
}
