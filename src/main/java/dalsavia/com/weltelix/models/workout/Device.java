package dalsavia.com.weltelix.models.workout;

/** A gym device. selected is the user's pick on screen and is not sent by the server. */
public class Device {
    private int id;
    private String name;
    private String image;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
