package viewmodel;

/**
 * Key of WorkoutPlanViewModel2 in the activity's Hilt view-model key set: the class name that
 * Hilt's class-keyed map looks it up by.
 */
public abstract class ViewModelKeyConstants {
    public static String name = "app.viewmodel.WorkoutPlanViewModel2";
}
