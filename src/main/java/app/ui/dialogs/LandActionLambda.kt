/*
 * Runs one fixed reaction, chosen by kind, when it is invoked with no arguments. LandFormLambda
 * passes kinds 0 to 5 to CompanyCallback and LandPollCallback, and runs kind 6 from its location
 * permission task. Kinds 1, 2, 4 and 5 end the activity's "createOrUpLand" loading state, then
 * show either a toast or an error on the code field. Kinds 0 and 3 go to
 * CreateLandDialog.showAccessDenied. Kind 6 either opens the system location settings or opens
 * LocationPickerFragment, whose result comes back through LandFormLambda kind 2.
 */
package app.ui.dialogs

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import app.ui.BaseActivity
import com.google.android.gms.maps.model.LatLng
import me.dratadex.hodhodassistant.activities.LandsManageActivity

// Kinds: 0-5 request results, 6 opens the location picker, others dismiss the dialog.
class LandActionLambda(
    val owner: CreateLandDialog,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            2 -> {
                // requireActivity throws if the dialog is no longer attached when the callback
                // fires. The cast throws if the dialog is hosted by any activity other than
                // LandsManageActivity.
                val activity = owner.requireActivity() as LandsManageActivity
                // Turning the loading flag off undoes the setLoading(..., true) call
                // LandFormLambda makes before enqueuing the request.
                activity.setLoading("createOrUpLand", false)
                Toast.makeText(owner.requireContext(), "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", Toast.LENGTH_SHORT)
                    .show()
            }
            4 -> {
                val activity = owner.requireActivity() as LandsManageActivity
                activity.setLoading("createOrUpLand", false)
                // The error appears under the code field and the dialog stays open, so the user
                // can edit the value and save again.
                owner.binding.inputCodeId.error = "\u0634\u0646\u0627\u0633\u0647 \u062a\u06a9\u0631\u0627\u0631\u06cc \u0627\u0633\u062a"
            }
            1 -> {
                val activity = owner.requireActivity() as LandsManageActivity
                activity.setLoading("createOrUpLand", false)
                owner.binding.inputCodeId.error = "\u0634\u0646\u0627\u0633\u0647 \u062a\u06a9\u0631\u0627\u0631\u06cc \u0627\u0633\u062a"
            }
            // These kinds hand off entirely to showAccessDenied and do not touch the loading state
            // here.
            0, 3 -> CreateLandDialog.showAccessDenied(owner)
            5 -> {
                val activity = owner.requireActivity() as LandsManageActivity
                activity.setLoading("createOrUpLand", false)
                Toast.makeText(owner.requireContext(), "\u0639\u062f\u0645 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631", Toast.LENGTH_SHORT)
                    .show()
            }
            6 -> {
                // A local function, called once right below, so the location checks run only for
                // kind 6.
                fun openChoiceLocation() {
                    var location: LatLng? = null

                    val locationManager =
                        owner.requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                    // From API 28 (P), isLocationEnabled reports the device-wide setting. Older
                    // releases count location as on if either the network or the GPS provider is
                    // enabled.
                    val isLocationEnabled =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            locationManager.isLocationEnabled
                        } else {
                            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        }

                    // With location off, the user is only sent to the settings screen; the picker
                    // is not opened, so another tap is needed after returning.
                    if (!isLocationEnabled) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        owner.requireActivity().startActivity(intent)
                    } else {
                        // The start point comes from a point picked earlier in this dialog,
                        // otherwise from the land's saved location, otherwise it stays null.
                        // Example: no pick and land.location = [35.7, 51.4] gives LatLng(35.7,
                        // 51.4).
                        owner.selectedLocation?.let {
                            location = it
                        } ?: run {
                            // A non-empty location is read as latitude at index 0 and longitude at
                            // index 1, so it must hold at least two values.
                            if (owner.land.location.isNotEmpty()) {
                                location =
                                    LatLng(owner.land.location[0], owner.land.location[1])

                            }

                        }
                        // initialLocation places the camera and marker once the map is ready.
                        // LandFormLambda kind 2 receives the point the user confirms.
                        LocationPickerFragment().apply {
                            initialLocation = location
                            onLocationPicked = LandFormLambda(owner, 2)
                            // The picker's selection starts at the shown location, so confirming
                            // without a tap keeps it.
                            selectedLocation = location

                        }.show(
                            (owner.requireActivity() as BaseActivity).supportFragmentManager,
                            "dcl"
                        )

                    }

                }
                openChoiceLocation()
            }

            else -> owner.dismiss()
        }
    }
}
