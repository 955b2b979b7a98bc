/*
 * A coroutine state machine driven by label. Label 0 starts compression on the IO dispatcher,
 * label 1 resumes with the compressed file, and label 2 resumes after the main-thread step. invoke
 * makes a fresh copy through create before running, so each launch starts at label 0. The
 * compressed file and onDone go to FileProcessingCoroutine, run through withContext on the main
 * dispatcher.
 */
package app.support;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

import id.zelory.compressor.Compressor;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine body that compresses the image at path with JpegCompressLambda's constraints, then
 * hands the compressed file to onDone on the main thread.
 */
public final class CompressImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String path;
    public final Function1 onDone;
    public int label;

    public CompressImageTask(Context context, String path, Function1 onDone, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.path = path;
        this.onDone = onDone;
    }

    @Override
    @NonNull
    public final Continuation create(Object value, @NonNull Continuation continuation) {
        return new CompressImageTask(context, path, onDone, continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((CompressImageTask) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the suspending call. If compress suspends and later resumes,
                // invokeSuspend then enters case 1 with the file as its result.
                label = 1;
                result = Compressor.INSTANCE.compress(context, new File(path), Dispatchers.getIO(), JpegCompressLambda.DEFAULT, this);
                if (result == suspended) {
                    return suspended;
                }
                // Case 0 and case 1 both reach this point with result holding the compressed File,
                // whether compress finished at once or after resuming.
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                // Any other label means invokeSuspend was resumed without having been started
                // through invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        label = 2;
        if (BuildersKt.withContext(Dispatchers.getMain(), new FileProcessingCoroutine(onDone, (File) result, null), this) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
