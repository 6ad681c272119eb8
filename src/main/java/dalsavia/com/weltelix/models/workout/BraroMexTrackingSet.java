/*
 * Holds two metric values as strings plus a set ID for one recorded set. The only constructor
 * takes just the two values, so setID stays 0 until setSetID runs, and neither value is parsed or
 * checked.
 */
package dalsavia.com.weltelix.models.workout;

import java.io.Serializable;

public class BraroMexTrackingSet implements Serializable {
    private String metricValue1;
    private String metricValue2;
    private int setID;

    public BraroMexTrackingSet(String metricValue1, String metricValue2) {
        this.metricValue1 = metricValue1;
        this.metricValue2 = metricValue2;
    }

    public String getMetricValue1() {
        return metricValue1;
    }

    public String getMetricValue2() {
        return metricValue2;
    }

    public int getSetID() {
        return setID;
    }

    public void setMetricValue1(String metricValue1) {
        this.metricValue1 = metricValue1;
    }

    public void setMetricValue2(String metricValue2) {
        this.metricValue2 = metricValue2;
    }

    public void setSetID(int setID) {
        this.setID = setID;
    }
}
