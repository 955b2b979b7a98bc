/*
 * Adapts a Kotlin one-argument function to an androidx Consumer. accept passes each value straight
 * to the stored function and discards the function's result.
 */
package app.support;

import androidx.annotation.NonNull;

import androidx.core.util.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a [Function1] to a [Consumer]
 * */
public final class FunctionConsumer implements Consumer {
    @NonNull public final Function1 function;
    public FunctionConsumer(@NonNull Function1 function) {
        this.function = function;
    }
    @Override
    public final void accept(Object o) {
        @NonNull Function1 tmp0 = function;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
    }
}
