/*
 * Holds the values for adding a BraroMex entry: a name, a user ID, time and calorie numbers, and
 * lists of exercise IDs and day numbers. Every accessor reads or writes one field directly, with
 * no checks, and both ints start at 0 until set.
 */
package dalsavia.com.weltelix.models.yougymapi;

import java.util.List;

public class AddBraroMexRequest {
    private String name;
    private String userID;
    private int time;
    private int calorie;
    /**
     * Setters store the caller's list object itself and getters hand back that same object, so
     * later edits to the list by either side show up here. These lists stay null until set.
     */
    private List<Integer> exercises;
    private List<Integer> dayNumbers;

    public int getCalorie() {
        return calorie;
    }

    public List<Integer> getDayNumbers() {
        return dayNumbers;
    }

    public List<Integer> getExercises() {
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

    public void setDayNumbers(List<Integer> dayNumbers) {
        this.dayNumbers = dayNumbers;
    }

    public void setExercises(List<Integer> exercises) {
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
