// Stand-in for the maps client's UiSettings (play-services-maps, not run here): keeps the settings
// the app turns off; the stand-in map has no toolbar, zoom buttons or gestures that move it anyway.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbar = true, scrollGestures = true, zoomGestures = true, zoomControls;

    UiSettings() {
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbar;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
