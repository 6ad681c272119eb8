/*
 * Holds a single total time figure as an int, which stays zero until set.
 */
package dalsavia.com.weltelix.models;

public class UserStatistics {
    private int TotalTime;

    public int getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(int totalTime) {
        TotalTime = totalTime;
    }
}
