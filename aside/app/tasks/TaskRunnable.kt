/*
 * Runs one deferred UI, storage, messaging, network or file-browsing action, chosen by kind, on an
 * untyped target. Each branch first casts target to the type it expects, so a kind paired with the
 * wrong target throws ClassCastException when the task runs, not when it is posted. Kinds 0
 * through 15 are matched exactly. Any other value, negative ones included, falls to the last
 * branch, which treats target as a DirectoryLoader. The runnable keeps only its two constructor
 * values, so every run of one instance takes the same branch, though the directory branch changes
 * the loader each time.
 */
package app.tasks

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager

import com.google.android.gms.maps.SupportMapFragment
import me.dratadex.hodhodassistant.databinding.CompanyFormBinding
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout

import animation.UpdateListener
import api.ApiClient
import app.api.callbacks.ApiCallback
import app.dialogs.ChoiceDialog
import app.ui.dialogs.CreateLandDialog
import app.ui.dialogs.QrScannerDialog
import browser.ListUpdate
import me.dratadex.hodhodassistant.databinding.CodeEntryBinding
import loader.DirectoryLoader
import inputs.DropdownIconDelegate
import inputs.IconDelegate
import messaging.BindRequest
import platform.Dimensions
import platform.ModuleNameMap
import platform.Store
import registration.Registrar
import ui.fragments.CompanyHandler
import ui.fragments.GarbageFragment
import ui.fragments.GarbageHandler
import ui.fragments.ItemCallback
import ui.fragments.RegisterFragment
import ui.fragments.SafetyFragment
import network.RequestFactory

import app.ui.BaseActivity
import app.actions.ObserverAdapter

import me.dratadex.hodhodassistant.App
import me.dratadex.hodhodassistant.R
import me.dratadex.hodhodassistant.activities.MainActivity
import me.dratadex.hodhodassistant.components.QrScannerOverlay

/**按类型执行的延迟任务*/
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    /**
     * Branches that touch views, such as 3, 7, 8 and 11, rely on the poster running this on the
     * main thread.
     */
    override fun run() {
        when (kind) {
            0 -> {

                target as ModuleNameMap

                // The flag is cleared before either branch below runs, so it reads false again
                // whichever path is taken.
                target.posted = false

                val b = (target.behavior as SideSheetBehavior<*>).viewDragHelper

                // While the drag helper reports that it is still moving, settling goes on toward
                // targetState. When there is no helper or it has stopped, the else branch decides
                // the final state.
                if (b != null && b.continueSettling()) {

                    target.settleTo(target.targetState)

                } else {

                    val behavior = target.behavior as SideSheetBehavior<*>

                    // Only a behavior still in state 2 is moved to targetState; any other state is
                    // left unchanged.
                    if (behavior.state == 2) {

                        behavior.setStateInternal(target.targetState)

                    }

                }

            }

            1 -> {

                target as IconDelegate

                target.animateIcon(true)

            }

            2 -> {

                target as DropdownIconDelegate

                // Popup visibility is read once, so the icon and the stored flag both come from
                // the same value.
                val b = target.autoCompleteView.isPopupShowing

                target.updateIcon(b)

                target.popupShowing = b

            }

            3 -> {

                target as TextInputLayout

                // The !! throws NullPointerException when the layout has no edit text attached.
                val h = target.editText!!

                h.requestLayout()

            }

            4 -> {

                target as Registrar

                val j = Registrar.LOCK

                target.refresh(false)

            }

            5 -> { target as Store

                // Holding the queue's monitor keeps other code that locks the same queue from
                // changing it while it is joined and saved.
                synchronized(target.queue) {

                    val editor = target.preferences.edit()

                    // every entry is followed by the separator, including the last one
                    val builder = StringBuilder()

                    // Example: entries a and b with separator ; are stored as a;b;. An empty queue
                    // stores an empty string.
                    for (entry in target.queue) {

                        builder.append(entry)

                        builder.append(target.separator)

                    }

                    // commit writes before returning, on whatever thread runs this task, and its
                    // boolean result is not read here.
                    editor.putString(target.key, builder.toString()).commit()

                }

            }

            6 -> { target as BindRequest

                Log.w("FirebaseMessaging", "Service took too long to process intent: " + target.intent.action + " finishing.")

                // Completing with null lets anything waiting on completion resume without a
                // result.
                target.completion.complete(null)

            }

            7 -> { target as QrScannerOverlay

                val j = QrScannerOverlay.DEFAULT_VALUE

                // Values go from 0 to 1 over 650 ms. The overshoot interpolator carries them
                // briefly past 1 before they settle back, and every frame goes to an
                // UpdateListener of kind 4 for the overlay.
                ValueAnimator.ofFloat(0f, 1f).apply {

                    addUpdateListener(UpdateListener(4, target))

                    interpolator = OvershootInterpolator()

                    duration = 650

                    start()

                }

            }

            8 ->{

                target as ChoiceDialog

                val j = ChoiceDialog.DEFAULT_MODE

                (target.binding as CodeEntryBinding).editCodeId.requestFocus()

                with((target.binding as CodeEntryBinding).editCodeId){

                    // The keyboard is asked for only when focus is actually granted. The result of
                    // the earlier unconditional requestFocus is discarded.
                    if (requestFocus()){

                        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        // SHOW_IMPLICIT makes this an implicit keyboard request rather than a
                        // forced one.
                        service.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

                    }

                }


            }

            9 ->{

                target as ChoiceDialog

                val j = ChoiceDialog.DEFAULT_MODE

                (target.binding as CompanyFormBinding).editCompanyNameFa.requestFocus()

                // This is the same focus-then-keyboard sequence as kind 8, applied to
                // editCompanyNameFa; a binding that is not a CompanyFormBinding throws on the
                // cast.
                with((target.binding as CompanyFormBinding).editCompanyNameFa){

                    if (requestFocus()){

                        val service = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                        service.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

                    }

                }

            }

            10 ->{

                target as CreateLandDialog

                val j = CreateLandDialog.NO_FLAGS

                // If no child fragment with id mapView exists, nothing happens. Otherwise target
                // receives the map through its OnMapReadyCallback.
                val fragment = (target.childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?)

                if (fragment != null) fragment.getMapAsync(target)

            }

            11 ->{

                target as QrScannerDialog

                val j = QrScannerDialog.NO_FLAGS

                val view = target.binding.btnLight

                with((view.layoutParams as ViewGroup.MarginLayoutParams)) {

                    // The margin is insets[1] plus the pixel value from Dimensions.toPixels(1,
                    // 36). requireActivity throws IllegalStateException if the dialog is detached.
                    val size = (target.requireActivity() as BaseActivity).insets[1] + Dimensions.toPixels(1, 36).toInt()

                    bottomMargin = size

                    // Assigning the params back makes the view request a layout, so the new margin
                    // takes effect.
                    view.layoutParams = this

                }

            }

            12 ->{

                // Observing with viewLifecycleOwner drops the observer when the fragment's view is
                // destroyed. Reading that owner before the view exists throws.
                target as GarbageFragment

                val j = GarbageFragment.REQUEST_CODE_DEFAULT

                (target.requireActivity() as MainActivity).bottomInset.observe(target.viewLifecycleOwner, ObserverAdapter(GarbageHandler(target, 0), 3))

            }

            13 ->{

                // This is the same inset observation as kind 12, with CompanyHandler inside
                // adapter kind 4; kind 14 uses ItemCallback with adapter kind 6.
                target as RegisterFragment

                val j = RegisterFragment.INITIAL_STATE

                (target.requireActivity() as MainActivity).bottomInset.observe(target.viewLifecycleOwner, ObserverAdapter(CompanyHandler(target, 0), 4))

            }

            14 ->{

                target as SafetyFragment

                val j = SafetyFragment.DEFAULT_STATE

                (target.requireActivity() as MainActivity).bottomInset.observe(target.viewLifecycleOwner, ObserverAdapter(ItemCallback(target, 2), 6))
            }

            15 ->{

                target as Function0<*>

                val context = App.context

                // The request comes from the users endpoint readTownAndCats and has its method set
                // to 4 before build. Its outcome goes to an ApiCallback of kind 3 that wraps
                // target.
                val request = RequestFactory.create(ApiClient.getInstance().users.readTownAndCats)

                request.method = 4

                request.build().enqueue(ApiCallback(target, 3))


            }

            else -> { target as DirectoryLoader

                // The check is an exact string match on the absolute path. At that path the loader
                // stays put and no list update is posted.
                if (target.currentDir.absolutePath == "/storage/emulated/0") return
                // parentFile!! throws NullPointerException for a directory that has no parent,
                // such as the file system root.
                target.currentDir = target.currentDir.parentFile!!
                // Entries load on the thread running this task, and only the finished list is
                // handed to the main looper through a ListUpdate of kind 1.
                val list = target.loadEntries()
                Handler(Looper.getMainLooper()).post(ListUpdate(target, list, 1))

            }

        }

    }

}
