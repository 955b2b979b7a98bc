// Stand-in for the maps client's OnMapReadyCallback (play-services-maps, whose renderer lives in
// Google Play services, absent here): told once the stand-in map of a SupportMapFragment is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
