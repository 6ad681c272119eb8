// Stand-in for Google Maps' GoogleMap: keeps the camera, markers and circles of the plain SupportMapFragment view.
// The one-letter members are the shortened names the app calls (c moveCamera, e setMyLocationEnabled).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMap {
    private final Runnable onChange;
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private CameraUpdate camera;
    private boolean myLocationEnabled;

    GoogleMap(Runnable onChange) {
        this.onChange = onChange;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void c(CameraUpdate update) {
        camera = update;
        onChange.run();
    }

    /**
     * Needs no location permission, unlike Google Maps, which throws SecurityException without it;
     * here the flag only adds a line to the text.
     */
    public void e(boolean enabled) {
        myLocationEnabled = enabled;
        onChange.run();
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, onChange);
        circles.add(circle);
        onChange.run();
        return circle;
    }

    /**
     * Returns nothing, where Google Maps returns the Marker it adds.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
        onChange.run();
    }

    String describe() {
        StringBuilder text = new StringBuilder("Map");
        if (camera != null) text.append(String.format(Locale.ROOT, " at %.5f, %.5f zoom %.0f", camera.target.latitude, camera.target.longitude, camera.zoom));
        if (myLocationEnabled) text.append(", my location shown");
        for (MarkerOptions m : markers) text.append(String.format(Locale.ROOT, "\nmarker %.5f, %.5f", m.position.latitude, m.position.longitude));
        for (Circle c : circles) text.append(String.format(Locale.ROOT, "\ncircle %.5f, %.5f r %.0f m", c.getCenter().latitude, c.getCenter().longitude, c.radius));
        return text.toString();
    }
}
