/*
 * Public fields only. UserID is a String here, while QuestID and AppMode are ints.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class PayForBoostRequest {
    public int QuestID;
    public String UserID;
    public int AppMode;
}
