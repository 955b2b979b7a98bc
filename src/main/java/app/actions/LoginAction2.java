package app.actions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The message and result sink that company creation hands to its ApiCallback2. */
public abstract class LoginAction2 extends Lambda implements Function1 {
    protected LoginAction2() {
        super(1);
    }
}
