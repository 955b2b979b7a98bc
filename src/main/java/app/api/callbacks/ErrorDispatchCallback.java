package app.api.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.errors.ErrorResponse;
import app.network.ResponseCallback;

/**
 * Routes API errors by kind to one of three actions. A success response always runs firstAction.
 */
public final class ErrorDispatchCallback implements ResponseCallback {
    public final Function0 firstAction;
    public final Function0 fallbackAction;
    public final Function0 secondAction;
    public final int kind;

    public ErrorDispatchCallback(Function0 firstAction, Function0 secondAction, Function0 fallbackAction, int kind) {
        this.kind = kind;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.fallbackAction = fallbackAction;
    }

    @Override
    public final void onError(ErrorResponse apiError) {
        ErrorResponse p0 = apiError;
        switch (this.kind) {
            case 0:
                // Kind 0 never tests session expiry. An existing user with the phone runs
                // firstAction, the same action as success.
                Intrinsics.checkNotNull(p0);
                String errorBody = String.valueOf(p0.errorBody);
                Intrinsics.checkNotNullExpressionValue(errorBody, "getErrorBody(...)");
                if (StringsKt.contains(errorBody, "a user exist with this phone", false)) {
                    this.firstAction.invoke();
                } else {
                    String errorBody2 = String.valueOf(p0.errorBody);
                    Intrinsics.checkNotNullExpressionValue(errorBody2, "getErrorBody(...)");
                    if (StringsKt.contains(errorBody2, "username not available", false)) {
                        this.secondAction.invoke();
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody3 = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody3, "getErrorBody(...)");
                // Session expiry is tested first and only sets NetworkSetup.sessionExpiry to TRUE;
                // no action runs.
                if (StringsKt.contains(errorBody3, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String errorBody4 = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(errorBody4, "getErrorBody(...)");
                    if (StringsKt.contains(errorBody4, "this item has expired", false)) {
                        this.secondAction.invoke();
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody5 = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody5, "getErrorBody(...)");
                if (StringsKt.contains(errorBody5, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String errorBody6 = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(errorBody6, "getErrorBody(...)");
                    if (StringsKt.contains(errorBody6, "this item not permission to remove it", false)) {
                        this.secondAction.invoke();
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody7 = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody7, "getErrorBody(...)");
                // Kind 3 tests the company-not-found body before session expiry, unlike kinds 4
                // and above.
                if (StringsKt.contains(errorBody7, "company not found for this town", false)) {
                    this.secondAction.invoke();
                } else {
                    String errorBody8 = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(errorBody8, "getErrorBody(...)");
                    if (StringsKt.contains(errorBody8, "session expired", false)) {
                        NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            case 4:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody9 = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody9, "getErrorBody(...)");
                if (StringsKt.contains(errorBody9, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String errorBody10 = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(errorBody10, "getErrorBody(...)");
                    if (StringsKt.contains(errorBody10, "company not found for this town", false)) {
                        this.secondAction.invoke();
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            // Same handling as kind 4.
            default:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody11 = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(errorBody11, "getErrorBody(...)");
                if (StringsKt.contains(errorBody11, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String errorBody12 = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(errorBody12, "getErrorBody(...)");
                    if (StringsKt.contains(errorBody12, "company not found for this town", false)) {
                        this.secondAction.invoke();
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
        }
    }

    @Override
    public final void onSuccess(String str) {
        // Every kind runs firstAction whatever the body holds. Only kind 2 rejects a null body
        // first.
        switch (this.kind) {
            case 0:
                this.firstAction.invoke();
                break;
            case 1:
                this.firstAction.invoke();
                break;
            case 2:
                String p0 = str;
                Intrinsics.checkNotNullParameter(p0, "p0");
                this.firstAction.invoke();
                break;
            case 3:
                this.firstAction.invoke();
                break;
            case 4:
                this.firstAction.invoke();
                break;
            default:
                this.firstAction.invoke();
                break;
        }
    }
}
