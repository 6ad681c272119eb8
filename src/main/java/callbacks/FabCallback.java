package callbacks;

/** The host's floating action button as a workout plan day drives it. */
public interface FabCallback {
    void showFab();

    void hideFab();

    void resetFab();
}
