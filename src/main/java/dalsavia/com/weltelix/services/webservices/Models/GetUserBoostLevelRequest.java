/*
 * Groups three public int fields, UserID, QuestID and AppMode, with no accessors or checks.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class GetUserBoostLevelRequest {
    public int UserID;
    public int QuestID;
    public int AppMode;
}
