/*
 * Groups a user ID, a name, calorie and time values, a list of day numbers and a list of Exercise
 * objects into one Serializable record. Both lists start empty, so their getters return an empty
 * list rather than null until a setter replaces them.
 */
package dalsavia.com.weltelix.models.workout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BraroMex implements Serializable {

    private String userID;
    private int calorie;
    private String name;
    private int time;
    private List<Integer> days = new ArrayList<>();
    private List<Exercise> exercises = new ArrayList<>();

    public BraroMex() { }

    public int getCalorie() {
        return calorie;
    }

    public List<Integer> getDays() {
        return days;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    public String getUserID() {
        return userID;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    /**
     * Stores the given reference itself, so the caller's later edits show here, and passing null
     * makes getDays return null.
     */
    public void setDays(List<Integer> days) {
        this.days = days;
    }

    public void setExercises(List<Exercise> exercises) {
        this.exercises = exercises;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
