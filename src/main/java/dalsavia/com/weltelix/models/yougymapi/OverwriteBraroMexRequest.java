package dalsavia.com.weltelix.models.yougymapi;

import java.util.List;

/**
 * Identifies the target by braroMexID, whereas UpdateBraroMexRequest uses id.
 * The day is a String here, not a number.
 */
public class OverwriteBraroMexRequest {
    private int braroMexID;
    private String day;
    private List<Integer> exercises;

    public String getDay() {
        return day;
    }

    public List<Integer> getExercises() {
        return exercises;
    }

    public int getBraroMexID() {
        return braroMexID;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setExercises(List<Integer> exercises) {
        this.exercises = exercises;
    }

    public void setBraroMexID(int braroMexID) {
        this.braroMexID = braroMexID;
    }
}
