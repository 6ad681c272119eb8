/*
 * A public user id string, an error string and a success flag, with no accessors.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class RegistrationResponse {
    public String userID;
    public String error;
    public boolean success;
}
