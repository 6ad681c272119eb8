/*
 * Formats a day count as a short English label, and switches to whole months once the count
 * reaches 28 days.
 */
package app.support;

public final class DurationFormatter {

    private DurationFormatter() {
    }

    public static final DurationFormatter INSTANCE = new DurationFormatter();

    public final String formatDuration(long days) {
        String unit;
        long value;
        // From 28 days on, months are days/30 rounded down but at least 1: 28 gives "1 Month" and
        // 75 gives "2 Months".
        if (days >= 28) {
            value = Math.max(1, days / 30);
            unit = value == 1 ? "Month" : "Months";
        } else {
            value = days;
            unit = days == 1 ? "Day" : "Days";
        }
        return value + " " + unit;
    }
}
