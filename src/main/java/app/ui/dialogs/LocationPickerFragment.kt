/*
 * A full-screen dialog with a map where the user taps to choose a point, then confirms with the
 * select button. The caller sets initialLocation, selectedLocation and onLocationPicked before
 * showing it. onViewCreated wires the buttons and asks the nested SupportMapFragment for the map.
 * onMapReady centers the camera on initialLocation or on a fixed default, and installs the tap
 * handler. Each tap updates selectedLocation, the single marker, the coordinate text and the
 * select button's enabled state.
 */
package app.ui.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.util.ViewUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MarkerOptions
import mapmodel.MapStyle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import app.support.AppHelpers
import me.dratadex.hodhodassistant.R
import me.dratadex.hodhodassistant.databinding.DialogChoiceLocBinding

class LocationPickerFragment : DialogFragment(), OnMapReadyCallback {

    lateinit var binding: DialogChoiceLocBinding
    /**
     * Assigned only in onMapReady, so it must not be read before the map callback arrives.
     */
    lateinit var mMap: GoogleMap
    lateinit var locationManager: LocationManager
    lateinit var locationListener: MapLocationListener

    /**
     * Read only in onMapReady, so setting it after the map is ready does not move the camera.
     */
    var initialLocation: LatLng? = null
    /**
     * Starts with the caller's value and is replaced on each tap. While it is null, the select
     * button delivers nothing.
     */
    var selectedLocation: LatLng? = null
    var onLocationPicked: ((LatLng) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChoiceLocBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The map fragment is looked up in childFragmentManager because it sits inside this dialog's
     * layout. If it is not found, the ?. call skips getMapAsync and onMapReady never runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?)?.getMapAsync(this)


        binding.fabMyLocation.setOnClickListener {dismiss()}

        // The point is delivered only if one is set, but the dialog is dismissed either way.
        ViewUtils.setOnClick(binding.btnSelectedLoc) {
                selectedLocation?.let {
                    onLocationPicked?.invoke(it)
                }
                dismiss()
        }

        locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationListener = MapLocationListener(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.DialogFullTheme)
        dialog.window!!.setWindowAnimations(R.style.DialogAnimations)
        // With isCancelable false, the back button and touches outside the dialog do not dismiss
        // it.
        isCancelable = false
        if (dialog.window != null) {
            dialog.window!!.statusBarColor = Color.TRANSPARENT
            dialog.window!!.navigationBarColor = AppHelpers.resolveThemeColor(requireActivity(), R.attr.colorPrimaryDark)
            // SOFT_INPUT_ADJUST_NOTHING stops the window from resizing or panning when a keyboard
            // appears.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        return dialog
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.mMap = googleMap
        googleMap.clear()
        mMap.uiSettings.isMapToolbarEnabled = false
        mMap.setMapStyle(MapStyle.load(requireContext()))

        if (initialLocation == null) {
            // Default camera position when no location was given
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(36.29579632447228, 50.01699987798929), 10f))
        } else {
            // With a start point, the camera centers on it at zoom 10, its coordinates are shown
            // as "lat , lng" and the select button is enabled before any tap.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(initialLocation!!, 10f))
            binding.txtChoiceLoc.text = "${initialLocation!!.latitude} , ${initialLocation!!.longitude}"
            binding.btnSelectedLoc.isEnabled = true
            mMap.clear()
            mMap.addMarker(MarkerOptions().position(initialLocation!!))
        }

        // Each tap replaces the point and the marker. The text shows the raw doubles: tapping
        // (35.5, 51.25) shows "35.5 , 51.25".
        mMap.setOnMapClickListener { location ->
            selectedLocation = location
            mMap.clear()
            mMap.addMarker(MarkerOptions().position(location))
            binding.txtChoiceLoc.text = "${location.latitude} , ${location.longitude}"
            binding.btnSelectedLoc.isEnabled = true
        }
    }
}
