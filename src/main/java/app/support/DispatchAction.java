/*
 * A Task that calls its stored lambda with an arity chosen by type. Types 0 and 1 call it as a
 * one-argument function with true; any other type calls it with no arguments. A lambda whose arity
 * does not match the type fails with ClassCastException in run.
 */
package app.support;

import androidx.annotation.NonNull;

import app.util.Task;
import kotlin.Function;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction extends Task
{
    public final Function target;
    public final int type;
    public DispatchAction(@NonNull Lambda target, int type)
    {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void run()
    {
        switch (type)
        {
            case 0 -> ((Function1) target).invoke(true);
            case 1 -> ((Function1) target).invoke(true);
            default -> ((Function0) target).invoke();
        }
    }
}
