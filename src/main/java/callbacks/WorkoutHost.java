package callbacks;

/** The host of the workout timer and its floating buttons (MainActivity). */
public interface WorkoutHost {
    void setupFab();

    void onTimerStartRequested();

    void pauseTimer();

    void stopTimer();
}
