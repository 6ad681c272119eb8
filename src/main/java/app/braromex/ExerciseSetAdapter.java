package app.braromex;

import java.util.List;

import dalsavia.com.weltelix.models.workout.BraroMexTrackingSet;

/** The sets of one exercise in a report, read only: the values that were entered. */
public class ExerciseSetAdapter extends WorkoutSetAdapter {

    public ExerciseSetAdapter(List<BraroMexTrackingSet> sets) {
        super(sets, null, true, true);
    }

    @Override
    protected boolean showsFirst(BraroMexTrackingSet set) {
        return set.getMetricValue1() != null && !set.getMetricValue1().isEmpty();
    }

    @Override
    protected boolean showsSecond(BraroMexTrackingSet set) {
        return set.getMetricValue2() != null && !set.getMetricValue2().isEmpty();
    }
}
