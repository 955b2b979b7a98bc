/*
 * Applies a land picked in LandSelectFragment when caseIndex is 0. It ends the "changeLand"
 * loading state, stores the land on the fragment, shows its code and grouped meterage, and copies
 * location, meterage and id into the ModelCompany passed as extra. Any other index does nothing
 * and returns Unit.
 */
package app.company.register

import com.google.android.material.textview.MaterialTextView
import me.dratadex.hodhodassistant.databinding.FragmentRegLandBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import me.dratadex.hodhodassistant.activities.MainActivity
import me.dratadex.hodhodassistant.models.ModelCompany
import me.dratadex.hodhodassistant.models.ModelLand

class LandChangeAction(
    val receiver: Any,
    val param: Any,
    val extra: Any,
    val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                val fragment = receiver as LandSelectFragment
                (fragment.requireActivity() as MainActivity).setLoading("changeLand", false)
                val land = param as ModelLand
                fragment.coordinates = land
                ((fragment.binding as FragmentRegLandBinding).txtCodeId as MaterialTextView).text = "(${land.codeId})"
                ((fragment.binding as FragmentRegLandBinding).txtMeterage as MaterialTextView).text = "${DecimalFormat("#,###", DecimalFormatSymbols(Locale.ENGLISH)).format(land.meterage.toLong())} متر"
                val company = extra as ModelCompany
                company.address.location.coordinates = land.location
                company.meterage = land.meterage
                company.landId = land._id.toString()
                Unit
            }
            else -> Unit
        }
    }
}
