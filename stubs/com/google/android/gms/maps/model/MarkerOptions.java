// Stand-in for the maps client's MarkerOptions (play-services-maps, not run here): where
// GoogleMap.addMarker puts a marker on the stand-in map.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
