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

    public CircularRevealTask(LinearLayoutCompat _view, long _durationMs) {
        this.view = _view;
        this.durationMs = _durationMs;
    }

    @Override
    public final void run() {
        View view = this.view;
        Intrinsics.checkNotNullParameter(view, "$view");
        // With reverse false, the centre lies below the bottom edge, at height plus bottom
        // padding.
        int i3 = reverse ? 0 : view.getHeight() + view.getPaddingBottom();
        // Width 101 gives a centre of 50, and the larger half, 51, is used so the circle reaches
        // the far side.
        int width = view.getWidth() / 2;
        int width2 = view.getWidth() - width;
        if (width >= width2) {
            width2 = width;
        }
        // Height 200 with padding 10 gives a centre at 210, so height - 210 is -10 and the
        // vertical reach becomes 210.
        int height = view.getHeight() - i3;
        if (i3 >= height) {
            height = i3;
        }
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(view, width, i3, 0.0f, (float) Math.hypot(width2, height));
        createCircularReveal.addListener(new RevealListener(14, view));
        createCircularReveal.setDuration(this.durationMs);
        createCircularReveal.start();
    }
}
