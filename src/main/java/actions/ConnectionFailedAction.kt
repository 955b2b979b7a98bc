/*
 * Cleans up screens after a failed server request, using the integer kind to choose which screen
 * type the untyped target is cast to. invoke passes kinds 2–15 to onConnectionFailed and returns
 * Unit for every kind, so any other kind does nothing. Each branch clears a named loading key or
 * closes a dialog, then shows a toast, a field error or an empty state. The target must match the
 * type its kind casts to, or a ClassCastException is thrown.
 */
package actions

import android.widget.Toast
import app.adapters.MultiViewAdapter
import app.ui.dialogs.EditSafetyFragment
import kotlin.jvm.internal.Lambda
import me.dratadex.hodhodassistant.activities.MainActivity
import ui.fragments.SafetyFragment
import android.view.View
import app.adapters.ItemListAdapter
import app.ui.dialogs.CreateNewsDialog
import dialogs.AddGarbageDialog
import ui.fragments.GarbageFragment
import ui.fragments.NewsFragment
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemAdapter
import app.dialogs.ChoiceDialog
import app.company.register.LandSelectFragment
import app.ui.dialogs.CreateCompanyDialog
import me.dratadex.hodhodassistant.databinding.CompanyFormBinding
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import me.dratadex.hodhodassistant.R
import ui.fragments.RegisterFragment

/** Zero-argument lambda shared by several call sites; [kind] selects the body that runs on [target]. */
class ConnectionFailedAction(val kind: Int, val target: Any?) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The result is Unit for every kind; kinds outside 2–15 have no effect.
     */
    override fun invoke(): Any? {
        when (kind) {
            in 2..15 -> {
                onConnectionFailed()
                return Unit
            }
        }
        return Unit
    }

    /**
     * Kind 5 and any kind not listed here match no branch and do nothing.
     */
    fun onConnectionFailed() {
        when (kind) {
            2 -> {
                val adapter = target as ItemListAdapter
                // "acceptEB" is cleared before the toast is shown in the adapter's activity.
                adapter.getActivity().setLoading("acceptEB", false)
                Toast.makeText(
                    adapter.getActivity(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            3 -> {
                val adapter = target as ItemListAdapter
                // Same steps, under the "removeNews" key.
                adapter.getActivity().setLoading("removeNews", false)
                Toast.makeText(
                    adapter.getActivity(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            4 -> {
                val adapter = target as MultiViewAdapter
                (adapter.extra as MainActivity).setLoading("companySafety", false)
                Toast.makeText(
                    adapter.extra as MainActivity,
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            6 -> {
                val dialog = target as AddGarbageDialog
                // Clears "createGarbage" on the dialog's activity, then shows the toast there.
                dialog.activity.setLoading("createGarbage", false)
                Toast.makeText(
                    dialog.activity,
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            7 -> {
                val dialog = target as ChoiceDialog
                (dialog.activity as MainActivity).setLoading("createCompany", false)
                // No toast here; the error is shown on the company name field instead.
                val binding = dialog.binding as CompanyFormBinding
                (binding.inputCompanyNameFa as TextInputLayout)
                    .setError("\u0646\u0627\u0645 \u0648\u0627\u062d\u062f \u0635\u0646\u0639\u062a\u06cc \u0642\u0628\u0644\u0627 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0627\u0633\u062a")
            }
            8 -> {
                val sheet = target as CreateCompanyDialog
                (sheet.requireActivity() as MainActivity).loadingDialog.close()
                sheet.dismiss()
            }
            9 -> {
                val sheet = target as CreateNewsDialog
                // Hides the loading dialog under the "addNews" key before the toast.
                sheet.loadingDialog.hide("addNews")
                Toast.makeText(
                    sheet.requireContext(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            10 -> {
                val sheet = target as EditSafetyFragment
                // Same pattern under the "updateSafety" key.
                sheet.progressDialog.hide("updateSafety")
                Toast.makeText(
                    sheet.requireContext(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
            }
            // All handling for this kind is delegated to the fragment's updateEmptyState.
            11 -> GarbageFragment.updateEmptyState(target as GarbageFragment)
            12 -> {
                val fragment = target as RegisterFragment
                val adapter: ItemAdapter = fragment.adapter
                // drop the trailing loading row
                val lastIndex = adapter.items.size - 1
                // On an empty list lastIndex is -1 and removeAt throws, so the loading row must be
                // present when this runs.
                adapter.items.removeAt(lastIndex)
                adapter.notifyItemRemoved(lastIndex)
                fragment.loading = false
                // If nothing is left, the list is swapped for the empty-state view with a message
                // and the wifi image. Otherwise a toast with different text is shown.
                if (fragment.adapter.items.isEmpty()) {
                    val listCompanies: View = fragment.binding.listCompanies as RecyclerView
                    listCompanies.visibility = View.GONE
                    val layEmpty: View = fragment.binding.layEmpty as LinearLayoutCompat
                    layEmpty.visibility = View.VISIBLE
                    (fragment.binding.txtEmpty as MaterialTextView)
                        .setText("\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631")
                    (fragment.binding.imgEmpty as AppCompatImageView).setImageResource(R.drawable.wifi)
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            13 -> {
                // Only the progress bar is hidden; no message is shown.
                val progressBar: View = (target as NewsFragment).binding.progressBar
                progressBar.visibility = View.GONE
            }
            14 -> {
                // The toast is shown before "searchSafety" is cleared on the host activity.
                val fragment = target as SafetyFragment
                Toast.makeText(
                    fragment.requireContext(),
                    "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631",
                    Toast.LENGTH_SHORT
                ).show()
                (fragment.requireActivity() as MainActivity).setLoading("searchSafety", false)
            }
            15 -> {
                // Both the loading key and the loading dialog belong to the host activity, which
                // must be a MainActivity.
                val fragment = target as LandSelectFragment
                (fragment.requireActivity() as MainActivity).setLoading("changeLand", false)
                (fragment.requireActivity() as MainActivity).loadingDialog.close()
            }
        }
    }
}
