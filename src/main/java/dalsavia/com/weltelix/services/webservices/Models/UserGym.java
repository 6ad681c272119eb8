/*
 * Describes a gym place by place id, latitude, longitude, country code and city. All five are
 * supplied through the constructor and can be replaced through setters.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class UserGym {
    private String placeID;
    private double lat;
    private double lng;
    /**
     * Exposed through getCountry and setCountry rather than a countryCode pair, so a value passed
     * as "country" ends up in this field.
     */
    private String countryCode;
    private String city;

    public UserGym(String placeID, double lat, double lng, String countryCode, String city) {
        this.placeID = placeID;
        // The coordinates are stored as given, with no range check on latitude or longitude.
        this.lat = lat;
        this.lng = lng;
        this.countryCode = countryCode;
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return countryCode;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPlaceID() {
        return placeID;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.countryCode = country;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }
}
