package dalsavia.com.weltelix.services.webservices.Models;

/**
 * Declares no fields, so an instance carries no data.
 */
public class GetNextLeagueDateResponse {
}
