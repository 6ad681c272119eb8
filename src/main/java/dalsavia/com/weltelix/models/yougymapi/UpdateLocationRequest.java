package dalsavia.com.weltelix.models.yougymapi;

/** The user's new city and country (UpdateUserLocation). */
public class UpdateLocationRequest {
    private String city;
    private String country;

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
