package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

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

    /** Shows the menu anchored on view (without the items whose ids are in hidden) and hands the chosen item to onItem. */
    @JvmStatic
    fun showPopupMenu(view: View, menuRes: Int, hidden: ArrayList<Int>?, onItem: (MenuItem) -> Any?) {
        val popup = PopupMenu(view.context, view)
        popup.menuInflater.inflate(menuRes, popup.menu)
        hidden?.forEach { popup.menu.removeItem(it) }
        popup.setOnMenuItemClickListener { onItem(it); true }
        popup.show()
    }
}
