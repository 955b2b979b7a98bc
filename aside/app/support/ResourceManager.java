/*
 * Lazily creates one shared ResourceManager that forwards drawable lookups to the DrawableResolver
 * singleton. It also offers static helpers that build Porter-Duff color filters and apply a tint
 * spec to a drawable. getInstance triggers initialize on first use, and that call installs a kind
 * 0 LoginBinding as the resolver's hooks.
 */
package app.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;

public final class ResourceManager {
    public static ResourceManager instance = null;
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    public DrawableResolver delegate;

    public static synchronized ResourceManager getInstance() {
        ResourceManager current;
        synchronized (ResourceManager.class) {
            // The check runs under the class lock, so concurrent first callers still create only
            // one instance.
            if (instance == null) {
                initialize();
            }
            current = instance;
        }
        return current;
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        PorterDuffColorFilter filter;
        synchronized (ResourceManager.class) {
            filter = DrawableResolver.createColorFilter(color, mode);
        }
        return filter;
    }

    public static synchronized void initialize() {
        synchronized (ResourceManager.class) {
            if (instance == null) {
                ResourceManager manager = new ResourceManager();
                instance = manager;
                manager.delegate = DrawableResolver.getInstance();
                // Kind 0 takes the constructor branch that fills the binding's slots with drawable
                // id arrays.
                instance.delegate.setHooks(new LoginBinding(0));
            }
        }
    }

    public static void applySupportTint(Drawable drawable, TintSpec tint, int[] states) {
        PorterDuff.Mode defaultMode = DrawableResolver.DEFAULT_MODE;
        int[] state = drawable.getState();
        int[] stateSet = DrawableSupport.STATE_SET;
        // Only a drawable whose mutate returns itself is tinted; otherwise the method logs and
        // returns without changing anything.
        if (drawable.mutate() != drawable) {
            Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
            return;
        }
        if ((drawable instanceof LayerDrawable) && drawable.isStateful()) {
            drawable.setState(new int[0]);
            drawable.setState(state);
        }
        boolean hasTintList = tint.hasTintList;
        if (hasTintList || tint.hasTintMode) {
            ColorStateList colorStateList = null;
            if (hasTintList) {
                colorStateList = (ColorStateList) tint.tintList;
            } else {
                colorStateList = null;
            }
            PorterDuff.Mode tintMode = tint.hasTintMode ? (PorterDuff.Mode) tint.tintMode : DrawableResolver.DEFAULT_MODE;
            // The color comes from the tint list for the passed states, not the drawable's own
            // state. A missing list or mode yields a null filter. For example, a spec with only
            // hasTintMode set has a null list, so the filter is cleared.
            drawable.setColorFilter((colorStateList == null || tintMode == null) ? null : DrawableResolver.createColorFilter(colorStateList.getColorForState(states, 0), tintMode));
        } else {
            drawable.clearColorFilter();
        }
        if (Build.VERSION.SDK_INT <= 23) {
            drawable.invalidateSelf();
        }
    }

    public final synchronized Drawable getDrawable(Context context, int resId) {
        return this.delegate.getDrawable(context, resId);
    }
}
