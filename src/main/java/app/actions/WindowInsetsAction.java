/*
 * Two shared function objects, one for each kind, that take window insets. Both kinds only check
 * that the insets argument is non-null and return Unit.
 */
package app.actions;

import androidx.core.graphics.Insets;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WindowInsetsAction extends Lambda implements Function1 {
    /**
     * Shared instances for kinds 0 and 1, so callers can reuse them instead of building new
     * objects.
     */
    public static final WindowInsetsAction ARG0_INSTANCE = new WindowInsetsAction(0);
    public static final WindowInsetsAction ARG1_INSTANCE = new WindowInsetsAction(1);
    public final int kind;

    public WindowInsetsAction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Insets insetsPadding = (Insets) obj;
                Intrinsics.checkNotNullParameter(insetsPadding, "it");
                return unit;
            }
            default: {
                Insets insetsPadding = (Insets) obj;
                Intrinsics.checkNotNullParameter(insetsPadding, "it");
                return unit;
            }
        }
    }
}
