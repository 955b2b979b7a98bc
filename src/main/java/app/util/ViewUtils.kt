package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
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
}
