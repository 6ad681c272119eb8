/*
 * Four public int fields declared together, each defaulting to zero until it is assigned.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class QuestSuccessResponse {
    public int collected, toCollect, maxCollectablePoints, maxCollectedXPType;
}
