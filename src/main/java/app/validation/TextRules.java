/*
 * Provides small string predicates for the validators. Both read str.length(), so a null argument
 * throws NullPointerException.
 */
package app.validation;

public class TextRules {

    public boolean isNotEmpty(String str) {
        return str.length() > 0;
    }

    public boolean hasLengthBetween(String str, int min, int max) {
        return str.length() >= min && str.length() <= max;
    }
}
