/*
 * Base record shared by the creator, plan and tracking exercise classes: a source tag, exercise
 * ID, name, image, time and last-updated date. Each subclass constructor fills it through these
 * setters and picks its own WorkoutSource tag. Each also leaves some fields at defaults: the
 * creator and plan forms skip the date, and the tracking form skips the time.
 */
package dalsavia.com.weltelix.models.workout;

import enums.WorkoutSource;

import java.io.Serializable;
import java.util.Date;

public class WorkoutReportExercise implements Serializable {

    /**
     * Stays null under every no-argument constructor until a subclass constructor or
     * setWorkoutType assigns it.
     */
    private WorkoutSource workoutType;

    private int exerciseID;
    private String exerciseName;
    private String exerciseImage;
    private int exerciseTime;
    private Date exerciseLastUpdated;

    public int getExerciseID() {
        return exerciseID;
    }

    public String getExerciseImage() {
        return exerciseImage;
    }

    public Date getExerciseLastUpdated() {
        return exerciseLastUpdated;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public int getExerciseTime() {
        return exerciseTime;
    }

    public WorkoutSource getWorkoutType() {
        return workoutType;
    }

    public void setExerciseID(int exerciseID) {
        this.exerciseID = exerciseID;
    }

    public void setExerciseImage(String exerciseImage) {
        this.exerciseImage = exerciseImage;
    }

    public void setExerciseLastUpdated(Date exerciseLastUpdated) {
        this.exerciseLastUpdated = exerciseLastUpdated;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setWorkoutType(WorkoutSource workoutType) {
        this.workoutType = workoutType;
    }
}
