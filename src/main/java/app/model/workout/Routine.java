/*
 * Represents a confirmed workout routine: set and rep counts, an exercise, equipment, a
 * progression and a schedule. When it is constructed, it builds its step array from the exercise
 * and equipment through StepBuilder. The shorter constructor gets the progression from
 * ProgressionFactory and delegates to the full constructor. The full constructor always passes
 * true as the confirmation flag, and it is the only place where the steps are built.
 */
package app.model.workout;

import app.training.Exercise;
import app.training.ExerciseDetailFragment;
import app.training.Progression;
import app.training.ProgressionFactory;
import app.training.StepBuilder;
import app.training.WorkoutHostFragment;

public class Routine extends NamedEntity {

    private WorkoutHostFragment[] steps;
    private int sets, reps;
    private WorkoutHostFragment equipment;
    private Exercise exercise;
    private Progression progression;
    private ExerciseDetailFragment schedule;

    public Routine(int sets, int reps, Exercise exercise, WorkoutHostFragment equipment, ExerciseDetailFragment schedule, String name){
        // ProgressionFactory.create gets the same exercise and equipment that StepBuilder receives
        // later in the full constructor.
        this(sets, reps, exercise, equipment, ProgressionFactory.create(exercise, equipment), schedule, name);
    }

    public Routine(int sets, int reps, Exercise exercise, WorkoutHostFragment equipment, Progression progression, ExerciseDetailFragment schedule, String name){
        super(true, name);
        this.sets = sets;
        this.reps = reps;
        this.exercise = exercise;
        this.equipment = equipment;
        this.progression = progression;
        this.schedule = schedule;
        steps = new StepBuilder(exercise, equipment).build();
    }

    public Exercise getExercise() {
        return exercise;
    }

    public WorkoutHostFragment getEquipment() {
        return equipment;
    }

    public int getReps() {
        return reps;
    }

    public int getSets() {
        return sets;
    }

    public ExerciseDetailFragment getSchedule() {
        return schedule;
    }

}
