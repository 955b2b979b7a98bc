package app.support;

import androidx.annotation.NonNull;

import callbacks.ResultListener;
import functions.Function1;
import runtime.Intrinsics;

/**
 * Adapts a [Function1] to a [ResultListener]
 * */
public final class FunctionConsumer implements ResultListener {
    /**
     * Adapts a function to the listener interface; each accepted value goes straight to the
     * function and its result is dropped.
     */
    @NonNull public final Function1 function;
    public FunctionConsumer(@NonNull Function1 function) {
        this.function = function;
    }
    @Override
    public final void accept(Object o) {
        @NonNull Function1 tmp0 = function;
        // Fails fast if the stored function is null.
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
    }
}
