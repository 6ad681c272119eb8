package app.model;

/**
 * The leagues, from the lowest; getValue() is the server's league id (UserHome.getLeagueID()).
 */
public enum LeagueType {
    IRON(1),
    BRONZE(2),
    SILVER(3),
    GOLD(4),
    DIAMOND(5);

    private final int value;

    LeagueType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
