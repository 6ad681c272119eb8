/*
 * Holds a user identifier and a friend identifier. The constructor sets both together and the
 * setters change each one alone. No value is checked, so either may be null.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class DeleteFriend {
    private String userID;
    private String friendID;

    public DeleteFriend(String userID, String friendID) {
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
