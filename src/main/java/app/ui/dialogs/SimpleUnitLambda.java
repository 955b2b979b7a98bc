/*
 * No-argument Kotlin function that does nothing and returns Unit. FIRST and SECOND are shared
 * instances, and the constructor's int argument is ignored.
 */
package app.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SimpleUnitLambda extends Lambda implements Function0 {
    public static final SimpleUnitLambda FIRST = new SimpleUnitLambda(0);
    public static final SimpleUnitLambda SECOND = new SimpleUnitLambda(1);

    public SimpleUnitLambda(int i) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
