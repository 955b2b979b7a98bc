package androidx.activity;

import android.window.BackEvent;

import runtime.Intrinsics;

/**
 * Copies the four values out of a platform BackEvent once. No reference to the event is kept, and
 * the fields never change afterwards.
 */
public final class BackEventCompat {

    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        BackEventHelper backEventHelper = BackEventHelper.INSTANCE;
        float touchX = backEventHelper.touchXOf(backEvent);
        float touchY = backEventHelper.touchYOf(backEvent);
        float progress = backEventHelper.progressOf(backEvent);
        int swipeEdge = backEventHelper.swipeEdgeOf(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}
