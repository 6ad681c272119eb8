package dalsavia.com.weltelix.services.webservices.Models;

/** The reply to UpdateUserEmail; its callers read none of it. */
public class UpdateUserEmailResponse {
}
