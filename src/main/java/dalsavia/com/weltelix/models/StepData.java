/*
 * Keeps a step reading together with a baseline and a timestamp, and computes the steps taken
 * since that baseline. Setters replace each value independently, and getTotalSteps recomputes from
 * the current pair on every call.
 */
package dalsavia.com.weltelix.models;

import java.util.Date;

public class StepData {
    private int latestSteps;
    private int stepsSinceReboot;
    private Date timestamp;

    /**
     * The baseline comes first in the argument list, then the latest reading.
     */
    public StepData(int stepsSinceReboot, int latestSteps, Date timestamp) {
        this.stepsSinceReboot = stepsSinceReboot;
        this.timestamp = timestamp;
        this.latestSteps = latestSteps;
    }

    /**
     * Returns the raw latest reading, not the difference that getTotalSteps computes.
     */
    public int getSteps() {
        return latestSteps;
    }

    public int getStepsSinceReboot() {
        return stepsSinceReboot;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public int getTotalSteps() {
        // Floors the difference at zero: baseline 1200 and latest 1500 give 300, while baseline
        // 1500 and latest 1200 give 0 rather than -300.
        if (latestSteps > stepsSinceReboot) { return latestSteps - stepsSinceReboot; }
        return 0;
    }

    public void setSteps(int latestSteps) {
        this.latestSteps = latestSteps;
    }

    public void setStepsSinceReboot(int stepsSinceReboot) {
        this.stepsSinceReboot = stepsSinceReboot;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
