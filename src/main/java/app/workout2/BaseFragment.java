/*
 * Supplies ComponentFragment's inject step for WorkoutPlanFragment; any other subclass would fail
 * the cast with ClassCastException.
 */
package app.workout2;

import component.ComponentFragment;
import di.FragmentComponent;

/** WorkoutPlanFragment's Hilt base. */
public abstract class BaseFragment extends ComponentFragment {
    @Override
    protected void inject(FragmentComponent component) {
        component.injectWorkoutPlanFragment((WorkoutPlanFragment) this);
    }
}
