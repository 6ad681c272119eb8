package plans;

import java.util.ArrayList;
import java.util.List;

import dalsavia.com.weltelix.models.workout.Exercise;
import dalsavia.com.weltelix.models.workout.WorkoutSet;

/**
 * Lays out the sets of a quick workout. Each slot is an exercise placeholder with its duration;
 * WorkoutExercisesFragment then writes a server exercise into every slot.
 */
public class WorkoutPlanStore {
    /** Seconds the session counts down for one exercise. */
    private static final int EXERCISE_SECONDS = 30;
    /** Exercises in one set, the five the session groups before each 30 s set break. */
    private static final int SET_SIZE = 5;
    private static final int SET_BREAK_SECONDS = 30;

    private static WorkoutPlanStore instance;

    private WorkoutPlanStore() {
    }

    public static WorkoutPlanStore getInstance() {
        if (instance == null) {
            instance = new WorkoutPlanStore();
        }
        return instance;
    }

    /**
     * As many 30 s slots as fill the minutes together with a 30 s break per five, numbered sets of
     * five, the last one holding the rest, and at least one slot: 15 minutes give 25 slots in five
     * sets (5 x 180 s), 10 minutes 17 slots in sets of 5, 5, 5 and 2. The setup screen never sets
     * randomize; the slots are alike, and the fragment already shuffles what it puts into them.
     */
    public List<WorkoutSet> buildSets(int minutes, boolean randomize) {
        float secondsPerSlot = EXERCISE_SECONDS + SET_BREAK_SECONDS / (float) SET_SIZE;
        int slots = Math.max(1, Math.round(minutes * 60 / secondsPerSlot));

        List<WorkoutSet> sets = new ArrayList<>();
        for (int first = 0; first < slots; first += SET_SIZE) {
            List<Exercise> exercises = new ArrayList<>();
            for (int k = first; k < Math.min(slots, first + SET_SIZE); k++) {
                Exercise slot = new Exercise(0);
                slot.setDuration(EXERCISE_SECONDS);
                exercises.add(slot);
            }
            WorkoutSet set = new WorkoutSet();
            set.setSetNumber(sets.size() + 1);
            set.setExercises(exercises);
            sets.add(set);
        }
        return sets;
    }
}
