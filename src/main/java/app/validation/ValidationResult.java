/*
 * Pairs a validity flag with an optional message and offers no setters. The one-argument
 * constructor leaves the message null.
 */
package app.validation;

public class ValidationResult {
    private boolean valid;
    private String message;

    public ValidationResult(boolean valid) {
        this.valid = valid;
    }

    public ValidationResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isValid() {
        return valid;
    }
}
