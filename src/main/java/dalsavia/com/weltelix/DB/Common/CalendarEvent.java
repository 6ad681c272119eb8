/*
 * Holds one calendar entry as a plain mutable bean with a numeric ID, a title, a description and
 * start and end Dates. Setters store each value as given with no checks, so nothing here keeps
 * DateFrom before DateTo.
 */
package dalsavia.com.weltelix.DB.Common;

import java.util.Date;

/**
 * A class that describes what a Calendar Event is
 */
public class CalendarEvent {

    private long ID ;
    private String TaskTitle ;
    private String TaskDescription ;
    /**
     * Both Dates stay null until set, and the getters return the stored Date object itself, not a
     * copy.
     */
    private Date DateFrom ;
    private Date DateTo ;

    public Date getDateFrom() {
        return DateFrom;
    }

    public Date getDateTo() {
        return DateTo;
    }

    public long getID() {
        return ID;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setDateFrom(Date dateFrom) {
        DateFrom = dateFrom;
    }

    public void setDateTo(Date dateTo) {
        DateTo = dateTo;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }
}
