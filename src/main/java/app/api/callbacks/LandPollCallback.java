/*
 * Handles the response to a request about one land, passing the land held from construction, not
 * the response, to the form callback on success. Errors go by substring match in a fixed order:
 * session expiry sets the shared flag, an active poll and a duplicate code each have their own
 * callback, and anything else goes to errorCallback. A null response is read as "null" and so also
 * reaches errorCallback.
 */
package app.api.callbacks;

import app.ui.dialogs.LandActionLambda;
import app.ui.dialogs.LandFormLambda;
import kotlin.text.StringsKt;

import me.dratadex.hodhodassistant.models.ModelLand;

import app.network.ResponseCallback;
import app.errors.ErrorResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LandPollCallback implements ResponseCallback {
    public final Function1 callback;
    public final ModelLand land;
    public final Function0 activePollCallback;
    public final Function0 codeCallback;
    public final Function0 errorCallback;

    /**
     * Argument order differs from field order: the three action lambdas become the active-poll,
     * code and error callbacks, and the form lambda receives modelLand on success.
     */
    public LandPollCallback(LandActionLambda landActionLambda, LandActionLambda landActionLambda2, LandActionLambda landActionLambda3, LandFormLambda landFormLambda, ModelLand modelLand) {
        this.callback = landFormLambda;
        this.land = modelLand;
        this.activePollCallback = landActionLambda;
        this.codeCallback = landActionLambda2;
        this.errorCallback = landActionLambda3;
    }

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "session expired", false)) {
            NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
            return;
        }
        if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "this town is already have an active poll", false)) {
            this.activePollCallback.invoke();
        } else {
            (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "codeId exist in this town", false) ? this.codeCallback : this.errorCallback).invoke();
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String str) {
        Intrinsics.checkNotNullParameter(str, "p0");
        this.callback.invoke(this.land);
    }
}
