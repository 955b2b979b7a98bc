/*
 * Wraps a drawable so that drawing, hotspot updates, state changes and visibility changes reach it
 * only while the public enabled flag is true. When the flag is false, each call is dropped, and
 * the boolean-returning calls report false, meaning nothing changed.
 */
package app.support;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import animation.WrappingDrawable;

/**
 * Drawable wrapper that only draws and takes state changes while {@code enabled} is set.
 */
public final class GatedDrawableWrapper extends WrappingDrawable {
    /**
     * Public and unsynchronized, so callers flip it directly. It defaults to false, so a new
     * wrapper draws nothing until it is set.
     */
    public boolean enabled;

    @Override
    public final void draw(Canvas canvas) {
        if (this.enabled) {
            super.draw(canvas);
        }
    }

    @Override
    public final void setHotspot(float x, float y) {
        if (this.enabled) {
            super.setHotspot(x, y);
        }
    }

    @Override
    public final void setHotspotBounds(int left, int top, int right, int bottom) {
        if (this.enabled) {
            super.setHotspotBounds(left, top, right, bottom);
        }
    }

    // Passes the state straight to the wrapped drawable.
    @Override
    public final boolean setState(int[] states) {
        if (this.enabled) {
            return this.wrapped.setState(states);
        }
        return false;
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        if (this.enabled) {
            return super.setVisible(visible, restart);
        }
        return false;
    }

    public GatedDrawableWrapper(Drawable drawable) {
        super(drawable);
    }
}
