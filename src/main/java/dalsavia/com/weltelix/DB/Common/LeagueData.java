/*
 * Carries one user's standing in a league as a mutable bean: league and user IDs, level, bronze,
 * silver, gold and diamond counts, up and down counts, avatar and username, points, performance
 * points, the league's point ceiling, rank position and a timestamp. The fields have package
 * access, so classes in this package can read or write them without the accessors. Setters store
 * values unchecked, and the ints start at 0 while the Strings and Date start null.
 */
package dalsavia.com.weltelix.DB.Common;

import java.util.Date;

public class LeagueData {

    /**
     * leagueID is an int while userID is a String, the same pairing that UserDetails uses.
     */
    int leagueID ;
    String userID ;
    int userCurrentLevel ;
    int bronzeCount;
    int goldCount ;
    int silverCount ;
    int diamondCount ;
    int upsCount ;
    int downsCount;
    String avatar ;
    String username ;
    int points ;
    int performancePoints ;
    /**
     * This is stored next to points so callers can compare them; nothing here clamps points to
     * this ceiling.
     */
    int currentLeagueMaxPoints ;
    /**
     * position is taken as given; this class neither derives it from points nor orders entries.
     */
    int position ;
    /**
     * getTimestamp returns this same Date object, so changing the returned Date changes this
     * record too.
     */
    Date timestamp ;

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

    public int getPosition() {
        return position;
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

    public void setPosition(int position) {
        this.position = position;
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
