package dalsavia.com.weltelix.models.openstreetmap;

/**
 * The address part of a reverse geocoding reply. A place names its locality as city, town or
 * village, whichever applies; the field names keep the reply's keys.
 */
public class Address {
    private String city;
    private String town;
    private String village;
    private String country;
    private String country_code;

    public String getCity() {
        return city;
    }

    public String getTown() {
        return town;
    }

    public String getVillage() {
        return village;
    }

    public String getCountry() {
        return country;
    }

    public String getCountry_code() {
        return country_code;
    }
}
