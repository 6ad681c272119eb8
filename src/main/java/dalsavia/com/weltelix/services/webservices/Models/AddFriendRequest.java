/*
 * Holds a user identifier and a friend identifier. The constructor sets both together and the
 * setters change each one alone. Neither value is checked, so null or empty strings are kept as
 * given.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class AddFriendRequest {
    private String userID;
    private String friendID;

    public AddFriendRequest(String userID, String friendID) {
        this.userID = userID;
        this.friendID = friendID;
    }

    public String getFriendID() {
        return friendID;
    }

    public String getUserID() {
        return userID;
    }

    public void setFriendID(String friendID) {
        this.friendID = friendID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
