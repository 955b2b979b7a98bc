/*
 * Runs one deferred action chosen by kind, kinds 7 through 16, after casting target to the type
 * that branch needs. A kind outside that range matches no branch, so run returns without doing
 * anything. The branches start an overshoot animation and focus a field to show the keyboard.
 * Others request a map, place a button above a screen offset, observe a bottom inset, enqueue a
 * request, or step a directory loader up one level. A wrong target type for a kind throws
 * ClassCastException when the task runs.
 */
package app.tasks

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import animation.UpdateListener
import api.ApiClient
import app.api.callbacks.ApiCallback
import app.ui.dialogs.QrScannerDialog
import network.RequestFactory
import util.DimenUtils

import app.ui.BaseActivity
import app.actions.ObserverAdapter
import me.dratadex.hodhodassistant.activities.MainActivity
import ui.fragments.ItemCallback
import ui.fragments.SafetyFragment
import app.ui.dialogs.CreateLandDialog
import com.google.android.gms.maps.SupportMapFragment
import me.dratadex.hodhodassistant.R

import me.dratadex.hodhodassistant.components.QrScannerOverlay
import android.os.Handler
import android.os.Looper
import browser.ListUpdate
import loader.DirectoryLoader
import android.content.Context
import android.view.inputmethod.InputMethodManager
import me.dratadex.hodhodassistant.databinding.CompanyFormBinding
import app.dialogs.ChoiceDialog
import me.dratadex.hodhodassistant.databinding.CodeEntryBinding
import ui.fragments.CompanyHandler
import ui.fragments.RegisterFragment
import ui.fragments.GarbageFragment
import ui.fragments.GarbageHandler

/** A delayed task, run by kind. */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            7 -> { target as QrScannerOverlay

                // Values go from 0 to 1 over 650 ms, and the overshoot interpolator pushes them
                // past 1 before they settle. Every frame is passed to an UpdateListener of kind 4
                // for the overlay.
                ValueAnimator.ofFloat(0f, 1f).apply {

                    addUpdateListener(UpdateListener(4, target))

                    interpolator = OvershootInterpolator()

                    duration = 650

                    start()

                }

            }

            8 ->{

                target as ChoiceDialog

                (target.binding as CodeEntryBinding).editCodeId.requestFocus()

                with((target.binding as CodeEntryBinding).editCodeId){

                    // The keyboard is asked for only when focus is granted. The unconditional
                    // requestFocus above ignores its result.
                    if (requestFocus()){

                        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        service.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

                    }

                }


            }

            9 ->{

                target as ChoiceDialog

                (target.binding as CompanyFormBinding).editCompanyNameFa.requestFocus()

                // This is the same sequence as kind 8, applied to editCompanyNameFa; a binding
                // that is not a CompanyFormBinding throws on the cast.
                with((target.binding as CompanyFormBinding).editCompanyNameFa){

                    if (requestFocus()){

                        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        service.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

                    }

                }

            }

            10 ->{

                target as CreateLandDialog

                // The dialog may be closed within the delay; then there is no map to ask for.
                if (!target.isAdded) return

                // If the child map fragment is missing, nothing is requested. Otherwise target
                // gets the map through its OnMapReadyCallback.
                val fragment = (target.childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?)

                if (fragment != null) fragment.getMapAsync(target)

            }

            11 ->{

                target as QrScannerDialog

                val view = target.binding.btnLight

                with((view.layoutParams as ViewGroup.MarginLayoutParams)) {

                    // The bottom margin is the activity's bottom inset plus 36 dp, so the button
                    // sits above that inset.
                    val size = (target.requireActivity() as BaseActivity).locationOnScreen[1] + DimenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f).toInt()

                    // Example: a value of 100 at index 1, with 36 dp converting to 108 px at 3x
                    // density, gives a bottom margin of 208. requireActivity throws if the dialog
                    // is detached.
                    bottomMargin = size

                    // Reassigning the params triggers a new layout, so the margin takes effect.
                    view.layoutParams = this

                }

            }

            12 ->{

                // viewLifecycleOwner ties the observer to the fragment's view, so it stops getting
                // insets once the view is destroyed. Reading the owner before the view exists
                // throws.
                target as GarbageFragment

                (target.requireActivity() as MainActivity).bottomInset.observe(target.viewLifecycleOwner, ObserverAdapter(GarbageHandler(target, 0), 3))

            }

            13 ->{

                // This is the same as kind 12 with CompanyHandler and adapter kind 4; kind 14 uses
                // ItemCallback and adapter kind 6.
                target as RegisterFragment

                (target.requireActivity() as MainActivity).bottomInset.observe(target.viewLifecycleOwner, ObserverAdapter(CompanyHandler(target, 0), 4))

            }

            14 ->{

                target as SafetyFragment

                (target.requireActivity() as MainActivity).bottomInset.observe(target.viewLifecycleOwner, ObserverAdapter(ItemCallback(target, 2), 6))
            }

            15 ->{

                target as Function0<*>

                val request = RequestFactory.create(ApiClient.getInstance().users.readTownAndCats)

                // The method is set to 4 before build. The built request is enqueued with target
                // wrapped in an ApiCallback of kind 3.
                request.method = 4

                request.build().enqueue(ApiCallback(target, 3))


            }

            16 -> { target as DirectoryLoader

                // The check is an exact string comparison. At that path the loader stays where it
                // is and no update is posted.
                if (target.currentDir.absolutePath == "/storage/emulated/0") return
                // parentFile!! throws NullPointerException when the directory has no parent.
                target.currentDir = target.currentDir.parentFile!!
                val list = target.loadEntries()
                // Entries load on the current thread; only the list update is posted to the main
                // looper.
                Handler(Looper.getMainLooper()).post(ListUpdate(target, list, 1))

            }

        }

    }

}
