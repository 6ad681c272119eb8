/*
 * Holds a filtered exercise list together with a last-updated Date. Both fields pass through their
 * accessors unchanged, and both are null until set.
 */
package dalsavia.com.weltelix.models.yougymapi;

import java.util.Date;
import java.util.List;

import dalsavia.com.weltelix.services.webservices.Models.ExerciseFilterDTO;

public class GetExercisesWithFilterResponse {
    private List<ExerciseFilterDTO> exercises;
    /**
     * The Date is stored and returned as the same mutable object, so edits made to it after
     * setting it are visible here.
     */
    private Date lastUpdated;

    public List<ExerciseFilterDTO> getExercises() {
        return exercises;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public void setExercises(List<ExerciseFilterDTO> exercises) {
        this.exercises = exercises;
    }

    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
