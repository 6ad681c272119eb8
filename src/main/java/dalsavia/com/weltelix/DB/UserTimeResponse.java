/*
 * Holds a success flag together with two pairs of Dates, a user start and end and a server start
 * and end, in package-access fields with accessors.
 */
package dalsavia.com.weltelix.DB;

import java.util.Date;

public class UserTimeResponse {

    /**
     * successful defaults to false and every Date to null, so a response built without calling the
     * setters reads as unsuccessful and has no times.
     */
    boolean successful ;
    Date userStartTime ;
    Date userEndTime ;

    Date serverStartTime ;
    Date serverEndTime ;

    public Date getServerEndTime() {
        return serverEndTime;
    }

    public Date getServerStartTime() {
        return serverStartTime;
    }

    public Date getUserEndTime() {
        return userEndTime;
    }

    public Date getUserStartTime() {
        return userStartTime;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setServerEndTime(Date serverEndTime) {
        this.serverEndTime = serverEndTime;
    }

    public void setServerStartTime(Date serverStartTime) {
        this.serverStartTime = serverStartTime;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setUserEndTime(Date userEndTime) {
        this.userEndTime = userEndTime;
    }

    public void setUserStartTime(Date userStartTime) {
        this.userStartTime = userStartTime;
    }
}
