/*
 * A public success flag and a quest id, with no accessors or behaviour.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class PayForBoostResponse {

    public boolean success;
    public int questID;

}
