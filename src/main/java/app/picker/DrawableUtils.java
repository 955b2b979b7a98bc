/*
 * Holds one shared single-thread executor and a helper that loads a drawable resource, throwing
 * instead of returning null when ContextCompat finds none.
 */
package app.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DrawableUtils {
    /**
     * Tasks submitted here run one at a time, in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Drawable getDrawable(Context context, int resId) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        Intrinsics.checkNotNull(drawable);
        return drawable;
    }
}
