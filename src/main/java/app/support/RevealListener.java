/*
 * Every kind takes the same default branch: target is cast to a View and made VISIBLE when the
 * animation starts, so the view can begin hidden.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Makes the revealed view visible as the reveal starts. */
public final class RevealListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public RevealListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            default:
                ((View) target).setVisibility(View.VISIBLE);
        }
    }
}
