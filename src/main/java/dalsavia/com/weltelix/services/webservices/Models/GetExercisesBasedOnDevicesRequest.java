/*
 * Bundles a list of device ids, a number of exercises to return and a workout program id. The
 * constructor sets all three at once, and the setters change each one alone.
 */
package dalsavia.com.weltelix.services.webservices.Models;

import java.util.List;

public class GetExercisesBasedOnDevicesRequest {
    private List<Integer> deviceIds;
    private int totalExercisesToReturn;
    private int workoutProgramId;

    /**
     * Keeps the given list reference rather than a copy, so the caller's later edits show through
     * getDeviceIds. No value is checked, so a null list or a negative count is stored as given.
     */
    public GetExercisesBasedOnDevicesRequest(List<Integer> deviceIds, int totalExercisesToReturn,
                                             int workoutProgramId){
        this.deviceIds       = deviceIds;
        this.totalExercisesToReturn = totalExercisesToReturn;
        this.workoutProgramId         = workoutProgramId;
    }

    public List<Integer> getDeviceIds() {
        return deviceIds;
    }

    public int getTotalExercisesToReturn() {
        return totalExercisesToReturn;
    }

    public int getWorkoutProgramId() {
        return workoutProgramId;
    }

    public void setDeviceIds(List<Integer> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setTotalExercisesToReturn(int totalExercisesToReturn) {
        this.totalExercisesToReturn = totalExercisesToReturn;
    }

    public void setWorkoutProgramId(int workoutProgramId) {
        this.workoutProgramId = workoutProgramId;
    }
}
