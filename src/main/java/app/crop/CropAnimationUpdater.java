/*
 * Animates a crop view's frame from a start rectangle towards an end rectangle, flagging the view
 * as animating while the animation runs.
 */
package app.crop;

import android.graphics.RectF;

import animation.AnimationCallback;
import me.dratadex.picker.crop.CropImageView;

public final class CropAnimationUpdater implements AnimationCallback {

    /**
     * startRect plus each delta gives the frame at progress 1, and endRect is the exact frame set
     * at the end.
     */
    public final CropImageView cropView;
    public final RectF startRect;
    public final float deltaLeft;
    public final float deltaTop;
    public final float deltaRight;
    public final float deltaBottom;
    public final RectF endRect;

    public CropAnimationUpdater(CropImageView cropView, RectF startRect,
                                float deltaLeft, float deltaTop,
                                float deltaRight, float deltaBottom,
                                RectF endRect) {
        this.cropView = cropView;
        this.startRect = startRect;
        this.deltaLeft = deltaLeft;
        this.deltaTop = deltaTop;
        this.deltaRight = deltaRight;
        this.deltaBottom = deltaBottom;
        this.endRect = endRect;
    }

    @Override
    public final void onAnimationUpdate(float progress) {
        // Each edge moves linearly with progress. Example: left 10, deltaLeft 40 and progress 0.5
        // give a left edge of 30. A new RectF is built on every update and the view is redrawn.
        this.cropView.frameRect = new RectF(
                this.startRect.left + this.deltaLeft * progress,
                this.startRect.top + this.deltaTop * progress,
                this.startRect.right + this.deltaRight * progress,
                this.startRect.bottom + this.deltaBottom * progress);
        this.cropView.invalidate();
    }

    @Override
    public final void onAnimationStart() {
        this.cropView.isAnimating = true;
    }

    @Override
    public final void onAnimationEnd() {
        // Snaps the frame to endRect rather than to the last interpolated value, so the final
        // frame is exact, then clears the animating flag.
        this.cropView.frameRect = this.endRect;
        this.cropView.invalidate();
        this.cropView.isAnimating = false;
    }
}
