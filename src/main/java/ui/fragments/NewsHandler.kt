/*
 * Serves NewsFragment as one Function1 whose action is picked by kind, with numbering that differs
 * from the other handlers. Kind 0 installs the loaded news in a new ItemListAdapter, kind 1 fits
 * the list and add button to a bottom inset, and kind 2 puts a saved item at the top. Any other
 * kind opens CreateNewsDialog, which gets a kind 2 handler as onSaved, so a saved item returns
 * through this class into the adapter built by kind 0.
 */
package ui.fragments

import app.adapters.ItemListAdapter
import android.view.View
import android.view.ViewGroup
import app.ui.dialogs.CreateNewsDialog
import kotlin.jvm.internal.Lambda
import me.dratadex.hodhodassistant.activities.MainActivity
import me.dratadex.hodhodassistant.models.ModelNews
import app.support.AppHelpers
import android.util.TypedValue
import util.DimenUtils

class NewsHandler(val owner: NewsFragment, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit>{

    override fun invoke(p1: Any?) {
        when(kind){
            0 -> {
                val list = p1 as ArrayList<ModelNews>
                owner.binding.fabAdd.show()
                owner.binding.progressBar.visibility =  View.GONE
                owner.adapterNews = ItemListAdapter(owner.requireActivity() as MainActivity,list, 1)
                owner.binding.list.adapter = owner.adapterNews
                NewsFragment.updateEmptyView(owner)
            }
            1 -> {
                // bottom inset: extra list padding and add-button margin
                val space = p1 as Int
                val list = owner.binding.list
                list.setPaddingRelative(list.paddingStart,list.paddingTop,list.paddingEnd,space + DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88f).toInt())

                val oldParams = owner.binding.fabAdd.layoutParams as ViewGroup.MarginLayoutParams
                oldParams.bottomMargin = space + DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f).toInt()
                owner.binding.fabAdd.layoutParams  = oldParams
            }
            2 -> {
                val item = p1 as ModelNews
                owner.adapterNews.items.add(0,item)
                // Here the empty view is updated before the insert notifications, unlike the
                // garbage flow.
                NewsFragment.updateEmptyView(owner)
                owner.adapterNews.notifyItemInserted(0)
                owner.adapterNews.notifyItemRangeChanged(0,owner.adapterNews.items.size)
                // After the insert is notified, DelayedAction(owner, 1) is queued with a 200 ms
                // delay.
                AppHelpers.postDelayedOnMain(DelayedAction(owner, 1), 200L)
            }
            else -> {
                p1 as View
                // Each open starts from a fresh ModelNews.
                CreateNewsDialog().apply {
                    this.news = ModelNews()
                    this.onSaved = NewsHandler(owner, 2)
                }.show((owner.requireActivity() as MainActivity).supportFragmentManager, "dcn")
            }
        }
    }
}
