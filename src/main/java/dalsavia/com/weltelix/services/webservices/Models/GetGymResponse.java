package dalsavia.com.weltelix.services.webservices.Models;

/** The user's gym as stored by AddGym (GetGym): its place id, country code and city. */
public class GetGymResponse {
    private String placeID;
    private String countryCode;
    private String city;

    public String getPlaceID() {
        return placeID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCity() {
        return city;
    }
}
