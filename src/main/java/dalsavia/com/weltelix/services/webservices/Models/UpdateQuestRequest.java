/*
 * A public user id string plus two int fields, TotalTimeInSeconds and AppMode.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class UpdateQuestRequest {
    public String UserID;
    public int TotalTimeInSeconds;
    public int AppMode;
}
