package enums;

/**
 * The app's tab: home or gym workouts. getText() is stored in the preferences and read back
 * through valueOf(text.toUpperCase()).
 */
public enum AppMode {
    HOME("Home"),
    GYM("Gym");

    private final String text;

    AppMode(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
