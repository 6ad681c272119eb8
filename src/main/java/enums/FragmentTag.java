package enums;

/** The screen that asked LocationHelper for a location. */
public enum FragmentTag {
    MainActivity,
    MapActivity,
    HomeSettingsFragment,
    WorkoutPlanFragment,
    LeagueMainFragment,
    BraroMexDayFragment
}
