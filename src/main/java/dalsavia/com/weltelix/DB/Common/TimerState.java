/*
 * The three states of the gym timer, which GymConfig reads and sets.
 */
package dalsavia.com.weltelix.DB.Common;

public enum TimerState {
    STARTED,
    PAUSED,
    STOPPED
}
