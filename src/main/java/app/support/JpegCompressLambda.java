/*
 * A configuration block for the Compressor library's compress call. invoke receives the
 * Compression builder and adds constraints in order: resolution, quality, output format, then
 * target size. DEFAULT is one shared instance built with arity 1, matching its single receiver
 * argument.
 */
package app.support;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import id.zelory.compressor.constraint.SizeConstraint;
import id.zelory.compressor.constraint.Compression;
import id.zelory.compressor.constraint.FormatConstraint;
import id.zelory.compressor.constraint.ResolutionConstraint;
import id.zelory.compressor.constraint.QualityConstraint;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JpegCompressLambda extends Lambda implements Function1 {
    public static final JpegCompressLambda DEFAULT = new JpegCompressLambda(1);
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public final Object invoke(@NonNull Object receiver) {
        Compression builder = (Compression) receiver;
        Intrinsics.checkNotNullParameter(builder, "$this$compress");
        // Bounds the output resolution to 1280 by 720.
        ResolutionConstraint primary = new ResolutionConstraint(1280, 720);
        builder.constraint(primary);
        // JPEG quality 80 on the 0 to 100 scale.
        builder.constraint(new QualityConstraint(80));
        @NonNull final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        Intrinsics.checkNotNullParameter(format, "format");
        builder.constraint(new FormatConstraint(format));
        // The size constraint uses 10 and 10 as its step and its iteration count.
        builder.constraint(new SizeConstraint(409600L, 10, 10, 10));
        // The block works only through its side effects on builder, so it returns Unit.
        return Unit.INSTANCE;
    }

    public JpegCompressLambda(int arity) {
        super(arity);
    }
}
