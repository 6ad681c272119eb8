/*
 * Pairs a user identifier with a UserGym. The UserGym is built from the constructor's place id,
 * coordinates, country and city, so callers pass flat values.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class AddGymRequest {
    private String userID;
    private UserGym userGym;

    public AddGymRequest(String userID, String placeID, double lat, double lng, String country, String city) {
        this.userID = userID;

        // The country argument goes into UserGym's countryCode field and is read back through
        // getCountry.
        this.userGym = new UserGym(placeID, lat, lng, country, city);
    }

    public UserGym getUserGym() {
        return userGym;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserGym(UserGym userGym) {
        this.userGym = userGym;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
