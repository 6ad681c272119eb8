package formatting;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

public class UpperCaseFormatter implements WeekDayFormatter {

    private final String[] names;

    public UpperCaseFormatter(String[] names) {
        // The array is kept by reference, so later caller edits change the output.
        this.names = names;
    }

    @Override
    public CharSequence format(int dayOfWeek) {
        // the value is 1-based, the names array is 0-based
        int index = dayOfWeek - 1;
        // A value below 1 or above names.length throws ArrayIndexOutOfBoundsException.
        return names[index].toUpperCase();
    }
}
