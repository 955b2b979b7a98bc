/*
 * Runs one of three actions chosen by caseIndex, casting receiver, param and extra to the types
 * that case needs. A value of the wrong type throws ClassCastException. Case 0 applies a picked
 * ModelLand to LandSelectFragment's views and copies its data into a ModelCompany. Case 1 filters
 * a list through trustHolder.b and returns X509Certificate objects. Any other index hands values
 * from extra and param to trustHolder.b.
 */
package app.company.register

import com.google.android.material.textview.MaterialTextView
import me.dratadex.hodhodassistant.databinding.FragmentRegLandBinding
import hc.a_2
import hc.k_2
import hc.v_2
import java.security.cert.X509Certificate
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import me.dratadex.hodhodassistant.activities.MainActivity
import me.dratadex.hodhodassistant.models.ModelCompany
import me.dratadex.hodhodassistant.models.ModelLand

class CertificateLoadAction(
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
                company.address.location.setCoordinates(land.location)
                company.setMeterage(land.meterage)
                company.setLandId(land._id.toString())
                Unit
            }
            1 -> {
                val trustHolder = receiver as k_2
                val userName = extra as String
                val list = param as List<*>
                // When trustHolder.b is null, the input list passes through unchanged. Any element
                // that is not an X509Certificate throws ClassCastException in the copy loop below.
                val filtered = trustHolder.b?.a(userName, list) ?: list
                val destination = ArrayList<X509Certificate>(filtered.size)
                for (item in filtered) {
                    destination.add(item as X509Certificate)
                }
                destination
            }
            else -> {
                val trustHolder = receiver as k_2
                val source = param as v_2
                // The !! throws NullPointerException when trustHolder.b is null, unlike case 1,
                // which falls back to the unfiltered list.
                trustHolder.b!!.a(
                    (extra as a_2).i_3.d,
                    source.a()
                )
            }
        }
    }
}
