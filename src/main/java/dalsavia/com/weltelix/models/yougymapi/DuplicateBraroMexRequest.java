/*
 * Holds a request to copy a BraroMex entry, given by its ID, onto a list of day numbers for a
 * user. Each accessor reads or writes one field with no checks.
 */
package dalsavia.com.weltelix.models.yougymapi;

import java.util.List;

public class DuplicateBraroMexRequest {
    private int braroMexID;
    /**
     * The list is stored and returned as the same object, not a copy, and is null until set.
     */
    private List<Integer> dayNumbers;
    private String userID;

    public List<Integer> getDayNumbers() {
        return dayNumbers;
    }

    public int getBraroMexID() {
        return braroMexID;
    }

    public String getUserID() {
        return userID;
    }

    public void setDayNumbers(List<Integer> dayNumbers) {
        this.dayNumbers = dayNumbers;
    }

    public void setBraroMexID(int braroMexID) {
        this.braroMexID = braroMexID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
