/*
 * A public int step count and a user id string, with no accessors or checks.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class UpdateStepsRequest {
    public int Steps;
    public String UserID;
}
