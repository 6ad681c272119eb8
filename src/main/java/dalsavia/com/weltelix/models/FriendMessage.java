/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package dalsavia.com.weltelix.models;

public class FriendMessage {

}
