package app.training;

/**
 * Derives a routine's progression from its exercise and equipment.
 */
public final class ProgressionFactory {
    private ProgressionFactory() {
    }

    public static Progression create(Exercise exercise, WorkoutHostFragment equipment) {
        return new Progression(exercise, equipment);
    }
}
