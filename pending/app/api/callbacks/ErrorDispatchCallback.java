package app.api.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Routes API errors by kind to one of three actions. A success response always runs $firstAction.
 */
public final class ErrorDispatchCallback implements sa.b_2 {
    public final Function0 $firstAction;
    public final Function0 $fallbackAction;
    public final Function0 $secondAction;
    public final int kind;

    public ErrorDispatchCallback(Function0 function0, Function0 function02, Function0 function03, int i) {
        this.kind = i;
        this.$firstAction = function0;
        this.$secondAction = function02;
        this.$fallbackAction = function03;
    }

    @Override
    public final void a(qa.a_2 apiError) {
        qa.a_2 p0 = apiError;
        switch (this.kind) {
            case 0:
                // Kind 0 never tests session expiry. An existing user with the phone runs
                // $firstAction, the same action as success.
                Intrinsics.checkNotNull(p0);
                String errorBody = p0.V;
                Intrinsics.checkNotNullExpressionValue(errorBody, "getErrorBody(...)");
                if (ha.m_2.h(errorBody, "a user exist with this phone")) {
                    this.$firstAction.invoke();
                } else {
                    String errorBody2 = p0.V;
                    Intrinsics.checkNotNullExpressionValue(errorBody2, "getErrorBody(...)");
                    if (ha.m_2.h(errorBody2, "username not available")) {
                        this.$secondAction.invoke();
                    } else {
                        this.$fallbackAction.invoke();
                    }
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody3 = p0.V;
                Intrinsics.checkNotNullExpressionValue(errorBody3, "getErrorBody(...)");
                // Session expiry is tested first and only calls Callback.bus.j(TRUE); no action
                // runs.
                if (ha.m_2.h(errorBody3, "session expired")) {
                    Callback.bus.j(Boolean.TRUE);
                } else {
                    String errorBody4 = p0.V;
                    Intrinsics.checkNotNullExpressionValue(errorBody4, "getErrorBody(...)");
                    if (ha.m_2.h(errorBody4, "this item has expired")) {
                        this.$secondAction.invoke();
                    } else {
                        this.$fallbackAction.invoke();
                    }
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody5 = p0.V;
                Intrinsics.checkNotNullExpressionValue(errorBody5, "getErrorBody(...)");
                if (ha.m_2.h(errorBody5, "session expired")) {
                    Callback.bus.j(Boolean.TRUE);
                } else {
                    String errorBody6 = p0.V;
                    Intrinsics.checkNotNullExpressionValue(errorBody6, "getErrorBody(...)");
                    if (ha.m_2.h(errorBody6, "this item not permission to remove it")) {
                        this.$secondAction.invoke();
                    } else {
                        this.$fallbackAction.invoke();
                    }
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody7 = p0.V;
                Intrinsics.checkNotNullExpressionValue(errorBody7, "getErrorBody(...)");
                // Kind 3 tests the company-not-found body before session expiry, unlike kinds 4
                // and above.
                if (ha.m_2.h(errorBody7, "company not found for this town")) {
                    this.$secondAction.invoke();
                } else {
                    String errorBody8 = p0.V;
                    Intrinsics.checkNotNullExpressionValue(errorBody8, "getErrorBody(...)");
                    if (ha.m_2.h(errorBody8, "session expired")) {
                        Callback.bus.j(Boolean.TRUE);
                    } else {
                        this.$fallbackAction.invoke();
                    }
                }
                break;
            case 4:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody9 = p0.V;
                Intrinsics.checkNotNullExpressionValue(errorBody9, "getErrorBody(...)");
                if (ha.m_2.h(errorBody9, "session expired")) {
                    Callback.bus.j(Boolean.TRUE);
                } else {
                    String errorBody10 = p0.V;
                    Intrinsics.checkNotNullExpressionValue(errorBody10, "getErrorBody(...)");
                    if (ha.m_2.h(errorBody10, "company not found for this town")) {
                        this.$secondAction.invoke();
                    } else {
                        this.$fallbackAction.invoke();
                    }
                }
                break;
            // Same handling as kind 4.
            default:
                Intrinsics.checkNotNullParameter(p0, "p0");
                String errorBody11 = p0.V;
                Intrinsics.checkNotNullExpressionValue(errorBody11, "getErrorBody(...)");
                if (ha.m_2.h(errorBody11, "session expired")) {
                    Callback.bus.j(Boolean.TRUE);
                } else {
                    String errorBody12 = p0.V;
                    Intrinsics.checkNotNullExpressionValue(errorBody12, "getErrorBody(...)");
                    if (ha.m_2.h(errorBody12, "company not found for this town")) {
                        this.$secondAction.invoke();
                    } else {
                        this.$fallbackAction.invoke();
                    }
                }
                break;
        }
    }

    @Override
    public final void b(String str) {
        // Every kind runs $firstAction whatever the body holds. Only kind 2 rejects a null body
        // first.
        switch (this.kind) {
            case 0:
                this.$firstAction.invoke();
                break;
            case 1:
                this.$firstAction.invoke();
                break;
            case 2:
                String p0 = str;
                Intrinsics.checkNotNullParameter(p0, "p0");
                this.$firstAction.invoke();
                break;
            case 3:
                this.$firstAction.invoke();
                break;
            case 4:
                this.$firstAction.invoke();
                break;
            default:
                this.$firstAction.invoke();
                break;
        }
    }
}
