// Stand-in for the app's ExpandableLayout (a copy of cachapa's ExpandableLayout, not served): a
// FrameLayout that shows or hides its content, animating its height.
package me.dratadex.hodhodassistant.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Animates the height over a fixed 200 ms and reads only el_expanded. The library class it
 * imitates also honours duration, orientation and parallax attributes and keeps its state across
 * recreation.
 */
public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        expanded = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "el_expanded", false);
        setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    public void setExpanded(boolean expand) {
        if (expand == expanded) return;
        expanded = expand;
        if (expand) setVisibility(View.VISIBLE);
        measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        int full = getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(expand ? 0 : full, expand ? full : 0).setDuration(200);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) return;
            boolean done = a.getAnimatedFraction() >= 1f;
            lp.height = done ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) a.getAnimatedValue();
            setLayoutParams(lp);
            if (done && !expanded) setVisibility(View.GONE);
        });
        animator.start();
    }
}
