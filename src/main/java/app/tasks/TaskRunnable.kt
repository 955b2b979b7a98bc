package app.tasks

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import animation.UpdateListener
import api.ApiClient
import app.api.callbacks.ApiCallback
import app.ui.dialogs.QrScannerDialog
import network.RequestFactory
import util.DimenUtils

import app.poll.actions.BaseActivity

import me.dratadex.hodhodassistant.components.QrScannerOverlay
import me.dratadex.hodhodassistant.activities.MainActivity
import app.poll.actions.ObserverAdapter
import ui.fragments.GarbageFragment
import ui.fragments.GarbageHandler

/**按类型执行的延迟任务*/
class TaskRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            7 -> { target as QrScannerOverlay

                val j = QrScannerOverlay.DEFAULT_VALUE

                ValueAnimator.ofFloat(0f, 1f).apply {

                    addUpdateListener(UpdateListener(4, target))

                    interpolator = OvershootInterpolator()

                    duration = 650

                    start()

                }

            }

            11 ->{

                target as QrScannerDialog

                val j = QrScannerDialog.NO_FLAGS

                val view = target.binding.btnLight

                with((view.layoutParams as ViewGroup.MarginLayoutParams)) {

                    // The bottom margin is the activity's bottom inset plus 36 dp, so the button
                    // sits above that inset.
                    val size = (target.requireActivity() as BaseActivity).locationOnScreen[1] + DimenUtils.applyDimension(1, 36f).toInt()

                    bottomMargin = size

                    view.layoutParams = this

                }

            }

            12 ->{

                target as GarbageFragment

                val j = GarbageFragment.REQUEST_CODE_DEFAULT

                (target.requireActivity() as MainActivity).updates.observe(target.viewLifecycleOwner, ObserverAdapter(GarbageHandler(target, 0), 3))

            }

            15 ->{

                target as Function0<*>

                val request = RequestFactory.create(ApiClient.getInstance().users.readTownAndCats)

                // The type is set before build, so the request is enqueued with type 4.
                request.method = 4

                request.build().enqueue(ApiCallback(target, 3))


            }

        }

    }

}
