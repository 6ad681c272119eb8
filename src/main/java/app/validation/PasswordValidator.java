/*
 * Checks that a password is present and 6 to 20 characters long. When requireComplexity is set, it
 * also requires an uppercase letter, a lowercase letter, a digit and a special character. It stops
 * at the first check that fails.
 */
package app.validation;

public class PasswordValidator {
    private TextRules basicRules;
    /**
     * This is set false in the constructor and is assigned nowhere else, so the four complexity
     * checks are skipped.
     */
    private boolean requireComplexity;

    public PasswordValidator() {
        this.basicRules = new TextRules();
        this.requireComplexity = false;
    }

    public ValidationResult validate(String password) {
        if(!basicRules.isNotEmpty(password))
            return new ValidationResult(false, "Please enter password");

        // Both bounds are inclusive, so lengths 6 and 20 pass while 5 and 21 fail.
        if(password.length() < 6 || password.length() > 20)
            return new ValidationResult(false, "Password should be at least 6 characters long");

        // Each pattern is wrapped in .* because String.matches must match the entire password.
        if(requireComplexity && !password.matches(".*[A-Z].*"))
            return new ValidationResult(false, "Password should contain at least one uppercase letter");

        if(requireComplexity && !password.matches(".*[a-z].*"))
            return new ValidationResult(false, "Password should contain at least one lowercase letter");

        if(requireComplexity && !password.matches(".*\\d.*"))
            return new ValidationResult(false, "Password should contain at least one digit");

        if(requireComplexity && !password.matches(".*[!@#$%^&*\\(\\)-+=|{}\\[\\].,;:_].*"))
            return new ValidationResult(false, "Password should contain at least special character");

        return new ValidationResult(true);
    }
}
