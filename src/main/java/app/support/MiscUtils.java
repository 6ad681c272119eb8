/*
 * Generates random UUID strings and turns minute counts into localized hour-and-minute text.
 */
package app.support;

import android.content.Context;

import java.util.UUID;

import dalsavia.com.weltelix.R;

public abstract class MiscUtils {


    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * For example, 135 gives 2, the hour string, 15 and the min string, separated by spaces. 60
     * gives only the hour part, and 0 or a negative count gives an empty string.
     */
    public static String formatDurationText(Context context, int durationMinutes) {
        int hours = durationMinutes / 60;
        int mins = durationMinutes % 60;
        StringBuilder duration = new StringBuilder();
        if (hours > 0) {
            duration.append(hours);
            duration.append(" ");
            duration.append(context.getString(R.string.hour));
        }
        if (mins > 0) {
            if (duration.length() > 0) {
                duration.append(" ");
            }
            duration.append(mins);
            duration.append(" ");
            duration.append(context.getString(R.string.min));
        }
        return duration.toString();
    }

}
