package callbacks;

/** The host of the workout timer and its floating action buttons (MainActivity). */
public interface WorkoutHost {
    void setupFab();

    void onTimerStartRequested();

    void pauseTimer();

    void stopTimer();

    void animateFabVisibility(boolean show);
}
