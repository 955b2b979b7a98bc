/*
 * Adapts an Animatable to DrawableTransition by forwarding start and stop to it; kind 0 calls the
 * Animatable directly, and any other kind first casts it to o2.VectorAnimatable.
 */
package animation;

import android.graphics.drawable.Animatable;

import app.barcode.DrawableTransition;

public final class AnimatableWrapper extends DrawableTransition {
    public final int kind;
    public final Animatable animatable;

    public AnimatableWrapper(Animatable animatable, int kind) {
        this.kind = kind;
        this.animatable = animatable;
    }

    @Override
    public final void start() {
        switch (kind) {
            case 0:
                animatable.start();
                break;
            // Any nonzero kind throws ClassCastException here unless the object is an
            // o2.VectorAnimatable.
            default:
                ((o2.VectorAnimatable)animatable).start();
        }
    }

    @Override
    public final void stop() {
        switch (kind) {
            case 0:
                animatable.stop();
                break;
            default:
                ((o2.VectorAnimatable)animatable).stop();
        }
    }
}
