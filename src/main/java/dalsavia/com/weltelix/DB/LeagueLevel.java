/*
 * Pairs a league ID with that league's maximum points as a mutable bean with unchecked setters;
 * both values start at 0.
 */
package dalsavia.com.weltelix.DB;

public class LeagueLevel {

    private int LeagueID ;
    private int MaxPoints;

    public int getLeagueID() {
        return LeagueID;
    }

    public int getMaxPoints() {
        return MaxPoints;
    }

    public void setLeagueID(int leagueID) {
        LeagueID = leagueID;
    }

    public void setMaxPoints(int maxPoints) {
        MaxPoints = maxPoints;
    }
}
