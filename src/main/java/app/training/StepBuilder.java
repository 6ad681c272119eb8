package app.training;

/**
 * Builds the steps of a routine: one step, on its equipment.
 */
public class StepBuilder {
    private final WorkoutHostFragment equipment;

    public StepBuilder(Exercise exercise, WorkoutHostFragment equipment) {
        this.equipment = equipment;
    }

    public WorkoutHostFragment[] build() {
        return new WorkoutHostFragment[] {equipment};
    }
}
