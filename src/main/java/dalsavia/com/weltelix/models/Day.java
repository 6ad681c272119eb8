/*
 * Describes one day by number, an internal name and a display label; all three come from the
 * constructor and can be replaced through setters.
 */
package dalsavia.com.weltelix.models;

public class Day {
    /**
     * No range is enforced here; any int is accepted.
     */
    private int dayNo;
    private String dayName;
    private String displayName;

    public Day(int dayNo, String dayName, String displayName) {
        this.dayNo = dayNo;
        this.dayName = dayName;
        this.displayName = displayName;
    }

    public String getDayName() {
        return dayName;
    }

    public int getDayNo() {
        return dayNo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public void setDayNo(int dayNo) {
        this.dayNo = dayNo;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
