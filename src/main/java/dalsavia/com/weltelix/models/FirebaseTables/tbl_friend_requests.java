/*
 * Constant strings naming a friend requests table and its request type column.
 */
package dalsavia.com.weltelix.models.FirebaseTables;

public class tbl_friend_requests {
    public final static String NAME = "friend_requests";
    public final static String COL_REQUEST_TYPE = "request_type"; //received or sent
}
