package androidx.lifecycle

import android.widget.Toast
import app.adapters.MultiViewAdapter
import app.ui.dialogs.EditSafetyFragment
import kotlin.jvm.internal.Lambda
import me.dratadex.hodhodassistant.activities.MainActivity
import ui.fragments.SafetyFragment

/** Zero-argument lambda shared by several call sites; [kind] selects the body that runs on [target]. */
class SwitchLambda(val kind: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            in 2..15 -> {
                onConnectionFailed()
                return Unit
            }
        }
        return Unit
    }

    fun onConnectionFailed() {
        when (kind) {
            4 -> {
                val adapter = target as MultiViewAdapter
                (adapter.extra as MainActivity).setLoading("companySafety", false)
                Toast.makeText(
                    adapter.extra as MainActivity,
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            10 -> {
                val sheet = target as EditSafetyFragment
                sheet.presenter.hide("updateSafety")
                Toast.makeText(
                    sheet.requireContext(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            14 -> {
                val fragment = target as SafetyFragment
                Toast.makeText(
                    fragment.requireContext(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
                (fragment.requireActivity() as MainActivity).setLoading("searchSafety", false)
            }
        }
    }
}
