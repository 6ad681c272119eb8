/*
 * Mutable record of one friend request: a numeric ID, a request type string, a timestamp, and a
 * user reference with a user name. Only the implicit constructor exists, so fields are filled
 * through setters.
 */
package dalsavia.com.weltelix.models;

import java.util.Date;

public class FriendRequest {
    /**
     * Primitive int, so an unset request reads as 0 rather than null.
     */
    private int ID;
    private String RequestType;
    private Date Timestamp;
    private String User;
    private String UserName;

    public int getID() {
        return ID;
    }

    public String getRequestType() {
        return RequestType;
    }

    public Date getTimestamp() {
        return Timestamp;
    }

    public String getUser() {
        return User;
    }

    public String getUserName() {
        return UserName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }

    public void setTimestamp(Date timestamp) {
        Timestamp = timestamp;
    }

    public void setUser(String user) {
        User = user;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
