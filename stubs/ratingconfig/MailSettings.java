// Stand-in for the rating-prompt library's mail settings (the library is not served): where the feedback of a low
// rating goes, and the toast shown when no mail app can take it.
package ratingconfig;

public class MailSettings {
    final String address;
    final String subject;
    final String text;
    final String errorToast;

    public MailSettings(String address, String subject, String text, String errorToast) {
        this.address = address;
        this.subject = subject;
        this.text = text;
        this.errorToast = errorToast;
    }

    public String getAddress() {
        return address;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public String getErrorToast() {
        return errorToast;
    }
}
