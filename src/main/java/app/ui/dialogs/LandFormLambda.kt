/*
 * Handles the land form's events for CreateLandDialog. A save click validates the fields, builds
 * an updated land and sends it as JSON to the create or the update endpoint. A successful response
 * closes the dialog, and a picked location is stored on the owner and drawn on its map. State is
 * shared through the owner's selectedLocation, land, map and binding. The request callbacks and
 * LocationPickerFragment report back by invoking new instances of this class or of
 * LandActionLambda with a kind. The location button instead requests location permissions and
 * hands off to LandActionLambda kind 6.
 */
package app.ui.dialogs

import android.graphics.Color
import android.view.View
import api.ApiClient
import app.ui.BaseActivity
import app.api.callbacks.CompanyCallback
import app.api.callbacks.LandPollCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import app.support.AppHelpers
import me.dratadex.hodhodassistant.activities.LandsManageActivity
import me.dratadex.hodhodassistant.models.ModelLand
import network.RequestFactory
import app.util.PermissionHelper
import app.util.Task
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson

// Kinds: 0 and 1 land saved, 2 location picked, 3 location permission click, others save click.
class LandFormLambda(
    val owner: CreateLandDialog,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * arg is cast to the type each kind expects, and a mismatched type throws ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0, 1 -> onLandSaved(arg as ModelLand)
            2 -> {
                val location = arg as LatLng
                // Stored on the owner so the next save sends this point and the next picker opens
                // at it.
                owner.selectedLocation = location
                // Clearing first keeps a single marker on the dialog's map.
                owner.map.clear()
                owner.map.addMarker(MarkerOptions().position(location))
                owner.map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
                val color = Color.parseColor("#33000000")
                owner.binding.btnChangeLocation.setBackgroundColor(color)
            }
            else -> onClick(arg as View)
        }
    }

    /**
     * Kind 3 and the save kinds both enter here. save is a local function, so it runs only for
     * kinds other than 3.
     */
    fun onClick(view: View) {
        fun save() {
            val textInputLayout: TextInputLayout

            val land_name = owner.binding.editName.text.toString().trim()
            var land_mobile = owner.binding.editPhone.text.toString().replace(" ", "")
            // Spaces are removed from the typed code, "14" is put in front, and the text goes
            // through AppHelpers.toNumber. The string form of the result is what gets validated
            // and sent. Example: typing "123 456" passes "14123456" to toNumber.
            var land_kind =
                AppHelpers.toNumber("14" + owner.binding.editCodeId.text.toString().replace(" ", "")).toString()
            // Empty or unparsable numeric fields become 0, so an empty meterage fails the minimum
            // check below and empty energy fields are saved as 0.
            var land_size = AppHelpers.parseDoubleOrZero(owner.binding.editMeterage.text.toString())
            var land_energy_electricity = AppHelpers.parseDoubleOrZero(owner.binding.editElectricity.text.toString())
            var land_energy_water = AppHelpers.parseDoubleOrZero(owner.binding.editWater.text.toString())
            var land_energy_gas = AppHelpers.parseDoubleOrZero(owner.binding.editGas.text.toString())

            kotlin.io.println(land_kind)

            // The checks run in order and stop at the first failure, so a click marks at most one
            // field. Errors set earlier are not cleared here.
            if (land_name.length < 3) {
                textInputLayout = owner.binding.inputName
                textInputLayout.error = "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u0631\u0627 \u0628\u062f\u0631\u0633\u062a\u06cc \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"
            } else if (!AppHelpers.isValidPhone(land_mobile)) {
                textInputLayout = owner.binding.inputPhone
                textInputLayout.error = "\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0631\u0627 \u0628\u062f\u0631\u0633\u062a\u06cc \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f"
            } else if (land_size < 10) {
                textInputLayout = owner.binding.inputMeterage
                textInputLayout.error = "\u062d\u062f\u0627\u0642\u0644 \u0645\u062a\u0631\u0627\u0670\u0698 10 \u0645\u062a\u0631 \u0627\u0633\u062a"
            } else if (land_kind.length < 8) {
                textInputLayout = owner.binding.inputCodeId
                textInputLayout.error = "\u0634\u0646\u0627\u0633\u0647 \u0646\u0627\u0642\u0635 \u0627\u0633\u062a"
            } else {
                // copy replaces these four fields; location and energy are then set on the result.
                val land = owner.land.copy(
                    ownerName = land_name,
                    ownerPhone = land_mobile,
                    meterage = land_size,
                    codeId = land_kind
                )

                // Without a pick in this dialog, the location carried over from owner.land is sent
                // unchanged.
                owner.selectedLocation?.let {
                    land.location = arrayListOf(it.latitude, it.longitude)
                }

                land.energy.electricity = land_energy_electricity
                land.energy.water = land_energy_water
                land.energy.gas = land_energy_gas

                (owner.requireActivity() as LandsManageActivity).setLoading("createOrUpLand", true)

                // A land without _id is new and goes to createLand; one with an _id goes to
                // updateLand. Both send the Gson JSON as the "inputData" parameter with the same
                // method value.
                if (land._id == null) {
                    val input = Gson().toJson(land)
                    val request = RequestFactory.create(ApiClient.getInstance().lands.createLand)
                    request.params["inputData"] = input
                    request.method = 4
                    request.build()
                        .enqueue(
                            CompanyCallback(
                                LandFormLambda(owner, 0),
                                LandActionLambda(owner, 0),
                                LandActionLambda(owner, 1),
                                LandActionLambda(owner, 2),
                            )
                        )
                } else {
                    val input = Gson().toJson(land)
                    val request = RequestFactory.create(ApiClient.getInstance().lands.updateLand)
                    request.params["inputData"] = input
                    request.method = 4
                    request.build()
                        .enqueue(
                            LandPollCallback(
                                LandActionLambda(owner, 3),
                                LandActionLambda(owner, 4),
                                LandActionLambda(owner, 5),
                                LandFormLambda(owner, 1),
                                land,
                            )
                        )
                }

                return
            }

        }


        when (kind) {
            // The Task wraps LandActionLambda kind 6, so the location check and the picker run
            // only when PermissionHelper runs that task.
            3 -> {
                PermissionHelper.request(
                    owner.requireActivity() as BaseActivity,
                    arrayOf(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                    ),
                    null,
                    object : Task() { override fun run() { LandActionLambda(owner, 6).invoke() } })
            }

            else -> save()
        }
    }

    /**
     * Reached through kinds 0 and 1 with the land either callback returns. It ends loading and
     * calls owner.onSaved before dismiss, so onSaved runs while the dialog is still attached.
     */
    fun onLandSaved(land: ModelLand) {
        val activity = owner.requireActivity() as LandsManageActivity
        activity.setLoading("createOrUpLand", false)
        owner.onSaved(land)
        owner.dismiss()
    }
}
