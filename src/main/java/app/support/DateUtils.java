/*
 * Small date helpers built on the system clock and the device's default time zone.
 */
package app.support;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class DateUtils {

    /**
     * Shifts the instant by the default zone's offset at that moment, e.g. +3600000 ms in a UTC+1
     * zone, so the result's UTC fields read as local wall-clock time.
     */
    public static Date toLocalTime(Date date) {
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(date.getTime());
        long localTime = date.getTime() + offset;
        return new Date(localTime);
    }

    public static Date now() {
        return new Date();
    }

    public static Date currentLocalTime() {
        return toLocalTime(now());
    }

    /** Now, written with the given SimpleDateFormat pattern. */
    public static String formatDate(String pattern) {
        return new SimpleDateFormat(pattern).format(now());
    }
}
