/*
 * Five public string fields, all null until assigned, with no validation or accessors.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class RegistrationRequest {
    public String userName;
    public String email;
    public String password;
    public String provider;
    public String firebaseID;
}
