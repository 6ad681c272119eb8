package app.training;

/**
 * How a routine advances: the exercise and the equipment it advances on.
 */
public class Progression {
    private final Exercise exercise;
    private final WorkoutHostFragment equipment;

    public Progression(Exercise exercise, WorkoutHostFragment equipment) {
        this.exercise = exercise;
        this.equipment = equipment;
    }

    public Progression(Progression other) {
        this(other.exercise, other.equipment);
    }
}
