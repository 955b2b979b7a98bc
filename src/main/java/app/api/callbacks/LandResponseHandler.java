/*
 * Handles land lookup responses in two modes, fixed by which constructor is used. It sorts errors
 * by searching the error body for set English phrases from the server, and both modes raise
 * NetworkSetup.sessionExpiry when the body says the session expired. Kind 0 turns other errors
 * into a fixed message for the listener or a call to errorHandler, and a success only calls
 * notFoundHandler. Kind 1 maps errors to its two actions or a toast, and a success parses the body
 * with Gson into a ModelLand for the listener.
 */
package app.api.callbacks;

import actions.ActionCallback;

import android.widget.Toast;

import actions.ConnectionFailedAction;

import app.dialogs.LandCodeError;
import app.company.register.LandChangeAction;
import app.company.register.LandLoadCallback;

import me.dratadex.hodhodassistant.App;
import me.dratadex.hodhodassistant.models.ModelLand;

import app.errors.ErrorResponse;
import app.network.ResponseCallback;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class LandResponseHandler implements ResponseCallback {
    /**
     * Set only by the constructors: the first sets 0 and the one at the end of the class sets 1.
     * No other code changes it.
     */
    public final int kind;
    public final Function0 notFoundHandler;
    public final Function1 listener;
    public final Function0 errorHandler;

    public LandResponseHandler(LandChangeAction notFoundHandler, LandLoadCallback listener, ConnectionFailedAction errorHandler) {
        kind = 0;
        this.notFoundHandler = notFoundHandler;
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onError(ErrorResponse error) {
        int kind = this.kind;
        Function0 errorHandler = this.errorHandler;
        switch (kind) {
            case 0:
                // A null error or body becomes the text "null" and falls through to the generic
                // case. Phrases are tested in order and case-sensitively, so the first match wins.
                if (StringsKt.contains(String.valueOf(error != null ? error.errorBody : null), "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    // In kind 0 each known phrase picks a fixed message for the listener, but
                    // "company not found for this town" calls errorHandler instead and the
                    // listener is skipped.
                    boolean landNotFound = StringsKt.contains(String.valueOf(error != null ? error.errorBody : null), "this land not found for this town", false);
                    Function1 listener = this.listener;
                    String message;
                    if (landNotFound) {
                        message = "\u0632\u0645\u06cc\u0646 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0628\u0631\u0627\u06cc \u0634\u0647\u0631\u06a9 \u0635\u0646\u0639\u062a\u06cc \u067e\u06cc\u062f\u0627 \u0646\u0634\u062f";
                    } else if (StringsKt.contains(String.valueOf(error != null ? error.errorBody : null), "this land already used by another company", false)) {
                        message = "\u0632\u0645\u06cc\u0646 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0642\u0628\u0644\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0627\u0633\u062a";
                    } else {
                        if (StringsKt.contains(String.valueOf(error != null ? error.errorBody : null), "company not found for this town", false)) {
                            errorHandler.invoke();
                            return;
                        }
                        // An unrecognized error gets the same fixed text that kind 1 shows in its
                        // toast.
                        message = "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631";
                    }
                    listener.invoke(message);
                }
                return;
            default:
                // Kind 1 calls notFoundHandler when no land has the code and errorHandler when the
                // land is already in use. Any other error only shows a short toast on the
                // application context, and no callback runs.
                if (StringsKt.contains(String.valueOf(error != null ? error.errorBody : null), "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else if (StringsKt.contains(String.valueOf(error != null ? error.errorBody : null), "land not found with this code", false)) {
                    notFoundHandler.invoke();
                } else if (StringsKt.contains(String.valueOf(error != null ? error.errorBody : null), "this land is already in use", false)) {
                    errorHandler.invoke();
                } else {
                    Toast.makeText(App.appContext, "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public final void onSuccess(String json) {
        switch (kind) {
            case 0:
                {
                    // A kind 0 success uses nothing from the body; it only runs notFoundHandler.
                    notFoundHandler.invoke();
                    return;
                }
            default:
                {
                    // Gson returns null for an empty body, and that null is passed to the listener
                    // unchanged.
                    Object land = new Gson().fromJson(json, ModelLand.class);
                    listener.invoke(land);
                    return;
                }
        }
    }

    /**
     * Sets kind 1; here the listener takes the parsed ModelLand and both error actions are
     * LandCodeError instances.
     */
    public LandResponseHandler(ActionCallback listener, LandCodeError notFoundHandler, LandCodeError errorHandler) {
        kind = 1;
        this.listener = listener;
        this.notFoundHandler = notFoundHandler;
        this.errorHandler = errorHandler;
    }
}
