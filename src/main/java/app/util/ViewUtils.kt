package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.animation.ObjectAnimator
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupMenu
import com.google.android.material.textfield.TextInputLayout

/** View and device helpers shared by the screens. */
object ViewUtils {
    /**
     * A null from the settings provider becomes an empty string, so callers never get null.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Runs action with the clicked view on every click of view. */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Any?) {
        // The action's return value is ignored. Any? lets both Kotlin lambdas and Java Function1
        // objects be passed.
        view.setOnClickListener { action(it) }
    }

    /** Shakes the view sideways to point at a field that failed validation. */
    @JvmStatic
    fun markInvalid(view: View) {
        // The offsets are pixels, not dp: 16, -16, 10, -10, then 0, over 400 ms. The view ends
        // where it started.
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, 16f, -16f, 10f, -10f, 0f).setDuration(400).start()
    }

    /** Clears layout's error whenever the text of editText changes. */
    @JvmStatic
    fun clearErrorOnInput(layout: TextInputLayout, editText: EditText) {
        // Each call adds one more watcher, so calling it twice on a field adds two.
        editText.addTextChangedListener(watchers.ErrorClearingWatcher(layout, 1))
    }

    /** GONE when hide is true, else VISIBLE. */
    @JvmStatic
    fun setGone(view: View, hide: Boolean) {
        view.visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** Hides the soft keyboard shown for view. */
    @JvmStatic
    fun hideKeyBoard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the menu anchored on view (without the items whose ids are in hidden) and hands the chosen item to onItem. */
    @JvmStatic
    fun showPopupMenu(view: View, menuRes: Int, hidden: ArrayList<Int>?, onItem: (MenuItem) -> Any?) {
        val popup = PopupMenu(view.context, view)
        popup.menuInflater.inflate(menuRes, popup.menu)
        // Items are removed after inflation. removeItem does nothing for an id the menu does not
        // hold.
        hidden?.forEach { popup.menu.removeItem(it) }
        // Returning true marks the click as handled, whatever onItem returns.
        popup.setOnMenuItemClickListener { onItem(it); true }
        popup.show()
    }
}
