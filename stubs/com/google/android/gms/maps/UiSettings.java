// Stand-in for the maps client's UiSettings (play-services-maps, not run here): the stand-in map has
// no toolbar, zoom buttons or gestures that move it, so the settings the app turns off change nothing
// (the toolbar one is kept, as Kotlin reads it as a property).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbar = true;

    UiSettings() {
    }

    public boolean isMapToolbarEnabled() {
        return mapToolbar;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
