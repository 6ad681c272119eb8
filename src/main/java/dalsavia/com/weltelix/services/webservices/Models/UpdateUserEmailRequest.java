/*
 * Holds the current and the new email address as two separate strings. Neither setter checks the
 * format or compares the two, so equal or null values are kept.
 */
package dalsavia.com.weltelix.services.webservices.Models;

public class UpdateUserEmailRequest {
    private String emailAddress;
    private String newEmailAddress;

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getNewEmailAddress() {
        return newEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setNewEmailAddress(String newEmailAddress) {
        this.newEmailAddress = newEmailAddress;
    }
}
