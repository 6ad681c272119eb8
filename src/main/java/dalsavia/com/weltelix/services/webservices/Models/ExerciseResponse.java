/*
 * Holds one page of Exercise results with the current page number and a total count. The exercises
 * list starts as an empty ArrayList, so getExercises returns a non-null list unless setExercises
 * is given null.
 */
package dalsavia.com.weltelix.services.webservices.Models;

import java.util.ArrayList;
import java.util.List;

import dalsavia.com.weltelix.models.workout.Exercise;

public class ExerciseResponse {
    private int currentPage;
    private int totalExercises;
    private List<Exercise> exercises = new ArrayList<>();

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    public int getTotalExercises() {
        return totalExercises;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setExercises(List<Exercise> exercises) {
        this.exercises = exercises;
    }

    public void setTotalExercises(int totalExercises) {
        this.totalExercises = totalExercises;
    }
}
