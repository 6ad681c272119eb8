/*
 * Extends a step reading with a time window whose start is always derived from its end. Both the
 * constructor and setEndDate route through one path that stores the end and recomputes the start.
 */
package dalsavia.com.weltelix.models;

import java.util.Calendar;
import java.util.Date;

public class WeeklyStepData extends StepData{

    private Date startDate;
    private Date endDate;

    public WeeklyStepData(int stepsSinceReboot, int latestSteps, Date timestamp, Date endDate) {
        super(stepsSinceReboot, latestSteps, timestamp);
        this.setEndDate(endDate);
    }

    /**
     * Puts the start ten minutes before the end, so an end of 10:30 gives a start of 10:20. A null
     * end returns early and leaves any earlier startDate in place.
     */
    private void setStartDate(Date endDate) {
        if (endDate == null) { return; }
        Calendar cal = Calendar.getInstance();
        cal.setTime(endDate);
        cal.add(Calendar.MINUTE, -10 );
        this.startDate = cal.getTime();
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
        // Runs after the assignment so the start tracks the latest end; startDate has no public
        // setter.
        this.setStartDate(endDate);
    }
}
