/*
 * Holds a public, non-final static string holding a fully qualified class name.
 */
package app.viewmodel;

public abstract class ConstantsX {
    public static String name = "app.viewmodel.WorkoutPlanViewModel2";
}
