package enums;

/** The screen the app is on (AppState.getScreen). */
public enum AppSection {
    HOME,
    EXERCISE,
    WORKOUT_SESSION,
    INDIVIDUAL_WORKOUT_SESSION,
    WORKOUT_SESSION_TRANSITION,
    WORKOUT_PLAN,
    WORKOUT_WEEK_PLAN,
    WORKOUT_WEEK_PLAN_DAY,
    PAYWALL
}
