/*
 * Two public string fields, email and password, with no accessors or checks.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class LoginRequest {
    public String email;
    public String password;
}
