package ui

import android.os.Build
import android.view.WindowManager

/** Window helpers for the app's dialogs. */
object WindowUtils {
    /** Blurs what lies behind a dialog window (API 31+; the caller sets FLAG_BLUR_BEHIND). */
    @JvmStatic
    fun applyBlurBehind(attributes: WindowManager.LayoutParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 24 px. Below API 31 the attributes are left unchanged.
            attributes.blurBehindRadius = 24
        }
    }
}
