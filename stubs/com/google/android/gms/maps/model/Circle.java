// Stand-in for Google Maps' Circle on the plain map.
package com.google.android.gms.maps.model;

public class Circle {
    private LatLng center;
    /**
     * A public final field here, where Google Maps offers getRadius and setRadius.
     */
    public final double radius;
    private final Runnable onChange;

    public Circle(CircleOptions options, Runnable onChange) {
        this.center = options.center;
        this.radius = options.radius;
        this.onChange = onChange;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        onChange.run();
    }
}
