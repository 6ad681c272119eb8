package app.callbacks;

import app.listeners.OnTaskCompleteListener;

/** The host that shows an ad when one is due, then lets the caller go on. */
public interface ExerciseCallbacks {
    void whenReady(OnTaskCompleteListener listener);
}
