/*
 * Holds a user's profile and league standing in private fields: medal counts, up and down counts,
 * avatar and username, points and performance points, league ID with its point ceiling, current
 * level, user ID, a timestamp and a firebaseID. It carries LeagueData's standing fields except
 * position, adds firebaseID, and reaches its fields only through accessors. No setter validates or
 * links values; for example, setPoints never compares against currentLeagueMaxPoints.
 */
package dalsavia.com.weltelix.DB;

import java.util.Date;

public class UserDetails {

    private int bronzeCount;
    private int goldCount;
    private int silverCount;
    private int diamondCount;
    private int upsCount;
    private int downsCount;
    private String avatar;
    private String username;
    private int points;
    private int performancePoints;
    /**
     * leagueID and currentLeagueMaxPoints are set separately, so changing only leagueID leaves the
     * ceiling from the previous league.
     */
    private int leagueID;
    private int currentLeagueMaxPoints;
    private int userCurrentLevel;
    /**
     * userID is a String, and firebaseID is a separate String with its own accessors; neither is
     * ever derived from the other.
     */
    private String userID;
    /**
     * This starts null, and getTimestamp returns the stored Date reference rather than a copy.
     */
    private Date timestamp;
    private String firebaseID;

    public String getAvatar() {
        return avatar;
    }

    public int getBronzeCount() {
        return bronzeCount;
    }

    public int getCurrentLeagueMaxPoints() {
        return currentLeagueMaxPoints;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public int getDownsCount() {
        return downsCount;
    }

    public String getFirebaseID() {
        return firebaseID;
    }

    public int getGoldCount() {
        return goldCount;
    }

    public int getLeagueID() {
        return leagueID;
    }

    public int getPerformancePoints() {
        return performancePoints;
    }

    public int getPoints() {
        return points;
    }

    public int getSilverCount() {
        return silverCount;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public int getUpsCount() {
        return upsCount;
    }

    public int getUserCurrentLevel() {
        return userCurrentLevel;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBronzeCount(int bronzeCount) {
        this.bronzeCount = bronzeCount;
    }

    public void setCurrentLeagueMaxPoints(int currentLeagueMaxPoints) {
        this.currentLeagueMaxPoints = currentLeagueMaxPoints;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    public void setDownsCount(int downsCount) {
        this.downsCount = downsCount;
    }

    public void setFirebaseID(String firebaseID) {
        this.firebaseID = firebaseID;
    }

    public void setGoldCount(int goldCount) {
        this.goldCount = goldCount;
    }

    public void setLeagueID(int leagueID) {
        this.leagueID = leagueID;
    }

    public void setPerformancePoints(int performancePoints) {
        this.performancePoints = performancePoints;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setSilverCount(int silverCount) {
        this.silverCount = silverCount;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setUpsCount(int upsCount) {
        this.upsCount = upsCount;
    }

    public void setUserCurrentLevel(int userCurrentLevel) {
        this.userCurrentLevel = userCurrentLevel;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
