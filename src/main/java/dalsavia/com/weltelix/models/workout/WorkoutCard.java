/*
 * Holds a background image name, a title and a description for one card. The constructor sets all
 * three and the setters can change them; no value is checked, so nulls pass through.
 */
package dalsavia.com.weltelix.models.workout;

public class WorkoutCard {
    private String backgroundImageName;
    private String title;
    private String desc;

    public WorkoutCard(String backgroundImageName, String title, String desc) {
        this.backgroundImageName = backgroundImageName;
        this.title = title;
        this.desc = desc;
    }

    public String getBackgroundImageName() {
        return backgroundImageName;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundImageName(String backgroundImageName) {
        this.backgroundImageName = backgroundImageName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
