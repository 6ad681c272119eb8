/*
 * Serializable summary of a finished workout: its name, a date-time string, body parts, exercises
 * keyed by integer, and a list of typed report messages. All fields start null and are assigned
 * through setters, which store the given collections without copying.
 */
package dalsavia.com.weltelix.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import dalsavia.com.weltelix.models.workout.WorkoutReportExercise;

/**
 * Java serialization walks every field, so the runtime contents of the map and lists must also be
 * serializable, or writing the report fails with NotSerializableException.
 */
public class WorkoutReport implements Serializable {
    private List<String> bodyParts;
    private String dateTimeString;
    /**
     * Keyed by Integer; this class does not fix what each key means.
     */
    private Map<Integer, WorkoutReportExercise> exercises;
    private List<WorkoutReportMessage> list;
    private String workoutName;

    public List<String> getBodyParts() {
        return bodyParts;
    }

    public String getDateTimeString() {
        return dateTimeString;
    }

    public Map<Integer, WorkoutReportExercise> getExercises() {
        return exercises;
    }

    public List<WorkoutReportMessage> getList() {
        return list;
    }

    public String getWorkoutName() {
        return workoutName;
    }

    public void setBodyParts(List<String> bodyParts) {
        this.bodyParts = bodyParts;
    }

    public void setDateTimeString(String dateTimeString) {
        this.dateTimeString = dateTimeString;
    }

    public void setExercises(Map<Integer, WorkoutReportExercise> exercises) {
        this.exercises = exercises;
    }

    public void setList(List<WorkoutReportMessage> list) {
        this.list = list;
    }

    public void setWorkoutName(String workoutName) {
        this.workoutName = workoutName;
    }
}
