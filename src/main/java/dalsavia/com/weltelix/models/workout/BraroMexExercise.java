package dalsavia.com.weltelix.models.workout;

import java.util.Date;

/**
 * One exercise of a user's own workout (BraroMexDetail). id is the row's id, used to delete it;
 * exerciseID is the catalogue exercise.
 */
public class BraroMexExercise {
    private long id;
    private int exerciseID;
    private String name;
    private String image;
    private Date exerciseLastUpdated;
    private String unitType;

    public long getId() {
        return id;
    }

    public int getExerciseID() {
        return exerciseID;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Date getExerciseLastUpdated() {
        return exerciseLastUpdated;
    }

    public String getUnitType() {
        return unitType;
    }
}
