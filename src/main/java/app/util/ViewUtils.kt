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

    /** GONE when hide is true, else VISIBLE. */
    @JvmStatic
    fun setGone(view: View, hide: Boolean) {
        view.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** Hides the soft keyboard shown for view. */
    @JvmStatic
    fun hideKeyBoard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
