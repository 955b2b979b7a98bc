/*
 * Routes callbacks from the land-management screen to LandsManageActivity, with caseId choosing
 * the job: window insets, view clicks, a picked town, a new land, a loaded page, or a
 * forced-logout prompt. invoke casts its single argument to the type its case expects, so each
 * instance must be wired only to the callback that matches its caseId, or the cast throws
 * ClassCastException. Click cases 1, 3, 4 and 6 all go through handleClick, which switches on
 * caseId again, so case 6 lands in its else branch and requests location permissions. Dialog
 * confirmations and permission results are passed on to LandsManageAction instances.
 */
package app.actions

import android.Manifest
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.util.PermissionHelper
import app.dialogs.AlertDialog
import app.ui.dialogs.TownPickerSheet
import androidx.core.graphics.Insets
import app.support.DispatchAction
import util.DimenUtils
import kotlin.jvm.internal.Lambda
import me.dratadex.hodhodassistant.activities.LandsManageActivity
import me.dratadex.hodhodassistant.models.ModelLand
import me.dratadex.hodhodassistant.models.ModelTC

/**
 * Extends Lambda with arity 1 and implements (Any?) -> Any, so one object can be passed wherever a
 * one-argument callback is expected; every branch returns Unit.
 */
class LandsManageHandler(val activity: LandsManageActivity,val caseId:Int):Lambda<Any>(1),(Any?)-> Any {

    override 
    operator fun invoke(it: Any?): Any {
        when(caseId){
            0 -> {
                // Case 0 takes system bar insets: the top inset pads the app bar, and the bottom
                // inset is added to fixed dp spacing under the list and the add button.
                it as Insets
                activity.binding.appbarLayout.setPaddingRelative(
                    activity.binding.appbarLayout.paddingStart,
                    it.top,
                    activity.binding.appbarLayout.paddingEnd,
                    activity.binding.appbarLayout.paddingBottom
                )

                // The bottom padding keeps the last rows scrollable clear of the floating button;
                // if 88 dp converts to 176 px and the bottom inset is 48 px, the padding becomes
                // 224 px.
                activity.binding.listLands.setPaddingRelative(
                    activity.binding.listLands.paddingStart,
                    activity.binding.listLands.paddingTop,
                    activity.binding.listLands.paddingEnd,
                    DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 88f).toInt() + (it.bottom)
                )
                val params = activity.binding.fabAdd.layoutParams as ViewGroup.MarginLayoutParams
                // The changed params are assigned back to fabAdd so the view lays out again with
                // the new margin, which is 16 dp plus the bottom inset.
                params.bottomMargin = DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f).toInt() + (it.bottom)
                activity.binding.fabAdd.layoutParams = params
                return Unit
            }
            1 -> {
                handleClick(it as View)
                return Unit
            }
            2 -> {
                // Case 2 is the TownPickerSheet callback that handleClick creates in case 3.
                it as ModelTC
                activity.onTownSelected(it)
                return Unit
            }
            3 -> {
                handleClick(it as View)
                return Unit
            }
            4 -> {
                handleClick(it as View)
                return Unit
            }
            5 -> {
                it as ModelLand
                // The new land goes to position 0, and the range change then rebinds every row
                // because all existing positions moved down by one.
                activity.adapterManageLands.items.add(0,it)
                activity.adapterManageLands.notifyItemInserted(0)
                activity.adapterManageLands.notifyItemRangeChanged(0, activity.adapterManageLands.items.size)
                LandsManageActivity.updateListState(activity)
                return Unit
            }
            6 -> {
                handleClick(it as View)
                return Unit
            }
            7 -> {
                // Case 7 receives one page of lands; a page with fewer than 50 items marks the
                // last page, so no further page is requested.
                it as ArrayList<ModelLand>
                activity.isLoading = false
                if (it.size < 50) {
                    activity.isLastPage = true
                }
                (activity.adapterManageLands).run {
                    // curSize is read before the removal, so the kept items end at curSize - 1, where
                    // the new page's range starts.
                    val curSize = activity.adapterManageLands.items.size
                    // The list must be non-empty here. With 11 items and 50 new ones, index 10 is
                    // removed and the 50 inserts are reported from position 10, leaving 60 items.
                    val lastIndex = items.size - 1
                    items.removeAt(lastIndex)
                    notifyItemRemoved(lastIndex)
                    items.addAll(it)
                    notifyItemRangeInserted(curSize - 1, it.size)
                    // The add button and the controls are enabled again once the page has arrived.
                    activity.binding.fabAdd.show()
                    activity.binding.editSearch.isEnabled = true
                    activity.binding.btnBack.isEnabled = true
                    activity.binding.card.isEnabled = true
                    LandsManageActivity.updateListState(activity)
                }
                return Unit
            }
            else -> {
                // Any other caseId takes a Boolean and shows a non-cancelable dialog with the
                // negative button hidden, leaving only the confirm button, which hands off to
                // LandsManageAction case 5.
                it as Boolean
                val dialog = AlertDialog(activity, LandsManageAction(activity, 5)).apply {
                    this.title = "Login session expired"
                    this.message =
                        "توکن ورود حساب شما غیر معتبر است.\n" + "لطفا دوباره وارد شوید"
                    this.confirmText = "خروج از حساب"
                    this.cancelable = false
                    this.negativeButtonVisibility = View.GONE
                }
                dialog.showDialog()
                return Unit
            }
        }
    }
    /**
     * Does the click work for the caseId this handler was built with; the View argument does not
     * change which branch runs.
     */
    fun handleClick(v:View){
        when(caseId){
            4 -> {
                // Case 4 resets the search: it empties the field, hides the keyboard, drops the
                // keyword and reloads the lands from 0.
                activity.binding.editSearch.setText("")
                (activity.binding.editSearch.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(activity.binding.editSearch.windowToken, 0)
                activity.binding.editSearch.clearFocus()
                activity.searchKeyword = ""
                activity.loadLands(0)
            }
            3 -> {
                activity.binding.editSearch.clearFocus()
                (activity.binding.editSearch.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(activity.binding.editSearch.windowToken, 0)
                activity.binding.editSearch.clearFocus()
                // A new handler with caseId 2 receives the chosen ModelTC and forwards it to
                // onTownSelected.
                val townPicker = TownPickerSheet(
                    activity.towns,
                    LandsManageHandler(activity,2)
                )
                townPicker.show(activity.supportFragmentManager, "bct")
            }
            1 -> {
                // Logout happens only after confirmation, through LandsManageAction case 3.
                val dialog = AlertDialog(activity, LandsManageAction(activity, 3)).apply {
                    this.title = "خروج از حساب کاربری"
                    this.message = "آیا مطمئن به خروج از حساب کاربری خود هستید ؟"
                    this.confirmText = "خروج از حساب"
                }
                dialog.showDialog()
            }
            else -> {
                // Any other caseId asks for both coarse and fine location, and DispatchAction kind
                // 2 passes the result to LandsManageAction case 4.
                val allPermissions = arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                PermissionHelper.request(
                    activity,allPermissions, null,
                    DispatchAction(LandsManageAction(activity, 4), 2)
                )
            }
        }
    }
}
