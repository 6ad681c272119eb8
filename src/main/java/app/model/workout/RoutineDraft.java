/*
 * Represents an unconfirmed routine draft that holds sets, reps and a progression. The constructor
 * passes false as the confirmation flag and stores a new Progression built from the argument, not
 * the argument itself.
 */
package app.model.workout;

import app.training.Progression;

public class RoutineDraft extends NamedEntity {

    private Progression progression;
    private int sets, reps;

    public RoutineDraft(int sets, int reps, Progression progression, String name){
        super(false, name);
        this.sets = sets;
        this.reps = reps;
        this.progression = new Progression(progression);
    }

    public Progression getProgression() {
        return progression;
    }

    public int getSets() {
        return sets;
    }

    public int getReps() {
        return reps;
    }

}
