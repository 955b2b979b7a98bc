/*
 * Packs several RegisterFragment callbacks into one Function1, and kind picks the action. Kind 3
 * opens a ChoiceDialog wired to a kind 2 handler. Kind 2 opens CreateCompanyDialog for the given
 * ModelCompany, wired to a kind 1 handler. Kind 1 puts the result at the top of the list. Kind 0
 * fits the list and add button to a bottom inset, and any other kind resets the search.
 */
package ui.fragments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.ui.dialogs.CreateCompanyDialog
import app.dialogs.ChoiceDialog
import kotlin.jvm.internal.Lambda
import me.dratadex.hodhodassistant.activities.MainActivity
import me.dratadex.hodhodassistant.models.ModelCompany
import android.util.TypedValue
import util.DimenUtils

/**
 * kind fixes both the type that invoke casts p1 to and the action taken; the 1 passed to Lambda is
 * the arity.
 */
class CompanyHandler(val owner: RegisterFragment, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                // bottom inset: extra list padding and add-button margin
                val space = p1 as Int
                val list = owner.binding.listCompanies
                // Bottom padding is the inset plus 88 dip as DimenUtils converts it, truncated to
                // Int; with space 48 and a converted value of 176.0 it becomes 224.
                list.setPaddingRelative(list.paddingStart,list.paddingTop,list.paddingEnd,space + DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88f).toInt())

                val oldParams = owner.binding.fabAddCompany.layoutParams as ViewGroup.MarginLayoutParams
                oldParams.bottomMargin = space + DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f).toInt()
                // The params object is assigned back so the button takes up the changed margin.
                owner.binding.fabAddCompany.layoutParams  = oldParams
            }
            2 -> onCompanyReceived(p1 as ModelCompany)
            // Kinds 1 and 2 both land in onCompanyReceived, which branches on kind again.
            1 -> onCompanyReceived(p1 as ModelCompany)
            3 -> handleViewClick(p1 as View)
            else -> handleViewClick(p1 as View)
        }
    }

    fun onCompanyReceived(item: ModelCompany) {
        when(kind) {
            1 -> {
                owner.adapter.items.add(0,item)
                owner.adapter.notifyItemInserted(0)
                // Rebinds every row after the shift, not just the new row 0.
                owner.adapter.notifyItemRangeChanged(0,owner.adapter.items.size)
                owner.binding.listCompanies.visibility = View.VISIBLE
                owner.binding.layEmpty.visibility = View.GONE
            }
            else -> {
                CreateCompanyDialog(item, CompanyHandler(owner, 1))
                    .show((owner.requireActivity() as MainActivity).supportFragmentManager, "dcc")
            }
        }
    }

    fun handleViewClick(clickedView: View) {
        when(kind) {
            3 -> {
                ChoiceDialog(owner.requireActivity() as MainActivity, CompanyHandler(owner, 2)).applyWindowLayout()
            }
            else -> {
                // The field is emptied and the keyboard hidden before the search state is reset.
                owner.binding.editSearch.setText("")
                val editSearch = owner.binding.editSearch
                val inputManager = editSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(editSearch.windowToken, 0)
                editSearch.clearFocus()
                // The fragment's searchText is reset to match the emptied field before
                // loadCompanies(0) is called.
                owner.searchText = ""
                owner.loadCompanies(0)
            }
        }
    }
}
