package plans;

import static org.junit.Assert.assertEquals;

import dalsavia.com.weltelix.models.workout.Exercise;
import dalsavia.com.weltelix.models.workout.WorkoutSet;
import java.util.List;
import org.junit.Test;

/** The quick-workout sets fill the chosen length the way the guided session counts it down. */
public class WorkoutPlanStoreTest {
    @Test
    public void setsOfFiveFillTheMinutesTheSessionCountsDown() {
        List<WorkoutSet> sets = WorkoutPlanStore.getInstance().buildSets(10, false);
        int[] sizes = sets.stream().mapToInt(s -> s.getExercises().size()).toArray();
        assertEquals("[5, 5, 5, 2]", java.util.Arrays.toString(sizes));
        assertEquals(4, sets.get(3).getSetNumber());

        for (int minutes : new int[] {1, 15, 120}) {
            List<Exercise> slots = WorkoutPlanStore.getInstance().buildSets(minutes, false).stream()
                    .flatMap(s -> s.getExercises().stream()).collect(java.util.stream.Collectors.toList());
            // The session's clock after the last exercise, two warm-ups before it: the length less the
            // work seconds and 30 s per five exercise indexes.
            int lastIndex = 2 + slots.size() - 1;
            int left = minutes * 60 - (slots.stream().mapToInt(Exercise::getDuration).sum() + lastIndex / 5 * 30);
            assertEquals("minutes " + minutes, 0, left, 30);
        }
    }
}
