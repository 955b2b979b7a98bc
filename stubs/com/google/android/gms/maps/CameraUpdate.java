// Stand-in for the maps client's CameraUpdate (play-services-maps, not run here): the camera target
// and zoom that GoogleMap.moveCamera moves the stand-in map to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
