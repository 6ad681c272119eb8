/*
 * Declares the member-injection entry point for WorkoutIntroFragment.
 */
package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

public interface FragmentInjector {
    void inject(WorkoutIntroFragment workoutIntroFragment);
}
