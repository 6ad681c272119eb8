/*
 * Enumerates the six categories that a WorkoutReportMessage can carry.
 */
package dalsavia.com.weltelix.models;

public enum WorkoutReportMessageType {
    TIME, TOTAL_EXERCISE, CALORIE, TOTAL_WEIGHT, TOTAL_DISTANCE, TOTAL_REPEATS
}
