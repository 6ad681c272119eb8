/*
 * Public-field record pairing a step count with a date and a used flag, all set by the
 * constructor.
 */
package dalsavia.com.weltelix.models;

import java.util.Date;

public class StepUpdate {
    public Date date;
    public boolean used;
    public int stepCount;

    public StepUpdate(int stepCount, boolean used, Date date) {
        this.stepCount = stepCount;
        this.used = used;
        this.date = date;
    }
}
