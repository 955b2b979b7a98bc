/*
 * Serves GarbageFragment as one Function1 whose action depends on kind. The list-loaded branch,
 * taken by any kind other than 0, 1 or 2, installs a new GarbageAdapter. Kind 1 later relies on
 * that adapter to put new items at the top. Kind 2 opens AddGarbageDialog with a kind 1 handler as
 * its callback, so a saved item flows back into that adapter. Kind 0 fits the list and add button
 * to a bottom inset, as the other fragments do.
 */
package ui.fragments

import app.adapters.GarbageAdapter
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import actions.ConnectionFailedAction
import dialogs.AddGarbageDialog
import kotlin.jvm.internal.Lambda
import me.dratadex.hodhodassistant.R
import me.dratadex.hodhodassistant.activities.MainActivity
import me.dratadex.hodhodassistant.models.ModelGarbage
import ui.WindowUtils
import android.util.TypedValue
import util.DimenUtils

class GarbageHandler(val owner: GarbageFragment, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {


    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // bottom inset: extra list padding and add-button margin
                val space = p1 as Int
                val list = owner.binding.list
                // List padding is the inset plus 88 dip, and the button margin below is the inset
                // plus 16 dip, both truncated to Int.
                list.setPaddingRelative(list.paddingStart,list.paddingTop,list.paddingEnd,space + DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88f).toInt())

                val oldParams = owner.binding.fabAdd.layoutParams as ViewGroup.MarginLayoutParams
                oldParams.bottomMargin = space + DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f).toInt()
                owner.binding.fabAdd.layoutParams  = oldParams
            }
            1 -> {
                val item = p1 as ModelGarbage
                // Requires adapterGarbage to have been set by the list-loaded branch first.
                owner.adapterGarbage.items.add(0,item)
                owner.adapterGarbage.notifyItemInserted(0)
                owner.adapterGarbage.notifyItemRangeChanged(0,owner.adapterGarbage.items.size)
                GarbageFragment.updateEmptyState(owner)
            }
            2 -> {
                // open the dialog for adding garbage
                p1 as View

                val activity = owner.requireActivity() as MainActivity
                // The new kind 1 handler is what receives the item the dialog produces.
                val dialog = AddGarbageDialog(activity, owner.user, GarbageHandler(owner,1))
                dialog.window!!.setWindowAnimations(R.style.DialogAnimations)
                val manager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // The SDK check comes first and && short-circuits, so isCrossWindowBlurEnabled,
                // added in API 31, is only read on S or later; when it reports false, the plain
                // dim path is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && manager.isCrossWindowBlurEnabled) {
                    dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                    WindowUtils.applyBlurBehind(dialog.window!!.attributes)
                    dialog.window!!.setDimAmount(0.4f)
                } else {
                    // Without blur, a stronger dim of 0.6 is used instead of 0.4.
                    dialog.window!!.setDimAmount(0.6f)
                }
                dialog.show()
                // The size is set after show(), on the created window: 90% of the screen width, so
                // 1080 px gives 972, with the height wrapping the content.
                val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                dialog.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            else -> {
                val items = p1 as ArrayList<ModelGarbage>
                //list loaded
                owner.binding.fabAdd.show()
                owner.binding.progressBar.visibility = View.GONE

                val userId = owner.user._id

                // Each load builds a new adapter around the given list, passing the user's id as a
                // string.
                owner.adapterGarbage = GarbageAdapter(
                    owner.requireActivity() as MainActivity,
                    items,
                    ConnectionFailedAction(11, owner),
                    userId.toString()
                    )

                owner.binding.list.adapter = owner.adapterGarbage
                GarbageFragment.updateEmptyState(owner)
            }
        }
    }

}
