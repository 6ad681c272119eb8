/*
 * Holds one user's entry in a league: league ID, the league's maximum points, the user's points, a
 * timestamp, user ID and username. The fields are public as well as having getters and setters, so
 * code can write them directly without going through a setter.
 */
package dalsavia.com.weltelix.DB;

import java.util.Date;

public class UserLeague {

    public int LeagueID ;
    /**
     * This is stored apart from Points, and Points is never clamped to it.
     */
    public int MaxLeaguePoints ;
    public int Points ;
    public Date Timestamp ;
    public String UserID ;
    public String Username ;

    public int getLeagueID() {
        return LeagueID;
    }

    public int getMaxLeaguePoints() {
        return MaxLeaguePoints;
    }

    public int getPoints() {
        return Points;
    }

    public Date getTimestamp() {
        return Timestamp;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUsername() {
        return Username;
    }

    public void setLeagueID(int leagueID) {
        LeagueID = leagueID;
    }

    public void setMaxLeaguePoints(int maxLeaguePoints) {
        MaxLeaguePoints = maxLeaguePoints;
    }

    public void setPoints(int points) {
        Points = points;
    }

    public void setTimestamp(Date timestamp) {
        Timestamp = timestamp;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUsername(String username) {
        Username = username;
    }
}
