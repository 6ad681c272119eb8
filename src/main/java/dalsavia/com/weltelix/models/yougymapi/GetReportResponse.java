/*
 * Wraps a list of workout report DTOs. The setter takes an ArrayList and the getter returns it as
 * a List.
 */
package dalsavia.com.weltelix.models.yougymapi;

import java.util.ArrayList;
import java.util.List;

import dalsavia.com.weltelix.models.workout.WorkoutReportDto;

public class GetReportResponse {
    private ArrayList<WorkoutReportDto> workoutReports;

    /**
     * This returns the same ArrayList stored by setWorkoutReports, not a copy, and null before it
     * is set. Its name does not match the setter's name.
     */
    public List<WorkoutReportDto> getWorkoutReportsDto() {
        return workoutReports;
    }

    public void setWorkoutReports(ArrayList<WorkoutReportDto> workoutReports) {
        this.workoutReports = workoutReports;
    }
}
