/*
 * A public success flag and a response string, which default to false and null.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class QuestResponse {
    public boolean success;
    public String response;
}
