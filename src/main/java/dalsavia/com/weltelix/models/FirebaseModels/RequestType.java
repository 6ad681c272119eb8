/*
 * Two constants, SENT and RECEIVED, giving a request's direction.
 */
package dalsavia.com.weltelix.models.FirebaseModels;

public enum RequestType {
    SENT,
    RECEIVED
}
