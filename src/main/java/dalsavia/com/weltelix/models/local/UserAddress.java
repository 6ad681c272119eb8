/*
 * A mutable holder filled only through setters. The location fields hold whatever values the
 * caller sets, and no field is checked for range or null.
 */
package dalsavia.com.weltelix.models.local;

/** A located address of the user: city and country, the position, and when it was fixed (ms). */
public class UserAddress {
    private String city;
    private String country;
    private String countryCode;
    /**
     * Stays 0.0 until set, so an unset position reads as 0,0.
     */
    private double latitude;
    /**
     * Same default of 0.0 as latitude.
     */
    private double longitude;
    /**
     * Stays 0 until setLastAccessed runs; 0 marks a fix time that was never set.
     */
    private long lastAccessed;

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getLastAccessed() {
        return lastAccessed;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLastAccessed(long lastAccessed) {
        this.lastAccessed = lastAccessed;
    }
}
