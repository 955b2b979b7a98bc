package app.api.callbacks;

import app.ui.dialogs.LandActionLambda;
import app.ui.dialogs.LandFormLambda;
import app.text.StringUtils;

import me.dratadex.hodhodassistant.models.ModelLand;

import app.network.ResponseCallback;
import app.errors.ErrorResponse;
import app.runtime.Intrinsics;
import app.functions.Function0;
import app.functions.Function1;

/**
 * Handles a request about one land. On success it returns the ModelLand given at construction, not
 * anything parsed from the body.
 */
public final class LandPollCallback implements ResponseCallback {
    public final Function1 callback;
    public final ModelLand land;
    public final Function0 activePollCallback;
    public final Function0 codeCallback;
    public final Function0 errorCallback;

    /**
     * The constructor order differs from the field order: the first lambda handles an active poll,
     * the second a duplicate code, the third any other error.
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
        // A null response gives the string "null", which matches no phrase, so it reaches
        // errorCallback.
        if (StringUtils.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "session expired")) {
            Callback.sessionExpiredEvent.post(Boolean.TRUE);
            return;
        }
        if (StringUtils.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "this town is already have an active poll")) {
            this.activePollCallback.invoke();
        } else {
            (StringUtils.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "codeId exist in this town") ? this.codeCallback : this.errorCallback).invoke();
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String str) {
        Intrinsics.checkNotNullParameter(str, "p0");
        this.callback.invoke(this.land);
    }
}
