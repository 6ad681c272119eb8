/*
 * Pairs a user ID with a total time and a date. All three are setter-filled fields that default to
 * null or zero.
 */
package dalsavia.com.weltelix.models;

import java.util.Date;

public class UserTimeVM {
    private String userID;
    private int totalTime;
    private Date date;

    public Date getDate() {
        return date;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public String getUserID() {
        return userID;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
