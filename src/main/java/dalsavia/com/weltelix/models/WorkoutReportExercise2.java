/*
 * Serializable wrapper around a single WorkoutReportExercise, supplied through the one-argument
 * constructor or later through setTrackingExercise.
 */
package dalsavia.com.weltelix.models;

import java.io.Serializable;

import dalsavia.com.weltelix.models.workout.WorkoutReportExercise;

public class WorkoutReportExercise2 implements Serializable {
    private WorkoutReportExercise trackingExercise;

    public WorkoutReportExercise2(WorkoutReportExercise workoutReportExercise) {

        setTrackingExercise(workoutReportExercise);
    }

    /**
     * Leaves trackingExercise null, so callers must set it before reading it.
     */
    public WorkoutReportExercise2() {

    }

    public WorkoutReportExercise getTrackingExercise() {
        return trackingExercise;
    }

    public void setTrackingExercise(WorkoutReportExercise trackingExercise) {
        this.trackingExercise = trackingExercise;
    }
}
