/*
 * Configures a Material bottom sheet dialog each time it is shown. onShow finds the sheet's
 * container view, clears its background and puts it in the expanded state, then applies extra
 * behavior flags depending on variant. It reads the container through the dialog it was built
 * with, so it belongs on that same dialog as its show listener.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import me.dratadex.hodhodassistant.R

// Shared show listener for the bottom sheet dialogs; the variant picks the sheet settings.
class DialogShowListener(
    dialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    val variant: Int
) : DialogInterface.OnShowListener {

    /**
     * Kept as a plain Dialog because only findViewById is used on it after construction.
     */
    val dialog: Dialog = dialog

    override fun onShow(dialogInterface: DialogInterface?) {
        when (variant) {
            // Variant 1 alone also sets isDraggable to false. Variants 0 and 2 differ from it only there and
            // match each other.
            1 -> {
                // The cast throws if the sheet view is missing or is not a FrameLayout.
                // BottomSheetBehavior.from also throws if the view has no BottomSheetBehavior in
                // its layout params.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                // Clearing the container's background lets the inflated content's own background
                // show instead.
                bottomSheet.setBackgroundResource(android.R.color.transparent)
                // STATE_EXPANDED opens the sheet at full height rather than at its peek height.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
                BottomSheetBehavior.from(bottomSheet).isDraggable = false
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
            2 -> {
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                bottomSheet.setBackgroundResource(android.R.color.transparent)
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
                // skipCollapsed makes the sheet go straight from expanded to hidden when dragged
                // down, without stopping at the collapsed state.
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
            0 -> {
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                bottomSheet.setBackgroundResource(android.R.color.transparent)
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
                BottomSheetBehavior.from(bottomSheet).skipCollapsed = true
            }
            else -> {
                // Unknown variants expand the sheet but leave skipCollapsed unchanged.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
                bottomSheet.setBackgroundResource(android.R.color.transparent)
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }
}
