package app.api.callbacks;

import app.model.land.CompanyNameError;
import app.model.land.CompanyNameUpdate;
import kotlin.text.StringsKt;

import kotlin.Function;
import app.errors.ErrorResponse;
import app.network.ResponseCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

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

    @Override // ResponseCallback
    public final void onError(ErrorResponse errorResponse) {
        int i = this.type;
        Function obj = this.resultCallback;
        Function0 function = this.notFoundCallback;
        Function0 function0 = this.duplicateCallback;
        String str = null;
        switch (i) {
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
                    NetworkSetup.converter.setValue(Boolean.TRUE);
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
            default:
                function0.invoke();
                return;
        }
    }

    public CompanyCallback(CompanyNameUpdate companyNameUpdate, CompanyNameError companyNameError, CompanyNameError companyNameError2, CompanyNameError companyNameError3) {
        this.type = 2;
        this.successCallback = companyNameUpdate;
        this.duplicateCallback = companyNameError;
        this.notFoundCallback = companyNameError2;
        this.resultCallback = companyNameError3;
    }

}
