/*
 * Records one timed entry for a user: start and end dates, a time zone string, an entry ID, a
 * total in seconds and an app mode code. The seconds total is stored as given and is never
 * computed from the start and end times, so callers must keep them consistent.
 */
package dalsavia.com.weltelix.models;

import java.util.Date;

public class UserTime {
    /**
     * These fields have package access, so other classes in this package can read or write them
     * without the accessors.
     */
    Date StartTime;
    String UserID;
    Date EndTime;
    String EntryID;
    String TimeZone;

    int TotalTimeInSeconds;
    /**
     * Explicitly zero, the same as the int default; it stays 0 unless setAppMode is called.
     */
    int appMode 	= 0;

    public int getAppMode() {
        return appMode;
    }

    public Date getEndTime() {
        return EndTime;
    }

    public String getEntryID() {
        return EntryID;
    }

    public Date getStartTime() {
        return StartTime;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public int getTotalTimeInSeconds() {
        return TotalTimeInSeconds;
    }

    public String getUserID() {
        return UserID;
    }

    public void setAppMode(int appMode) {
        this.appMode = appMode;
    }

    public void setEndTime(Date endTime) {
        EndTime = endTime;
    }

    public void setEntryID(String entryID) {
        EntryID = entryID;
    }

    public void setStartTime(Date startTime) {
        StartTime = startTime;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public void setTotalTimeInSeconds(int totalTimeInSeconds) {
        TotalTimeInSeconds = totalTimeInSeconds;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
