// Stand-in for the maps client's GoogleMap (play-services-maps; its renderer lives in Google Play
// services, absent here, and is not rebuilt): the map of a stand-in SupportMapFragment. Its view is
// a plain solid-colour area with each marker as a solid dot. It keeps the camera (target and zoom)
// and, on a tap, reports the point under the finger in the Web-Mercator projection: 256 * 2^zoom
// pixels span the world's 360 degrees of longitude, the camera target at the view's centre.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private OnMapClickListener clickListener;

    GoogleMap(Context context) {
        markerPaint.setColor(Color.parseColor("#D32F2F"));
        view = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                float radius = 8 * getResources().getDisplayMetrics().density;
                for (Marker marker : markers) {
                    double world = worldSize();
                    float x = (float) (getWidth() / 2.0 + (mercatorX(marker.getPosition()) - mercatorX(target)) * world);
                    float y = (float) (getHeight() / 2.0 + (mercatorY(marker.getPosition()) - mercatorY(target)) * world);
                    canvas.drawCircle(x, y, radius, markerPaint);
                }
            }

            // Without a click listener the touch goes on to the views around the map.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (clickListener == null) return false;
                // Every lift of the finger counts as a click here, even after a drag, while the
                // real map reports only taps.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) clickListener.onMapClick(pointAt(event.getX(), event.getY()));
                return true;
            }
        };
        view.setBackgroundColor(Color.parseColor("#DDE8D0"));
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The stand-in draws a plain area whatever the style says. */
    public void setMapStyle(MapStyleOptions style) {
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        // The zoom is taken as given, while the real map clamps it to its minimum and maximum
        // zoom.
        zoom = update.zoom;
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    private double worldSize() {
        return 256 * Math.pow(2, zoom);
    }

    /** The point at view pixel (x, y). */
    private LatLng pointAt(float x, float y) {
        double world = worldSize();
        double mx = mercatorX(target) + (x - view.getWidth() / 2.0) / world;
        double my = mercatorY(target) + (y - view.getHeight() / 2.0) / world;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my)))), mx * 360 - 180);
    }

    /** Longitude as a share of the world's width, 0 at -180 degrees. */
    private static double mercatorX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    /** Latitude as a share of the world's height in the Mercator projection, 0 at the top. */
    private static double mercatorY(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
