/*
 * Seven string constants naming tracking unit types, each listing the measures it covers, such as
 * weight and repeats.
 */
package dalsavia.com.weltelix.models.workout;

public final class BraroMexTrackingUnitType {
    public final static String WeightRepeats = "Weight / Repeats";
    public final static String WeightDistance = "Weight / Distance";
    public final static String TimeDistance = "Time / Distance";
    public final static String RepeatsOnly = "Repeats only";
    public final static String DistanceOnly = "Distance only";
    public final static String TimeOnly = "Time only";
    public final static String WeightOnly = "Weight Only";
}
