package enums;

/** The user's membership level (AppState.getLevel). */
public enum MembershipType {
    BASIC,
    PREMIUM
}
