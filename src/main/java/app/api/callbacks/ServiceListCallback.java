/*
 * Handles the responses of many list and detail requests, one per type, passing parsed models to
 * resultCallback. Most types share one error rule: a body with "session expired" sets the shared
 * NetworkSetup.sessionExpiry flag and anything else calls fallbackCallback. Type 5 instead
 * schedules a CameraProviderListener after 2000 ms, and type 6 reverses the roles, calling
 * fallbackCallback on success and resultCallback with 1 or 0 on error. The success branches differ
 * in the model class and in whether the body is parsed as a list or a single object.
 */
package app.api.callbacks;

import app.actions.LoginStepAction;
import app.actions.LoginAction;
import app.support.AppHelpers;

import tasks.CameraProviderListener;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.models.ModelCompany;
import me.dratadex.hodhodassistant.models.ModelCompanySuperLite;
import me.dratadex.hodhodassistant.models.ModelExitBill;
import me.dratadex.hodhodassistant.models.ModelGarbage;
import me.dratadex.hodhodassistant.models.ModelNews;
import me.dratadex.hodhodassistant.models.ModelSafety;
import me.dratadex.hodhodassistant.models.ModelSafetyLite;

import com.google.gson.Gson;

import app.errors.ErrorResponse;
import app.network.ResponseCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handler for many list and detail requests, chosen by type. The LoginStepAction/LoginAction
 * constructor always fixes type 6; the other constructor accepts any type, and values above 9 use
 * the default branch.
 */
public final class ServiceListCallback implements ResponseCallback {
    // selects which request this callback handles
    public final int type;
    /**
     * Called with no arguments on a failed request for each type except 5 and 6, and on success
     * for type 6.
     */
    public final Function0 fallbackCallback;
    /**
     * Receives the parsed list or model on success, and for type 6 an Integer flag on error; type
     * 5 also hands it to the delayed CameraProviderListener.
     */
    public final Function1 resultCallback;

    /**
     * loginStepAction becomes the no-argument fallbackCallback and loginAction the Integer-taking
     * resultCallback.
     */
    public ServiceListCallback(LoginStepAction loginStepAction, LoginAction loginAction) {
        this.type = 6;
        this.fallbackCallback = loginStepAction;
        this.resultCallback = loginAction;
    }

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        boolean contains;
        int i = this.type;
        Function1 onResult = this.resultCallback;
        Function0 onFallback = this.fallbackCallback;
        // Types 0 to 4, 7 to 9 and the default repeat one pattern, so a change to the shared error
        // rule must be made in each of those cases.
        switch (i) {
            case 0:
                // Every branch throws on a null errorResponse; all but types 6 and 7 also throw on
                // a null body.
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody, "getErrorBody(...)");
                // The match is case-sensitive: a body reading "Session Expired" misses it and
                // calls onFallback.
                if (StringsKt.contains(errorBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFallback.invoke();
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody2 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody2, "getErrorBody(...)");
                if (StringsKt.contains(errorBody2, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFallback.invoke();
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody3 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody3, "getErrorBody(...)");
                if (StringsKt.contains(errorBody3, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFallback.invoke();
                    return;
                }
            case 3:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody4 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody4, "getErrorBody(...)");
                if (StringsKt.contains(errorBody4, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFallback.invoke();
                    return;
                }
            case 4:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody5 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody5, "getErrorBody(...)");
                if (StringsKt.contains(errorBody5, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFallback.invoke();
                    return;
                }
            case 5:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody6 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody6, "getErrorBody(...)");
                if (StringsKt.contains(errorBody6, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    // Type 5 does not call onFallback directly; it posts a CameraProviderListener
                    // built from onResult, the constant 12 and onFallback through
                    // AppHelpers.postDelayedOnMain, to run after 2000 ms.
                    AppHelpers.postDelayedOnMain(new CameraProviderListener(onResult, 12, onFallback), 2000L);
                    return;
                }
            case 6:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                // String.valueOf turns a null body into "null", so the following check cannot fail
                // and such a body gives 0.
                String errorBody7 = String.valueOf(errorResponse.errorBody);
                Intrinsics.checkNotNullExpressionValue(errorBody7, "getErrorBody(...)");
                // Type 6 has no session-expiry check; every error goes to onResult.
                contains = StringsKt.contains(errorBody7, "code or phone not verified", false);
                // For example a body containing "code or phone not verified" gives Integer 1, any
                // other body gives 0.
                onResult.invoke(Integer.valueOf(contains ? 1 : 0));
                return;
            case 7:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                // Type 7 also tolerates a null body, which reads as "null" and reaches onFallback.
                String errorBody8 = String.valueOf(errorResponse.errorBody);
                Intrinsics.checkNotNullExpressionValue(errorBody8, "getErrorBody(...)");
                if (StringsKt.contains(errorBody8, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFallback.invoke();
                    return;
                }
            case 8:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody9 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody9, "getErrorBody(...)");
                if (StringsKt.contains(errorBody9, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFallback.invoke();
                    return;
                }
            case 9:
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody10 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody10, "getErrorBody(...)");
                if (StringsKt.contains(errorBody10, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFallback.invoke();
                    return;
                }
            default:
                // Types 10 and above, and negative types, take this branch.
                Intrinsics.checkNotNullParameter(errorResponse, "p0");
                String errorBody11 = errorResponse.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody11, "getErrorBody(...)");
                if (StringsKt.contains(errorBody11, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    return;
                } else {
                    onFallback.invoke();
                    return;
                }
        }
    }

    @Override // ResponseCallback
    public final void onSuccess(String str) {
        ArrayList fromJsonList;
        int i = this.type;
        Function1 onResult = this.resultCallback;
        // Each branch either has AppHelpers.fromJsonList build an ArrayList of a model or has Gson
        // build one object; for single objects the null check throws if Gson yields null, as for
        // an empty body.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "p0");
                // Types 0 and 1 parse the same list of ModelExitBill and pass it on identically.
                fromJsonList = AppHelpers.fromJsonList(str, ModelExitBill.class);
                onResult.invoke(fromJsonList);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(str, "p0");
                fromJsonList = AppHelpers.fromJsonList(str, ModelExitBill.class);
                onResult.invoke(fromJsonList);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(str, "p0");
                // Type 2 expects one ModelGarbage, not a list.
                Object garbage = new Gson().fromJson(str, ModelGarbage.class);
                Intrinsics.checkNotNullExpressionValue(garbage, "fromJson(...)");
                onResult.invoke(garbage);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(str, "p0");
                // A list of ModelCompanySuperLite.
                fromJsonList = AppHelpers.fromJsonList(str, ModelCompanySuperLite.class);
                onResult.invoke(fromJsonList);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(str, "p0");
                // Type 4 parses a single ModelNews, while type 5 below parses a list of them.
                Object news = new Gson().fromJson(str, ModelNews.class);
                Intrinsics.checkNotNullExpressionValue(news, "fromJson(...)");
                onResult.invoke(news);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(str, "p0");
                fromJsonList = AppHelpers.fromJsonList(str, ModelNews.class);
                onResult.invoke(fromJsonList);
                return;
            case 6:
                // Type 6 ignores the body and calls the login-step fallback on success.
                Function0 onFallback = this.fallbackCallback;
                onFallback.invoke();
                return;
            case 7:
                Intrinsics.checkNotNullParameter(str, "p0");
                // A list of full ModelCompany models.
                fromJsonList = AppHelpers.fromJsonList(str, ModelCompany.class);
                onResult.invoke(fromJsonList);
                return;
            case 8:
                // Type 8 parses a single ModelSafety, the same model the default branch uses for
                // other types.
                Object safety = new Gson().fromJson(str, ModelSafety.class);
                Intrinsics.checkNotNullExpressionValue(safety, "fromJson(...)");
                onResult.invoke(safety);
                return;
            case 9:
                Intrinsics.checkNotNullParameter(str, "p0");
                // A list of ModelSafetyLite.
                fromJsonList = AppHelpers.fromJsonList(str, ModelSafetyLite.class);
                onResult.invoke(fromJsonList);
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "p0");
                Object safetyDetail = new Gson().fromJson(str, ModelSafety.class);
                Intrinsics.checkNotNullExpressionValue(safetyDetail, "fromJson(...)");
                onResult.invoke(safetyDetail);
                return;
        }
    }

    /**
     * General form: i picks the request handled, onResult takes its parsed result and onFallback
     * handles errors; passing 6 here gives the login-step behaviour with these two lambdas.
     */
    public ServiceListCallback(Function1 onResult, Function0 onFallback, int i) {
        this.type = i;
        this.resultCallback = onResult;
        this.fallbackCallback = onFallback;
    }
}
