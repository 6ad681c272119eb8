/*
 * Pairs a friend's username, ID and UserDetails with a Date and an online flag. Every value comes
 * in through a setter after the implicit no-argument constructor, so each field is null or false
 * until set.
 */
package dalsavia.com.weltelix.models.FirebaseModels;

import java.util.Date;

import dalsavia.com.weltelix.DB.UserDetails;

public class Friend {
    private UserDetails friendDetails;
    private String friendUsername;
    private String friendFirebaseID;
    private Date timestamp;
    /**
     * The getter is isOnline() and the setter setOnline(), so bean naming exposes this field as
     * the property "online".
     */
    private boolean isOnline;

    public UserDetails getFriendDetails() {
        return friendDetails;
    }

    public String getFriendFirebaseID() {
        return friendFirebaseID;
    }

    public String getFriendUsername() {
        return friendUsername;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setFriendDetails(UserDetails friendDetails) {
        this.friendDetails = friendDetails;
    }

    public void setFriendFirebaseID(String friendFirebaseID) {
        this.friendFirebaseID = friendFirebaseID;
    }

    public void setFriendUsername(String friendUsername) {
        this.friendUsername = friendUsername;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
