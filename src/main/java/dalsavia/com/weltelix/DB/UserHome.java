/*
 * Gathers one user's summary numbers: XP against a level maximum, current and next level, points,
 * quest XP against its maximum, league point thresholds, current, previous and next league IDs,
 * lifetime totals, today's minutes and calories, and an avatar. Each value is a plain field set
 * and read on its own; none is computed from another here, so for example nextLevel is not derived
 * from userLevel. Every int starts at 0 and avatar starts null.
 */
package dalsavia.com.weltelix.DB;

public class UserHome {
    /**
     * maxXP and userXP form a progress pair, but nothing here keeps userXP at or below maxXP.
     */
    private int maxXP;
    private int userXP;
    private int userLevel;
    private int nextLevel;
    private int userPoints;
    /**
     * totalQuestXP and maxQuestXP form a second progress pair, also set independently and never
     * compared here.
     */
    private int totalQuestXP;
    private int maxQuestXP;
    private int maxPoints;
    /**
     * upLeaguePoints and holdLeaguePoints are two thresholds stored as given, and no ordering
     * between them is enforced.
     */
    private int upLeaguePoints;
    private int holdLeaguePoints;
    /**
     * leagueID, prevLeagueID and nextLeagueID are set independently, so nothing ensures they are
     * adjacent or distinct.
     */
    private int leagueID;
    private int prevLeagueID;
    private int nextLeagueID;
    /**
     * These lifetime totals are separate from userPoints and from the today-only fields below.
     */
    private int totalPoints;
    private int totalExercises;
    private int totalWorkouts;
    private int totalMinutes;
    /**
     * These today-only counts have no reset in this class, so they change only through their
     * setters.
     */
    private int totalMinutesToday;
    private int totalCaloriesToday;

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public int getHoldLeaguePoints() {
        return holdLeaguePoints;
    }

    public int getLeagueID() {
        return leagueID;
    }

    public int getMaxPoints() {
        return maxPoints;
    }

    public int getMaxQuestXP() {
        return maxQuestXP;
    }

    public int getMaxXP() {
        return maxXP;
    }

    public int getNextLeagueID() {
        return nextLeagueID;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public int getPrevLeagueID() {
        return prevLeagueID;
    }

    public int getTotalCaloriesToday() {
        return totalCaloriesToday;
    }

    public int getTotalExercises() {
        return totalExercises;
    }

    public int getTotalMinutes() {
        return totalMinutes;
    }

    public int getTotalMinutesToday() {
        return totalMinutesToday;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public int getTotalQuestXP() {
        return totalQuestXP;
    }

    public int getTotalWorkouts() {
        return totalWorkouts;
    }

    public int getUpLeaguePoints() {
        return upLeaguePoints;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getUserPoints() {
        return userPoints;
    }

    public int getUserXP() {
        return userXP;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHoldLeaguePoints(int holdLeaguePoints) {
        this.holdLeaguePoints = holdLeaguePoints;
    }

    public void setLeagueID(int leagueID) {
        this.leagueID = leagueID;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public void setMaxQuestXP(int maxQuestXP) {
        this.maxQuestXP = maxQuestXP;
    }

    public void setMaxXP(int maxXP) {
        this.maxXP = maxXP;
    }

    public void setNextLeagueID(int nextLeagueID) {
        this.nextLeagueID = nextLeagueID;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setPrevLeagueID(int prevLeagueID) {
        this.prevLeagueID = prevLeagueID;
    }

    public void setTotalCaloriesToday(int totalCaloriesToday) {
        this.totalCaloriesToday = totalCaloriesToday;
    }

    public void setTotalExercises(int totalExercises) {
        this.totalExercises = totalExercises;
    }

    public void setTotalMinutes(int totalMinutes) {
        this.totalMinutes = totalMinutes;
    }

    public void setTotalMinutesToday(int totalMinutesToday) {
        this.totalMinutesToday = totalMinutesToday;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setTotalQuestXP(int totalQuestXP) {
        this.totalQuestXP = totalQuestXP;
    }

    public void setTotalWorkouts(int totalWorkouts) {
        this.totalWorkouts = totalWorkouts;
    }

    public void setUpLeaguePoints(int upLeaguePoints) {
        this.upLeaguePoints = upLeaguePoints;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserPoints(int userPoints) {
        this.userPoints = userPoints;
    }

    public void setUserXP(int userXP) {
        this.userXP = userXP;
    }
}
