// Stand-in for the maps client's Marker (play-services-maps, not run here): a marker the stand-in
// map draws as a plain solid dot at its position.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
