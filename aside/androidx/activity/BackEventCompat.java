/*
 * Copies the touch position, progress and swipe edge out of a platform BackEvent through
 * BackEventHelper when it is built, so the four values stay fixed afterwards; toString prints all
 * four.
 */
package androidx.activity;

import android.window.BackEvent;

import runtime.Intrinsics;

public final class BackEventCompat {

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    /**
     * A null backEvent is rejected by checkNotNullParameter before any value is read.
     */
    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        BackEventHelper backEventHelper = BackEventHelper.INSTANCE;
        this.touchX = backEventHelper.touchXOf(backEvent);
        this.touchY = backEventHelper.touchYOf(backEvent);
        this.progress = backEventHelper.progressOf(backEvent);
        this.swipeEdge = backEventHelper.swipeEdgeOf(backEvent);
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}
