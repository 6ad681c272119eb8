/*
 * Builds a WorkoutReportExercise from an Exercise, copying ID, name, image and duration as
 * exercise time, and tags the source WORKOUT_WEEK_PLAN; the last-updated date is not copied.
 */
package dalsavia.com.weltelix.models.workout;

import enums.WorkoutSource;

public class WorkoutPlanExercise extends WorkoutReportExercise {
    public WorkoutPlanExercise() { }

    public WorkoutPlanExercise(Exercise exercise) {
        this.setExerciseID(exercise.getId());
        this.setExerciseName(exercise.getName());
        this.setExerciseImage(exercise.getImage());
        this.setExerciseTime(exercise.getDuration());
        this.setWorkoutType(WorkoutSource.WORKOUT_WEEK_PLAN);
    }
}
