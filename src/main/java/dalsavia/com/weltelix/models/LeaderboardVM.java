/*
 * Carries one leaderboard row: a user's ID, name, avatar image reference and total time. Only the
 * implicit constructor exists, so each row is filled through setters.
 */
package dalsavia.com.weltelix.models;

public class LeaderboardVM {
    private String UserID;
    private String UserName;
    private String AvatarImage;
    /**
     * Reads as 0 until set; this class fixes no unit for it.
     */
    private int TotalTime;

    public String getAvatarImage() {
        return AvatarImage;
    }

    public int getTotalTime() {
        return TotalTime;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAvatarImage(String avatarImage) {
        AvatarImage = avatarImage;
    }

    public void setTotalTime(int totalTime) {
        TotalTime = totalTime;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
