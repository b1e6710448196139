/*
 * Stand-in for the Google Maps map: it draws nothing, keeps what it is given and writes each
 * marker and each camera move to the log, under the tag "GoogleMap".
 */
package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    /** Stand-in for the callback of a camera animation. */
    public interface CancelableCallback {
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final boolean[] switches = new boolean[3];
    private int mapType;
    private LatLng target;
    private float zoom;

    public void setMapType(int type) {
        mapType = type;
    }

    public void a(boolean enabled) {
        switches[0] = enabled;
    }

    public void b(boolean enabled) {
        switches[1] = enabled;
    }

    public void c(boolean enabled) {
        switches[2] = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        Log.i("GoogleMap", "marker " + marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        move(update, "moved");
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, "animated over " + durationMs + " ms");
    }

    private void move(CameraUpdate update, String how) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
        Log.i("GoogleMap", "camera " + how + " to " + target + " zoom " + zoom);
    }
}
