package dalsavia.com.weltelix.models.workout;

/** A body part that exercises are grouped by (getBodyparts); one tab each. */
public class WorkoutCategory {
    private int id;
    private String name;

    public WorkoutCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
