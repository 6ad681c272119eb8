package viewmodel;

/**
 * Whether WorkoutPlanViewModel2 is in the Hilt view-model key set, so the Hilt factory makes it.
 */
public abstract class ViewModelFlags {
    public static boolean isEnabled() {
        return true;
    }
}
