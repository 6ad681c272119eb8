package dalsavia.com.weltelix.models;

/** The user's gym position, stored as JSON under "GymCoordinates". */
public class GymCoordinates {
    private double latitude;
    private double longitude;

    public GymCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
