/*
 * Recenters a LocationPickerFragment's map on each new location fix. The other provider callbacks
 * only null-check their arguments. The fragment's mMap must be set before any fix arrives,
 * otherwise onLocationChanged throws an uninitialized-property exception.
 */
package app.ui.dialogs;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import kotlin.jvm.internal.Intrinsics;

public final class MapLocationListener implements LocationListener {
    public final LocationPickerFragment listener;


    public MapLocationListener(LocationPickerFragment locationPickerFragment) {
        this.listener = locationPickerFragment;
    }


    @Override
    public void onLocationChanged(Location location) {
        Intrinsics.checkNotNullParameter(location, "location");
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        GoogleMap qrScannerBinding = this.listener.mMap;
        if (qrScannerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            qrScannerBinding = null;
        }

        // moveCamera jumps straight to the fix at zoom 17.0, with no animation.
        qrScannerBinding.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0f));
    }


    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "s");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }


    @Override
    public void onProviderEnabled(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
    }


    @Override
    public void onProviderDisabled(String str) {
        Intrinsics.checkNotNullParameter(str, "s");
    }
}
