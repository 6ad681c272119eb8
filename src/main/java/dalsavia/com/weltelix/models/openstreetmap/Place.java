/*
 * Holds one place result: coordinates and bounding box kept as strings, a display name, an
 * Address, a licence string and numeric place and object IDs. There is no constructor with
 * arguments, so every field is null or zero until its setter runs.
 */
package dalsavia.com.weltelix.models.openstreetmap;

import java.util.List;

public class Place {
    /**
     * Latitude and longitude stay strings here, so callers must parse them before doing any
     * arithmetic.
     */
    private String lat;
    private String lon;
    private String display_name;
    private Address address;
    private String licence;

    private List<String> boundingbox;
    private long place_id;
    private long osm_id;
    private String osm_type;

    public Address getAddress() {
        return address;
    }

    public List<String> getBoundingbox() {
        return boundingbox;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getLat() {
        return lat;
    }

    public String getLicence() {
        return licence;
    }

    public String getLon() {
        return lon;
    }

    public long getOsm_id() {
        return osm_id;
    }

    public String getOsm_type() {
        return osm_type;
    }

    public long getPlace_id() {
        return place_id;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBoundingbox(List<String> boundingbox) {
        this.boundingbox = boundingbox;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    /**
     * Takes an int though the field is long, so only values up to Integer.MAX_VALUE (2147483647)
     * can pass through this setter; the int widens to long when stored.
     */
    public void setOsm_id(int osm_id) {
        this.osm_id = osm_id;
    }

    public void setOsm_type(String osm_type) {
        this.osm_type = osm_type;
    }

    /**
     * Same int-to-long widening as setOsm_id, with the same upper bound on what can be passed in.
     */
    public void setPlace_id(int place_id) {
        this.place_id = place_id;
    }
}
