/*
 * Handles the keyboard search action for four screens. The integer screenType picks the screen,
 * and reference is cast to its class: 0 is LandsManageActivity, 1 is GuardFragment, 2 is
 * RegisterFragment and any other value is SafetyFragment. On the search action, each branch hides
 * the keyboard, trims the search field text and stores it as the screen's keyword. It starts that
 * screen's load only when the text passes that branch's check and differs from the stored keyword.
 * The search action is always reported as consumed, and any other action returns false so default
 * handling continues.
 */
package app.actions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import me.dratadex.hodhodassistant.activities.LandsManageActivity
import me.dratadex.hodhodassistant.activities.MainActivity
import ui.fragments.SafetyFragment
import app.util.ViewUtils
import ui.fragments.GuardFragment
import ui.fragments.RegisterFragment

class SearchEditorActionListener : TextView.OnEditorActionListener{
    private val screenType:Int
    /**
     * Must be an instance of the class that screenType selects, or the cast in onEditorAction
     * throws ClassCastException.
     */
    private val reference:Any
    constructor(screenType:Int,reference:Any){
        this.screenType = screenType
        this.reference = reference
    }
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (screenType) {
            0 -> {
                val viewReference =
                    reference as LandsManageActivity
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtils.hideKeyBoard(viewReference.binding.editSearch)
                    val keyword: String =
                        viewReference.binding.editSearch.text.toString().trim()
                    // Needs at least 3 characters, so "ab" does nothing. Re-entering the current
                    // keyword is skipped so the list is not reloaded, and page 0 restarts paging
                    // from the top.
                    if (keyword.length >= 3 && viewReference.searchKeyword != keyword) {
                        viewReference.searchKeyword = keyword
                        viewReference.loadLands(0)
                    }
                    return true
                }
                return false
            }
            1 -> {
                val viewReference =
                    reference as GuardFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtils.hideKeyBoard(viewReference.binding.editSearch)
                    val keyword: String = viewReference.binding.editSearch.text.toString().trim()
                    // There is no length check here, so clearing the field still triggers a reload
                    // when a keyword was stored before.
                    if (viewReference.searchKeyword != keyword) {
                        viewReference.searchKeyword = keyword
                        viewReference.loadExitBills()
                    }
                    return true
                }
                return false
            }
            2 -> {
                val viewReference =
                    reference as RegisterFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtils.hideKeyBoard(viewReference.binding.editSearch)
                    val keyword: String =
                        viewReference.binding.editSearch.text.toString().trim()
                    // Empty text is ignored, so clearing the field does not change the stored
                    // searchText through this path.
                    if (keyword.isNotEmpty() && viewReference.searchText != keyword) {
                        viewReference.searchText = keyword
                        viewReference.loadCompanies(0)
                    }
                    return true
                }
                return false
            }
            else->{
                val viewReference =
                    reference as SafetyFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtils.hideKeyBoard(viewReference.binding.editSearch)
                    val keyword: String =
                        viewReference.binding.editSearch.text.toString().trim()
                    // length > 2 is the same minimum as the length >= 3 used for screen 0.
                    if (keyword.length>2 && viewReference.searchText != keyword) {
                        viewReference.searchText = keyword
                        (viewReference.requireActivity() as MainActivity).setLoading("searchSafety",true);
                        viewReference.loadSearchSafetyItems(viewReference.searchText, viewReference::updateSearchPage,viewReference::updateSearchState)
                    } else if(keyword.length<3){
                        Toast.makeText(viewReference.requireContext(), "لطفا از 3 حرف به بیشتر استفاده کنید", Toast.LENGTH_SHORT).show()
                    }
                    return true
                }
                return false
            }
        }
    }

}
