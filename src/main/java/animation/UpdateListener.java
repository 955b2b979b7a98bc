package animation;

import android.animation.ValueAnimator;

import me.dratadex.hodhodassistant.components.QrScannerOverlay;

/**
 * Animator update listener; kind picks the target. Kind 4: grows the QrScannerOverlay's frame from
 * its centre to a square of 70% of the view's smaller side. Kind 5: sets a MaterialCardView's
 * stroke width to the animated int (picker row selection).
 */
public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Any kind other than 5 is handled as the overlay case, so target must then be a
     * QrScannerOverlay.
     */
    public final int kind;
    public final Object target;

    public UpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 5:
                ((com.google.android.material.card.MaterialCardView) target).setStrokeWidth((Integer) animator.getAnimatedValue());
                return;
            default:
                QrScannerOverlay overlay = (QrScannerOverlay) target;
                float fraction = (float) animator.getAnimatedValue();
                // Half the side is 0.35 of the smaller side times the fraction. On a 1000x600 view
                // at fraction 1 that gives 210, a 420-pixel square.
                float half = Math.min(overlay.getWidth(), overlay.getHeight()) * 0.35f * fraction;
                float cx = overlay.getWidth() / 2f;
                float cy = overlay.getHeight() / 2f;
                overlay.frameRect.set(cx - half, cy - half, cx + half, cy + half);
                // Only the rect changed, so a redraw has to be requested.
                overlay.invalidate();
        }
    }
}
