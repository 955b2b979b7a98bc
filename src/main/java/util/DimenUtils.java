package util;

import android.content.res.Resources;
import android.util.TypedValue;

/** Converts a dimension in the given TypedValue unit (1 = dip) to pixels. */
public final class DimenUtils {
    public static float applyDimension(int unit, float value) {
        // Uses the system display metrics, so no Context is needed. Example: 8 dip at density 2.0
        // gives 16 px.
        return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
    }
}
