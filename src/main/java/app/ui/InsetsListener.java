/*
 * On each insets pass, slots 0 and 1 of locationOnScreen are overwritten with the top and bottom
 * bar sizes, for example 24 and 48 pixels. kind is stored but never read.
 */
package app.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ui.BaseActivity;

/**
 * Keeps the system bars' top and bottom insets in the activity's locationOnScreen and hands the
 * insets to its insetsCallback.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final BaseActivity activity;

    public InsetsListener(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        activity.locationOnScreen[0] = systemBars.top;
        activity.locationOnScreen[1] = systemBars.bottom;
        if (activity.insetsCallback != null) {
            activity.insetsCallback.invoke(systemBars);
        }
        // The insets are returned unchanged and unconsumed, so child views still receive them.
        return windowInsets;
    }
}
