package androidx.lifecycle

import android.view.View
import android.widget.Toast
import app.adapters.ItemListAdapter
import app.ui.dialogs.CreateNewsDialog
import dialogs.AddGarbageDialog
import kotlin.jvm.internal.Lambda
import ui.fragments.GarbageFragment
import ui.fragments.NewsFragment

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
            2 -> {
                val adapter = target as ItemListAdapter
                adapter.getActivity().setLoading("acceptEB", false)
                Toast.makeText(
                    adapter.getActivity(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            3 -> {
                val adapter = target as ItemListAdapter
                adapter.getActivity().setLoading("removeNews", false)
                Toast.makeText(
                    adapter.getActivity(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            6 -> {
                val dialog = target as AddGarbageDialog
                dialog.activity.setLoading("createGarbage", false)
                Toast.makeText(
                    dialog.activity,
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            9 -> {
                val sheet = target as CreateNewsDialog
                sheet.loadingDialog.hide("addNews")
                Toast.makeText(
                    sheet.requireContext(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            11 -> GarbageFragment.updateEmptyState(target as GarbageFragment)
            13 -> {
                val progressBar: View = (target as NewsFragment).binding.progressBar
                progressBar.visibility = View.GONE
            }
        }
    }
}
