/*
 * Holds an update for the entry with the given id: a day, kept as a String, and a list of exercise
 * IDs. Each accessor passes one field through with no checks.
 */
package dalsavia.com.weltelix.models.yougymapi;

import java.util.List;

public class UpdateBraroMexRequest {
    private int id;
    private String day;
    /**
     * The list is kept by reference and is null until set.
     */
    private List<Integer> exercises;

    public String getDay() {
        return day;
    }

    public List<Integer> getExercises() {
        return exercises;
    }

    public int getId() {
        return id;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setExercises(List<Integer> exercises) {
        this.exercises = exercises;
    }

    public void setId(int id) {
        this.id = id;
    }
}
