package dalsavia.com.weltelix.models.workout;

import java.io.Serializable;

/** A quick workout program (GetWorkoutPrograms); Serializable, since it travels in fragment arguments. */
public class WorkoutProgram implements Serializable {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
