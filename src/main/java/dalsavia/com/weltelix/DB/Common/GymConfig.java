/*
 * Keeps process-wide gym state in one lazily created instance: an inside-gym flag plus a timer
 * made of a start time, an elapsed time and a TimerState. pauseTimer only changes the state and
 * leaves both times alone. stopTimer and resetTimer zero both times and return to STOPPED. Elapsed
 * time is never computed here; callers store it through setElapsedTime.
 */
package dalsavia.com.weltelix.DB.Common;

import android.os.SystemClock;

public class GymConfig {

    private boolean insideGym = false;
    private long startTimeMS=0;
    private long elapsedTimeMS=0;
    private TimerState tState = TimerState.STOPPED;

    private static GymConfig instance;

    /**
     * After the first call, every caller gets the same object, so they all share one timer and one
     * inside-gym flag.
     */
    public static GymConfig GetInstance(){
        if(instance==null){
            instance = new GymConfig();
        }
        return instance;
    }

    private GymConfig() {  }

    public long getElapsedTime() {
        return elapsedTimeMS;
    }

    public long getStartTime() {
        return startTimeMS;
    }

    public TimerState getTimerState(){
        return tState;
    }

    public boolean isInsideGym() {
        return insideGym;
    }

    public boolean isTimerPaused(){
        return tState == TimerState.PAUSED;
    }

    public boolean isTimerRunning(){
        return (tState==TimerState.STARTED);
    }

    public boolean isTimerStopped(){
        return (tState==TimerState.STOPPED);
    }

    public void pauseTimer() {
        tState = TimerState.PAUSED;
    }

    public void resetTimer() {
        elapsedTimeMS = 0;
        startTimeMS = 0;
        tState = TimerState.STOPPED;
    }

    public void setElapsedTime(long elapsedTimeMS) {
        this.elapsedTimeMS = elapsedTimeMS;
    }

    public void setInsideGym(boolean insideGym) {
        this.insideGym = insideGym;
    }

    public void setTimerState(TimerState tState) {
        this.tState = tState;
    }

    /**
     * This overwrites any earlier start time, including when resuming from PAUSED, and leaves
     * elapsedTimeMS untouched. After a pause, start keeps the stored elapsed value while the start
     * time moves to now, in uptime milliseconds, which do not advance during deep sleep.
     */
    public void startTimer(){
        startTimeMS = SystemClock.uptimeMillis();
        tState = TimerState.STARTED;
    }

    public void stopTimer(){
        tState = TimerState.STOPPED;
        resetTimer();
    }
}
