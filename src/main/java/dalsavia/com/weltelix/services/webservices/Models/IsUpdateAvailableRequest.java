package dalsavia.com.weltelix.services.webservices.Models;

import java.util.Date;

/** When the exercises were last loaded; the server answers whether newer ones exist. */
public class IsUpdateAvailableRequest {
    private Date lastUpdated;

    public IsUpdateAvailableRequest(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
