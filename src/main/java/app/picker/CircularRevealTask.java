/*
 * When run, starts a circular reveal animation on the view with the given duration. Because
 * reverse is false, the centre sits at the bottom edge plus the bottom padding. The final radius
 * reaches the farthest corner from that centre.
 */
package app.picker;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.support.RevealListener;
import kotlin.jvm.internal.Intrinsics;

// Reveals the view with a circle growing from its horizontal center
public final class CircularRevealTask implements Runnable {
    public final boolean reverse = false;
    public final View view;
    public final long durationMs;

    public CircularRevealTask(LinearLayoutCompat layout, long duration) {
        this.view = layout;
        this.durationMs = duration;
    }

    @Override
    public final void run() {
        // Sizes are read when run executes, so it must run after layout; before layout, width and
        // height are 0 and the radius comes only from the padding.
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        int centerY = reverse ? 0 : view.getHeight() + view.getPaddingBottom();
        int centerX = view.getWidth() / 2;
        int reachX = view.getWidth() - centerX;
        if (centerX >= reachX) {
            reachX = centerX;
        }
        int reachY = view.getHeight() - centerY;
        if (centerY >= reachY) {
            reachY = centerY;
        }
        // Radius is hypot(max(centerX, width-centerX), max(centerY, height-centerY)); for example,
        // width 300, height 200 and paddingBottom 20 give centre (150, 220) and radius hypot(150,
        // 220) ≈ 266.3.
        Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, 0.0f, (float) Math.hypot(reachX, reachY));
        revealAnimator.addListener(new RevealListener(14, view));
        revealAnimator.setDuration(this.durationMs);
        revealAnimator.start();
    }
}
