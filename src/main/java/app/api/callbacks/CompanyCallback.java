package app.api.callbacks;

import app.company.register.CompanyNameResult;
import app.company.register.CompanyNameUpdate;
import app.adapters.LandAction;
import app.adapters.LandErrorHandler;
import app.ui.dialogs.LandActionLambda;
import app.ui.dialogs.LandFormLambda;
import kotlin.text.StringsKt;

import me.dratadex.hodhodassistant.models.ModelLand;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Function;
import actions.ActionCallback;
import com.google.gson.Gson;
import app.errors.ErrorResponse;
import app.network.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Error and success routing for three land/company requests, fixed by the constructor used.
 * resultCallback is a Function1 for types 0 and 1 but a Function0 for type 2, so the casts below
 * depend on the type.
 */
public final class CompanyCallback implements ResponseCallback {
    // 0: land registration, 1: company by land, 2: company name update
    public final int type;
    public final Function0 duplicateCallback;
    public final Function0 notFoundCallback;
    public final Function resultCallback;
    public final Function0 successCallback;

    /**
     * Type 0: resultCallback takes the parsed ModelLand, while the others fire on an active poll,
     * a duplicate code or any other failure.
     */
    public CompanyCallback(LandFormLambda landFormLambda, LandActionLambda landActionLambda, LandActionLambda landActionLambda2, LandActionLambda landActionLambda3) {
        this.type = 0;
        this.resultCallback = landFormLambda;
        this.successCallback = landActionLambda;
        this.duplicateCallback = landActionLambda2;
        this.notFoundCallback = landActionLambda3;
    }

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        int i = this.type;
        Function obj = this.resultCallback;
        Function0 function = this.notFoundCallback;
        Function0 function0 = this.duplicateCallback;
        String str = null;
        switch (i) {
            case 0:
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                }
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "this town is already have an active poll", false)) {
                    // For type 0, successCallback is called when an active poll already exists.
                    this.successCallback.invoke();
                    return;
                }
                // str is null here, so this is the same null-safe body read as the checks above.
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : str), "codeId exist in this town", false)) {
                    function0.invoke();
                    return;
                } else {
                    function.invoke();
                    return;
                }
            case 1:
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                }
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "this town is already have an active poll", false)) {
                    function0.invoke();
                    return;
                }
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "company exist with this land", false)) {
                    Function1 function1 = (Function1) obj;
                    // The company name is read from the error body as JSON; a body that is not
                    // JSON or lacks "companyName" throws JSONException out of onError.
                    String string;
                    try {
                        string = new JSONObject(String.valueOf(errorResponse != null ? errorResponse.errorBody : str)).getString("companyName");
                    } catch (JSONException e) {
                        function.invoke();
                        return;
                    }
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    function1.invoke(string);
                    return;
                }
                function.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody2 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody2, "getErrorBody(...)");
                // Type 2 checks its phrases before the session phrase and needs a non-null
                // response, unlike types 0 and 1.
                if (StringsKt.contains(errorBody2, "company exist with this name", false)) {
                    function0.invoke();
                    return;
                }
                String errorBody3 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody3, "getErrorBody(...)");
                if (StringsKt.contains(errorBody3, "company not found for this town", false)) {
                    function.invoke();
                    return;
                }
                String errorBody4 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody4, "getErrorBody(...)");
                if (StringsKt.contains(errorBody4, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    ((Function0) obj).invoke();
                    return;
                }
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String str) {
        int i = this.type;
        Function0 function0 = this.successCallback;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "p0");
                Function1 function1 = (Function1) this.resultCallback;
                Object value = new Gson().fromJson(str, ModelLand.class);
                Intrinsics.checkNotNullExpressionValue(value, "fromJson(...)");
                function1.invoke(value);
                return;
            case 1:
                function0.invoke();
                return;
            default:
                function0.invoke();
                return;
        }
    }


    public CompanyCallback(CompanyNameUpdate companyNameUpdate, CompanyNameResult companyNameError, CompanyNameResult companyNameError2, CompanyNameResult companyNameError3) {
        this.type = 2;
        this.successCallback = companyNameUpdate;
        this.duplicateCallback = companyNameError;
        this.notFoundCallback = companyNameError2;
        this.resultCallback = companyNameError3;
    }


    /**
     * Type 1: successCallback runs on success, duplicateCallback on an active poll, resultCallback
     * gets the existing company name, and notFoundCallback runs for anything else.
     */
    public CompanyCallback(LandAction landAction, LandErrorHandler voteSelectionListener, ActionCallback actionCallback, LandErrorHandler voteSelectionListener2) {
        this.type = 1;
        this.successCallback = landAction;
        this.duplicateCallback = voteSelectionListener;
        this.resultCallback = actionCallback;
        this.notFoundCallback = voteSelectionListener2;
    }
}
