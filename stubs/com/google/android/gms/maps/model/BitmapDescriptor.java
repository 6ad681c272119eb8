// Stand-in for Google Maps' BitmapDescriptor: the image of a marker, which the plain map view does not draw.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
}
