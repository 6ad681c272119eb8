// Stand-in for Google Maps' MarkerOptions.
package com.google.android.gms.maps.model;

public class MarkerOptions {
    public LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * The icon is dropped, where Google Maps keeps it for drawing.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
