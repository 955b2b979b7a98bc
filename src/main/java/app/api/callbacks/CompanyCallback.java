/*
 * Routes the outcome of three company and land requests to caller-supplied Kotlin lambdas, with
 * the request kind fixed by the constructor used. Errors are told apart by case-sensitive
 * substring matches on the error body, tested in a fixed order. A body containing "session
 * expired" sets the shared NetworkSetup.sessionExpiry flag and calls nothing else. The four
 * callback fields play different roles per type, so the casts of resultCallback to Function1 or
 * Function0 rely on the constructor that built the object.
 */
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

public final class CompanyCallback implements ResponseCallback {
    // 0: land registration, 1: company by land, 2: company name update
    public final int type;
    /**
     * Called for a duplicate code in type 0, for an active poll in type 1 and for a taken company
     * name in type 2.
     */
    public final Function0 duplicateCallback;
    /**
     * The last-resort error handler for types 0 and 1, and the company-not-found handler for type
     * 2.
     */
    public final Function0 notFoundCallback;
    /**
     * Typed as Function because it is a Function1 taking the parsed land in type 0, a Function1
     * taking the existing company name in type 1, and a Function0 fallback in type 2.
     */
    public final Function resultCallback;
    /**
     * Invoked on an active-poll error in type 0 and on success in types 1 and 2.
     */
    public final Function0 successCallback;

    /**
     * Type 0: onLandLoaded receives the parsed ModelLand on success, and the three action lambdas
     * each answer one kind of error.
     */
    public CompanyCallback(LandFormLambda onLandLoaded, LandActionLambda onActivePoll, LandActionLambda onDuplicateCode, LandActionLambda onOtherError) {
        this.type = 0;
        this.resultCallback = onLandLoaded;
        this.successCallback = onActivePoll;
        this.duplicateCallback = onDuplicateCode;
        this.notFoundCallback = onOtherError;
    }

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        int i = this.type;
        Function onResult = this.resultCallback;
        Function0 onNotFound = this.notFoundCallback;
        Function0 onDuplicate = this.duplicateCallback;
        String str = null;
        switch (i) {
            case 0:
                // String.valueOf turns a null response or body into the text "null", which matches
                // no phrase; for example a null errorResponse ends at the final else and calls
                // onNotFound.
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                }
                // Session expiry is tested first, so a body holding both phrases only sets the
                // flag.
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "this town is already have an active poll", false)) {
                    this.successCallback.invoke();
                    return;
                }
                // The str local is always null, so this reads the body exactly as the checks above
                // do.
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : str), "codeId exist in this town", false)) {
                    onDuplicate.invoke();
                    return;
                } else {
                    onNotFound.invoke();
                    return;
                }
            // Type 1 shares the session check but sends an active-poll error to onDuplicate, which
            // holds the onActivePoll handler from its constructor.
            case 1:
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                }
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "this town is already have an active poll", false)) {
                    onDuplicate.invoke();
                    return;
                }
                if (StringsKt.contains(String.valueOf(errorResponse != null ? errorResponse.errorBody : null), "company exist with this land", false)) {
                    // Only this branch uses resultCallback, as the Function1 that receives the
                    // existing company's name.
                    Function1 onCompanyExists = (Function1) onResult;
                    String existingCompany;
                    try {
                        // The error body itself is parsed as a JSON object; a body that is not
                        // valid JSON or lacks companyName throws JSONException, which becomes a
                        // call to onNotFound.
                        existingCompany = new JSONObject(String.valueOf(errorResponse != null ? errorResponse.errorBody : str)).getString("companyName");
                    } catch (JSONException e) {
                        onNotFound.invoke();
                        return;
                    }
                    Intrinsics.checkNotNullExpressionValue(existingCompany, "getString(...)");
                    onCompanyExists.invoke(existingCompany);
                    return;
                }
                // Any other error body, including a null one read as "null", ends here.
                onNotFound.invoke();
                return;
            default:
                // Type 2 throws at once on a null errorResponse or null body, unlike the
                // null-tolerant branches above.
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String nameTakenBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(nameTakenBody, "getErrorBody(...)");
                if (StringsKt.contains(nameTakenBody, "company exist with this name", false)) {
                    onDuplicate.invoke();
                    return;
                }
                String notFoundBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(notFoundBody, "getErrorBody(...)");
                if (StringsKt.contains(notFoundBody, "company not found for this town", false)) {
                    onNotFound.invoke();
                    return;
                }
                // Session expiry is tested after the two company phrases here, so a body such as
                // "company not found for this town; session expired" goes to onNotFound and the
                // flag stays unset.
                String expiryBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(expiryBody, "getErrorBody(...)");
                if (StringsKt.contains(expiryBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    ((Function0) onResult).invoke();
                    return;
                }
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String str) {
        // Only type 0 reads the body; types 1 and 2 ignore it and just call successCallback.
        int i = this.type;
        Function0 onSucceeded = this.successCallback;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "p0");
                Function1 onLandLoaded = (Function1) this.resultCallback;
                // Gson maps the whole body onto one ModelLand; the check after it throws if Gson
                // yields null, as it does for an empty body.
                Object parsedLand = new Gson().fromJson(str, ModelLand.class);
                Intrinsics.checkNotNullExpressionValue(parsedLand, "fromJson(...)");
                onLandLoaded.invoke(parsedLand);
                return;
            case 1:
                onSucceeded.invoke();
                return;
            default:
                onSucceeded.invoke();
                return;
        }
    }


    /**
     * Type 2: onUpdated on success, onNameTaken and onNotFound for their phrases, and onOtherError
     * as the no-argument fallback for any other error.
     */
    public CompanyCallback(CompanyNameUpdate onUpdated, CompanyNameResult onNameTaken, CompanyNameResult onNotFound, CompanyNameResult onOtherError) {
        this.type = 2;
        this.successCallback = onUpdated;
        this.duplicateCallback = onNameTaken;
        this.notFoundCallback = onNotFound;
        this.resultCallback = onOtherError;
    }


    /**
     * Type 1: onCreated on success, onActivePoll for an active poll, onCompanyExists takes the
     * existing company name, onOtherError for anything else.
     */
    public CompanyCallback(LandAction onCreated, LandErrorHandler onActivePoll, ActionCallback onCompanyExists, LandErrorHandler onOtherError) {
        this.type = 1;
        this.successCallback = onCreated;
        this.duplicateCallback = onActivePoll;
        this.resultCallback = onCompanyExists;
        this.notFoundCallback = onOtherError;
    }
}
