/*
 * Carries one user report: the id of the user filing it, the id of the reported user and the
 * reason, with plain getters and setters. The fields are public, so callers can also set them
 * directly.
 */
package dalsavia.com.weltelix.services.webservices.Models.Report;

public class ReportUserRequest {
    public String userId;
    public String reporterId;
    public String reportReason;

    /**
     * The argument order is reporter first, then reported user, which differs from the field
     * order. Swapping the two ids files the report against the reporter.
     */
    public ReportUserRequest(String reporterId, String userId, String reportReason) {
        this.userId = userId;
        this.reporterId = reporterId;
        this.reportReason = reportReason;
    }

    public String getReportReason() {
        return reportReason;
    }

    public String getReporterId() {
        return reporterId;
    }

    public String getUserId() {
        return userId;
    }

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }

    public void setReporterId(String reporterId) {
        this.reporterId = reporterId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
