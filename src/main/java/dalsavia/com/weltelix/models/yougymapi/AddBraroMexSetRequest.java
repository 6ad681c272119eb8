/*
 * Holds the values for adding sets: a BraroMex ID, an exercise ID and a list of sets. Each
 * accessor reads or writes one field with no validation, and both IDs are 0 until set.
 */
package dalsavia.com.weltelix.models.yougymapi;

import java.util.List;

import dalsavia.com.weltelix.models.workout.BraroMexTrackingSet;

/**
 * Carries BraroMexTrackingSet items, not the BraroMexSet type from this package.
 */
public class AddBraroMexSetRequest {
    private int braroMexID;
    private int exerciseID;
    /**
     * The list is kept by reference, not copied, so changes the caller makes after setting it are
     * seen by getWorkoutSets. It is null until set.
     */
    private List<BraroMexTrackingSet> workoutSets;

    public int getExerciseID() {
        return exerciseID;
    }

    public int getBraroMexID() {
        return braroMexID;
    }

    public List<BraroMexTrackingSet> getWorkoutSets() {
        return workoutSets;
    }

    public void setExerciseID(int exerciseID) {
        this.exerciseID = exerciseID;
    }

    public void setBraroMexID(int braroMexID) {
        this.braroMexID = braroMexID;
    }

    public void setWorkoutSets(List<BraroMexTrackingSet> workoutSets) {
        this.workoutSets = workoutSets;
    }
}
