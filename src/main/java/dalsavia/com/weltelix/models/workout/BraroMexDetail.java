/*
 * Read-only workout holder: the getters return the stored lists themselves, so any change to a
 * returned list changes this object.
 */
package dalsavia.com.weltelix.models.workout;

import java.util.List;

/** A user's own workout with its exercises (GetBraroMexByID). */
public class BraroMexDetail {
    private String name;
    private List<String> bodyParts;
    private List<BraroMexExercise> exercises;

    public String getName() {
        return name;
    }

    public List<String> getBodyParts() {
        return bodyParts;
    }

    public List<BraroMexExercise> getExercises() {
        return exercises;
    }
}
