package app.consent;

/**
 * Why a consent request or form did not complete: a code and a readable message.
 */
public class ConsentFormError {

    private final int errorCode;

    private final String message;

    public ConsentFormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
