package dalsavia.com.weltelix.models.yougymapi;

/**
 * An individual workout set has the following properties
 * SetID: ID of the set
 * Repeats: Repeats of the workout set
 * MetricValue: Value of the exercise metric
 * MetricUnit: Unit of the metric value
 */
public class BraroMexSet {
    /**
     * Only an all-argument constructor exists, so every instance is built with all four values
     * from the caller. metricValue is an int, so fractional values cannot be held. metricUnit may
     * be null.
     */
    private int setID;
    private int repeats;
    private int metricValue;
    private String metricUnit;

    public BraroMexSet(int setID, int repeats, int metricValue, String metricUnit) {
        this.setID = setID;
        this.repeats = repeats;
        this.metricValue = metricValue;
        this.metricUnit = metricUnit;
    }

    public String getMetricUnit() {
        return metricUnit;
    }

    public int getMetricValue() {
        return metricValue;
    }

    public int getRepeats() {
        return repeats;
    }

    public int getSetID() {
        return setID;
    }

    public void setMetricUnit(String metricUnit) {
        this.metricUnit = metricUnit;
    }

    public void setMetricValue(int metricValue) {
        this.metricValue = metricValue;
    }

    public void setRepeats(int repeats) {
        this.repeats = repeats;
    }

    public void setSetID(int setID) {
        this.setID = setID;
    }
}
