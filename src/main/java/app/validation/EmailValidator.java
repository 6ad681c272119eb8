/*
 * Checks an email in three steps: it must be non-empty, between 6 and 60 characters, and match
 * Android's email pattern. It returns the message of the first check that fails, or a valid
 * result.
 */
package app.validation;

import android.util.Patterns;

public class EmailValidator {
    private TextRules basicRules;

    public EmailValidator() {
        this.basicRules = new TextRules();
    }

    private boolean matchesEmailPattern(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public ValidationResult validate(String email) {
        // A null email throws NullPointerException here through TextRules.
        if(!basicRules.isNotEmpty(email))
            return new ValidationResult(false, "Please enter email address");

        if(!basicRules.hasLengthBetween(email, 6, 60))
            return new ValidationResult(false, "Please enter email address between 6 and 60 characters");

        // matches() requires the whole string to fit the pattern, not just part of it.
        if(!matchesEmailPattern(email))
            return new ValidationResult(false, "Please enter a valid email address");

        return new ValidationResult(true);
    }
}
