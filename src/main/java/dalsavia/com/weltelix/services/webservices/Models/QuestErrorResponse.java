/*
 * A single public string field, errorMessage, which stays null until it is assigned.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class QuestErrorResponse {
    public String errorMessage;
}
