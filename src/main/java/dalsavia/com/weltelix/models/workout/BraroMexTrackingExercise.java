/*
 * Extends WorkoutReportExercise with a tracking unit, a total value string and a list of recorded
 * sets. The two-argument constructor copies ID, name, image and last-updated date from a
 * BraroMexExercise, stores the unit and tags the source MY_WORKOUTS, leaving exercise time at 0.
 */
package dalsavia.com.weltelix.models.workout;

import enums.WorkoutSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BraroMexTrackingExercise extends WorkoutReportExercise implements Serializable {

    private BraroMexTrackingUnit unit;
    private String totalSetValue;
    /**
     * Starts as an empty list, so a new exercise reports no sets rather than null.
     */
    private List<BraroMexTrackingSet> sets = new ArrayList<>();

    public BraroMexTrackingExercise() { }

    public BraroMexTrackingExercise(BraroMexExercise exercise, BraroMexTrackingUnit exerciseUnit) {
        this.setExerciseID(exercise.getExerciseID());
        this.setExerciseName(exercise.getName());
        this.setExerciseImage(exercise.getImage());
        this.setExerciseLastUpdated(exercise.getExerciseLastUpdated());
        this.setUnit(exerciseUnit);
        this.setWorkoutType(WorkoutSource.MY_WORKOUTS);
    }

    public List<BraroMexTrackingSet> getSets() {
        return sets;
    }

    public String getTotalSetValue() {
        return totalSetValue;
    }

    public BraroMexTrackingUnit getUnit() {
        return unit;
    }

    public void setSets(List<BraroMexTrackingSet> sets) {
        this.sets = sets;
    }

    public void setTotalSetValue(String totalSetValue) {
        this.totalSetValue = totalSetValue;
    }

    public void setUnit(BraroMexTrackingUnit unit) {
        this.unit = unit;
    }
}
