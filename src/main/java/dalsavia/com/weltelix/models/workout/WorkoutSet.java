package dalsavia.com.weltelix.models.workout;

import java.util.List;

public class WorkoutSet {
    private int SetNumber;
    /**
     * Null until setExercises runs; unlike BraroMex, no empty list is created.
     */
    private List<Exercise> exercises;

    public List<Exercise> getExercises() {
        return exercises;
    }

    public int getSetNumber() {
        return SetNumber;
    }

    public void setExercises(List<Exercise> exercise) {
        this.exercises = exercise;
    }

    public void setSetNumber(int setNumber) {
        SetNumber = setNumber;
    }
}
