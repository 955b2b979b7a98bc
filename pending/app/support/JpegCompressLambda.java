package app.support;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import compression.BoundsConstraint;
import compression.CompressionConfig;
import compression.FormatConstraint;
import compression.PrimaryConstraint;
import compression.SecondaryConstraint;
import core.Unit;
import functional.Lambda;
import functions.Function1;
import runtime.Intrinsics;

public final class JpegCompressLambda extends Lambda implements Function1 {
    /**
     * Shared instance; it holds no state, so reuse across compress calls is fine.
     */
    public static final JpegCompressLambda DEFAULT = new JpegCompressLambda(1);
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public final Object invoke(@NonNull Object receiver) {
        CompressionConfig builder = (CompressionConfig) receiver;
        Intrinsics.checkNotNullParameter(builder, "$this$compress");
        PrimaryConstraint primary = new PrimaryConstraint();
        // Constraints are appended to the builder's existing list in this order, after any already
        // there.
        ArrayList constraints = builder.constraints;
        constraints.add(primary);
        constraints.add(new SecondaryConstraint());
        @NonNull final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        Intrinsics.checkNotNullParameter(format, "format");
        constraints.add(new FormatConstraint(format));
        // The bounds constraint uses 10 and 10 as its two arguments.
        constraints.add(new BoundsConstraint(10, 10));
        return Unit.INSTANCE;
    }

    public JpegCompressLambda(int arity) {
        super(arity);
    }
}
