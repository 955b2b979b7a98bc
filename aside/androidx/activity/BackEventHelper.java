/*
 * Stateless singleton around the platform BackEvent: create builds an event from touch
 * coordinates, progress and swipe edge, and each getter reads one of those values back.
 * BackEventCompat uses the getters to take a snapshot.
 */
package androidx.activity;

import android.window.BackEvent;

import runtime.Intrinsics;

public final class BackEventHelper {

    public static final BackEventHelper INSTANCE = new BackEventHelper();

    public final BackEvent create(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float progressOf(BackEvent backEvent) {
        // Every getter rejects a null event before calling the platform method.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int swipeEdgeOf(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float touchXOf(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float touchYOf(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
