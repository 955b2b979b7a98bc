/*
 * Supplies two shared Function0 instances whose invoke does nothing and returns Unit.INSTANCE;
 * both are built once in the static initializer and can be passed wherever an empty callback is
 * required.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction EMPTY_ALT;
    public static final EmptyAction EMPTY;

    static {
        EMPTY = new EmptyAction(0);
        EMPTY_ALT = new EmptyAction(1);
    }

    // The argument is ignored; both instances do nothing.
    public EmptyAction(int variant) {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
