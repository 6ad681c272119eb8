// Stand-in for Google Maps' CircleOptions. o0/n0/c0 are the shortened strokeWidth/strokeColor/fillColor, which the
// plain map view does not draw.
package com.google.android.gms.maps.model;

public class CircleOptions {
    LatLng center;
    double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions o0(float width) {
        return this;
    }

    public CircleOptions n0(int color) {
        return this;
    }

    public CircleOptions c0(int color) {
        return this;
    }
}
