package dalsavia.com.weltelix.models.workout;

import java.util.List;

/** A user's own workout as listed for a training day (GetIndividualWorkoutsByDayNo). */
public class IndividualDay {
    private int id;
    private String name;
    private int exerciseCount;
    private List<String> bodyParts;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public List<String> getBodyParts() {
        return bodyParts;
    }
}
