package app.poll.actions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.util.ViewUtils
import ui.fragments.GuardFragment
import ui.fragments.RegisterFragment

/**
 * One listener serves four screens, and screenType selects which class reference is cast to: 0
 * lands, 1 guard, 2 register, anything else safety.
 */
class SearchEditorActionListener : TextView.OnEditorActionListener{
    private val screenType:Int
    private val reference:Any
    constructor(screenType:Int,reference:Any){
        this.screenType = screenType
        this.reference = reference
    }
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (screenType) {
            1 -> {
                val viewReference =
                    reference as GuardFragment
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtils.hideKeyBoard(viewReference.binding.editSearch)
                    val keyword: String = viewReference.binding.editSearch.text.toString().trim()
                    // Guard search has no length limit, so clearing the field to empty reloads the
                    // full list.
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
                    // Register search needs any non-empty keyword that differs from the last one.
                    if (keyword.isNotEmpty() && viewReference.searchText != keyword) {
                        viewReference.searchText = keyword
                        viewReference.loadCompanies(0)
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

}
