/*
 * Holds a workout report to add: a timestamp, a user ID, the workout as a JSON string and an int
 * workout type. Each accessor passes one field through unchanged, so nothing here parses the JSON
 * or checks the type number.
 */
package dalsavia.com.weltelix.models.yougymapi;

import java.util.Date;

public class AddWorkoutReportRequest {

    /**
     * Date is mutable and is stored and returned as the same object, so changing it after
     * setTimestamp alters this request too.
     */
    private Date timestamp;
    private String userID;
    private String workoutJson;
    private int workoutType;

    public Date getTimestamp() {
        return timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public String getWorkoutJson() {
        return workoutJson;
    }

    public int getWorkoutType() {
        return workoutType;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setWorkoutJson(String workoutJson) {
        this.workoutJson = workoutJson;
    }

    public void setWorkoutType(int workoutType) {
        this.workoutType = workoutType;
    }
}
