/*
 * Holds one page of favourite Exercise results with the page number and a total count. The
 * exercises list has no initial value, so getExercises returns null until setExercises runs.
 */
package dalsavia.com.weltelix.services.webservices.Models;

import java.util.List;

import dalsavia.com.weltelix.models.workout.Exercise;

public class FavouriteExercisesResponse {
    private int currentPage;
    private int totalExercises;
    private List<Exercise> exercises;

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
