package enums;

/** What a requested location is for. */
public enum LocationPurpose {
    HOME,
    GYM,
    NONE
}
