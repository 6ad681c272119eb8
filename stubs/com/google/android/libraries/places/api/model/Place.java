// Stand-in for the Places SDK's Place: what the stand-in autocomplete returns (from a test or widget/place.properties).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Place {
    private final String id;
    private final String name;
    private final LatLng latLng;
    private final List<Type> types;

    public enum Field { ID, NAME, LAT_LNG, TYPES, ADDRESS, ADDRESS_COMPONENTS }

    /**
     * Only three of the Places SDK's many types, so any other name makes valueOf throw.
     */
    public enum Type { GYM, ESTABLISHMENT, POINT_OF_INTEREST }

    public Place(String id, String name, LatLng latLng, List<Type> types) {
        this.id = id;
        this.name = name;
        this.latLng = latLng;
        this.types = types;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }
}
