/*
 * Holds a user's profile: IDs, username, gender, two league titles, level, XP, picture, time and
 * workout totals, and two ints named gp and hp. Each accessor reads or writes exactly one field
 * with no checks. Several accessor names differ from the field they touch, so search by field when
 * tracing a value. Every int starts at 0 and every String at null until set.
 */
package dalsavia.com.weltelix.models.yougymapi;

public class UserProfile {
    private String userID;
    private String firebaseID;
    private String username;
    private String gender;
    /**
     * leagueHome is read and written only through getHomeLeagueTitle and setHomeLeagueTitle.
     */
    private String leagueHome;
    /**
     * leagueGym is read and written only through getGymLeagueTitle and setGymLeagueTitle. Mixing
     * these up with leagueHome swaps the titles silently, since both are Strings.
     */
    private String leagueGym;
    private int level;
    private int totalXP;
    private String profilePic;
    private int totalTime;
    private int totalWorkouts;
    private int gp;
    private int hp;

    public String getFirebaseID() {
        return firebaseID;
    }

    /**
     * The accessor uses the upper-case name GP while the field is lower-case gp. The same holds
     * for HP and hp.
     */
    public int getGP() {
        return gp;
    }

    public String getGender() {
        return gender;
    }

    /**
     * This returns leagueGym, not a field named after the method.
     */
    public String getGymLeagueTitle() {
        return leagueGym;
    }

    public int getHP() {
        return hp;
    }

    /**
     * This returns leagueHome.
     */
    public String getHomeLeagueTitle() {
        return leagueHome;
    }

    public int getLevel() {
        return level;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getTotalWorkouts() {
        return totalWorkouts;
    }

    public int getTotalXP() {
        return totalXP;
    }

    public String getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public void setFirebaseID(String firebaseID) {
        this.firebaseID = firebaseID;
    }

    /**
     * This writes gp as given; no bound or sign check is made.
     */
    public void setGP(int gp) {
        this.gp = gp;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGymLeagueTitle(String leagueGym) {
        this.leagueGym = leagueGym;
    }

    public void setHP(int hp) {
        this.hp = hp;
    }

    public void setHomeLeagueTitle(String leagueHome) {
        this.leagueHome = leagueHome;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setTotalWorkouts(int totalWorkouts) {
        this.totalWorkouts = totalWorkouts;
    }

    public void setTotalXP(int totalXP) {
        this.totalXP = totalXP;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
