/*
 * Serializable pair of a message string and its report message type. The only constructor takes
 * both, and setters can change them afterwards.
 */
package dalsavia.com.weltelix.models;

import java.io.Serializable;

public class WorkoutReportMessage implements Serializable {

    private String message;
    private WorkoutReportMessageType reportMessageType;

    /**
     * The type comes before the text in the argument list, and neither is checked for null.
     */
    public WorkoutReportMessage(WorkoutReportMessageType reportMessageType, String message) {
        this.reportMessageType = reportMessageType;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public WorkoutReportMessageType getReportMessageType() {
        return reportMessageType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReportMessageType(WorkoutReportMessageType reportMessageType) {
        this.reportMessageType = reportMessageType;
    }
}
