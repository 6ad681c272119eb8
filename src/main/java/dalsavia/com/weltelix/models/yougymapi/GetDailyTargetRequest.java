/*
 * Holds the user ID and target type for fetching daily targets; both are plain Strings, null until
 * set and never checked.
 */
package dalsavia.com.weltelix.models.yougymapi;

public class GetDailyTargetRequest {
    private String userID;
    private String targetType;

    public String getTargetType() {
        return targetType;
    }

    public String getUserID() {
        return userID;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
