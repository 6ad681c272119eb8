/*
 * Pairs an int workout type with a JSON string; neither is parsed or checked here, and this code
 * does not tie the int to any WorkoutSource value.
 */
package dalsavia.com.weltelix.models.workout;

public class WorkoutReportDto {
    private int workoutType;
    private String workoutJson;

    public String getWorkoutJson() {
        return workoutJson;
    }

    public int getWorkoutType() {
        return workoutType;
    }

    public void setWorkoutJson(String workoutJson) {
        this.workoutJson = workoutJson;
    }

    public void setWorkoutType(int workoutType) {
        this.workoutType = workoutType;
    }
}
