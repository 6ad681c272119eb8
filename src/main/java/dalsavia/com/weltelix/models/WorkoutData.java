/*
 * Describes one item in a workout list by set number and item type code, with an optional
 * exercise.
 */
package dalsavia.com.weltelix.models;

import dalsavia.com.weltelix.models.workout.Exercise;

public class WorkoutData {
    public int setNumber = 0;
    public int itemType = 0;
    /**
     * Stays null when the two-argument constructor is used.
     */
    public Exercise exercise = null;

    public WorkoutData(int setNumber, int itemType) {
        this.setNumber = setNumber;
        this.itemType = itemType;
    }

    public WorkoutData(int setNumber, int itemType, Exercise exercise) {
        this.setNumber = setNumber;
        this.itemType = itemType;
        this.exercise = exercise;
    }
}
