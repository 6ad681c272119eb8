/*
 * Converts milliseconds to whole minutes by truncating, so 119999 ms gives 1.
 */
package app.support;

public abstract class TimeUtils {

    public static int millisToMinutes(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        return (int) minutes;
    }
}
