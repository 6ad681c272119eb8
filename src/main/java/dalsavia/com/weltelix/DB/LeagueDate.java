/*
 * Holds one league period as an int ID with a start Date and an end Date. Setters accept any
 * values, so nothing ensures StartDate precedes EndDate.
 */
package dalsavia.com.weltelix.DB;

import java.util.Date;

public class LeagueDate {

    private int ID ;
    private Date StartDate ;
    private Date EndDate ;

    public Date getEndDate() {
        return EndDate;
    }

    public int getID() {
        return ID;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public void setEndDate(Date endDate) {
        EndDate = endDate;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }
}
