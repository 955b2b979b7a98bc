/*
 * A coroutine body that hands a file to a callback. create copies onReady and file into a fresh
 * instance bound to the given continuation, and invoke builds that copy and runs its body at once.
 * invokeSuspend first rethrows any failure carried in the resume result, then calls onReady with
 * the file. The body never suspends, so it finishes in one step.
 */
package app.support;

import androidx.annotation.NonNull;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FileProcessingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onReady;
    public final File file;

    public FileProcessingCoroutine(Function1 onReady, File file, Continuation continuation) {
        super(2, continuation);
        this.onReady = onReady;
        this.file = file;
    }

    @Override
    @NonNull
    public final Continuation create(Object value, @NonNull Continuation continuation) {
        return new FileProcessingCoroutine(onReady, file, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        // A fresh instance per call keeps each launch's continuation separate. The scope receiver
        // is used only to build it.
        FileProcessingCoroutine create = (FileProcessingCoroutine) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    @NonNull
    public final Object invokeSuspend(@NonNull Object result) {
        // A failed resume result is rethrown here, so onReady is never called with a failure
        // pending.
        ResultKt.throwOnFailure(result);
        onReady.invoke(file);
        return Unit.INSTANCE;
    }
}
