package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.animation.ObjectAnimator
import android.view.View

/** View and device helpers shared by the screens. */
object ViewUtils {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Runs action with the clicked view on every click of view. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) {
        view.setOnClickListener { action(it) }
    }

    /** Shakes the view sideways to point at a field that failed validation. */
    @JvmStatic
    fun markInvalid(view: View) {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 16f, -16f, 10f, -10f, 0f).setDuration(400).start()
    }
}
