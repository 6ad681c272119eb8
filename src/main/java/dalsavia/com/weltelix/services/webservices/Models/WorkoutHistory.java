/*
 * Records one workout entry: user and workout ids, a workout type code, two calorie figures and
 * total and completed exercise counts. Every field is set independently through its own setter. No
 * constraint ties them together, so completedExercises can exceed totalExercises.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class WorkoutHistory {
    private String userID;
    private String workoutID;
    /**
     * A bare int code with no constants or checks in this class; it reads 0 when unset.
     */
    private int workoutType;
    /**
     * Stored separately from caloriesBurned, and neither setter derives one from the other.
     */
    private int calories;
    private int caloriesBurned;
    /**
     * Defaults to 0, so code that divides by it must handle an unset history.
     */
    private int totalExercises;
    private int completedExercises;

    public int getCalories() {
        return calories;
    }

    public int getCaloriesBurned() {
        return caloriesBurned;
    }

    public int getCompletedExercises() {
        return completedExercises;
    }

    public int getTotalExercises() {
        return totalExercises;
    }

    public String getUserID() {
        return userID;
    }

    public String getWorkoutID() {
        return workoutID;
    }

    public int getWorkoutType() {
        return workoutType;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setCaloriesBurned(int caloriesBurned) {
        this.caloriesBurned = caloriesBurned;
    }

    public void setCompletedExercises(int completedExercises) {
        this.completedExercises = completedExercises;
    }

    public void setTotalExercises(int totalExercises) {
        this.totalExercises = totalExercises;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setWorkoutID(String workoutID) {
        this.workoutID = workoutID;
    }

    public void setWorkoutType(int workoutType) {
        this.workoutType = workoutType;
    }
}
