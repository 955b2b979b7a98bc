/*
 * Callback receiving either a retrieved Typeface with a flag or a failure code.
 */
package app.typeface.compat;

import android.graphics.Typeface;

public abstract class TypefaceCallback {
    public abstract void onRetrieved(Typeface typeface, boolean flag);

    public abstract void onFailed(int code);
}
