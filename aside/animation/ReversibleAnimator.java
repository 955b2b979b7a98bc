/*
 * Plays an AnimationDrawable's frames, forward or backward, by animating its "currentIndex"
 * property with an ObjectAnimator. A FrameInterpolator holding each frame's duration in playback
 * order times the steps. start, stop (as cancel) and reverse all forward to that animator.
 */
package animation;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;

import app.barcode.DrawableTransition;

import animutil.AnimatorHelper;

public final class ReversibleAnimator extends DrawableTransition {

    @Override
    public final boolean isReversed() {
        return reversed;
    }

    public final ObjectAnimator animator;
    public final boolean reversed;

    public ReversibleAnimator(AnimationDrawable animationDrawable, boolean reverse, boolean reversed) {
        int numberOfFrames = animationDrawable.getNumberOfFrames();
        // With 4 frames, reverse runs index 3 down to 0 instead of 0 up to 3.
        int firstFrame = reverse ? numberOfFrames - 1 : 0;
        int lastFrame = reverse ? 0 : numberOfFrames - 1;
        FrameInterpolator interpolator = new FrameInterpolator();
        int frameCount = animationDrawable.getNumberOfFrames();
        interpolator.frameCount = frameCount;
        int[] durations = interpolator.durations;
        // The array is replaced only when it is missing or too short, so it may be longer than
        // frameCount.
        if (durations == null || durations.length < frameCount) {
            interpolator.durations = new int[frameCount];
        }
        // Store each frame's duration in playback order and sum them up.
        int[] frameDurations = interpolator.durations;
        int totalDuration = 0;
        for (int i = 0; i < frameCount; i++) {
            // Reversed playback reads durations from the last frame back: frames of 100, 50 and
            // 200 ms are stored as 200, 50, 100, totalling 350.
            int duration = animationDrawable.getDuration(reverse ? frameCount - i - 1 : i);
            frameDurations[i] = duration;
            totalDuration += duration;
        }
        interpolator.totalDuration = totalDuration;
        ObjectAnimator animator =
                ObjectAnimator.ofInt(animationDrawable, "currentIndex", new int[]{firstFrame, lastFrame});
        AnimatorHelper.setAutoCancel(animator, true);
        animator.setDuration(interpolator.totalDuration);
        animator.setInterpolator(interpolator);
        // reversed only sets what isReversed reports; the playback direction comes from reverse.
        this.reversed = reversed;
        this.animator = animator;
    }

    @Override
    public final void reverse() {
        animator.reverse();
    }

    @Override
    public final void start() {
        animator.start();
    }

    @Override
    public final void stop() {
        animator.cancel();
    }
}
