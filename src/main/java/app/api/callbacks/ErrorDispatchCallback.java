/*
 * Sends API responses to one of three Function0 actions, chosen by a kind fixed at construction.
 * onError tests the error body for kind-specific phrases with case-sensitive substring matches in
 * a fixed order. The first phrase found decides the outcome, so a body holding two phrases follows
 * only the earlier test. In kinds 1 to 4 and the default, a session-expired phrase sets the shared
 * NetworkSetup.sessionExpiry value instead of running an action. Kind 4 and the default branch are
 * identical, so every kind outside 0 to 3 acts as kind 4.
 */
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
    /**
     * Runs on every success, and in kind 0 also when the error body holds the existing-user
     * phrase.
     */
    public final Function0 firstAction;
    /**
     * Runs when the error body matches none of the phrases tested for the current kind.
     */
    public final Function0 fallbackAction;
    /**
     * Runs on each kind's specific phrase: username unavailable, expired item, missing remove
     * permission, or company not found for the town.
     */
    public final Function0 secondAction;
    public final int kind;

    /**
     * Arguments arrive as first, second, fallback, while the fields are declared as first,
     * fallback, second; callers must follow the parameter order.
     */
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
                // String.valueOf turns a null errorBody into the text null. That text matches
                // neither phrase, so kind 0 runs fallbackAction instead of throwing.
                String errorBody = String.valueOf(p0.errorBody);
                Intrinsics.checkNotNullExpressionValue(errorBody, "getErrorBody(...)");
                if (StringsKt.contains(errorBody, "a user exist with this phone", false)) {
                    this.firstAction.invoke();
                } else {
                    String usernameBody = String.valueOf(p0.errorBody);
                    Intrinsics.checkNotNullExpressionValue(usernameBody, "getErrorBody(...)");
                    if (StringsKt.contains(usernameBody, "username not available", false)) {
                        this.secondAction.invoke();
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String acceptSessionBody = p0.errorBody;
                // Unlike kind 0, a null errorBody throws here from checkNotNullExpressionValue,
                // before any action runs or the flag changes.
                Intrinsics.checkNotNullExpressionValue(acceptSessionBody, "getErrorBody(...)");
                // Session expiry is tested first and only sets NetworkSetup.sessionExpiry to TRUE;
                // no action runs.
                if (StringsKt.contains(acceptSessionBody, "session expired", false)) {
                    // The flag is only ever set to TRUE; nothing in this class clears it.
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String acceptExpiredBody = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(acceptExpiredBody, "getErrorBody(...)");
                    if (StringsKt.contains(acceptExpiredBody, "this item has expired", false)) {
                        this.secondAction.invoke();
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            // Kind 2 differs from kind 1 only in its second phrase, the missing remove permission.
            case 2:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String removeSessionBody = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(removeSessionBody, "getErrorBody(...)");
                if (StringsKt.contains(removeSessionBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String removePermissionBody = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(removePermissionBody, "getErrorBody(...)");
                    if (StringsKt.contains(removePermissionBody, "this item not permission to remove it", false)) {
                        this.secondAction.invoke();
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            // Kind 3 tests the company-not-found phrase before session expiry. A body holding both
            // runs secondAction and leaves sessionExpiry unchanged.
            case 3:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String contactCompanyBody = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(contactCompanyBody, "getErrorBody(...)");
                if (StringsKt.contains(contactCompanyBody, "company not found for this town", false)) {
                    this.secondAction.invoke();
                } else {
                    String contactSessionBody = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(contactSessionBody, "getErrorBody(...)");
                    if (StringsKt.contains(contactSessionBody, "session expired", false)) {
                        NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            case 4:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String stateSessionBody = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(stateSessionBody, "getErrorBody(...)");
                if (StringsKt.contains(stateSessionBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String stateCompanyBody = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(stateCompanyBody, "getErrorBody(...)");
                    if (StringsKt.contains(stateCompanyBody, "company not found for this town", false)) {
                        this.secondAction.invoke();
                    } else {
                        this.fallbackAction.invoke();
                    }
                }
                break;
            // Covers kind 4 and every other value, negative ones included, with the same tests as
            // kind 4.
            default:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String energySessionBody = p0.errorBody;
                Intrinsics.checkNotNullExpressionValue(energySessionBody, "getErrorBody(...)");
                if (StringsKt.contains(energySessionBody, "session expired", false)) {
                    NetworkSetup.sessionExpiry.setValue(Boolean.TRUE);
                } else {
                    String energyCompanyBody = p0.errorBody;
                    Intrinsics.checkNotNullExpressionValue(energyCompanyBody, "getErrorBody(...)");
                    if (StringsKt.contains(energyCompanyBody, "company not found for this town", false)) {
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
                // A throw here skips firstAction; the other kinds never read str at all.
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
