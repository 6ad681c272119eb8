/*
 * Returns an empty string when the text has no number; otherwise the first number is replaced by
 * unitPrice alone, so "Only 12.5 per week" with 3.0 gives "Only 3.00 per week".
 */
package app.support;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PriceFormatter {

    // Replaces the first number in the text with the given value, formatted to two decimals.
    public static String formatNumberInText(String specificPriceString, double unitPrice) {
        var pattern = Pattern.compile("\\d+(\\.\\d+)?");
        var matcher = pattern.matcher(specificPriceString);

        if (!matcher.find()) return "";

        String basePrice = matcher.group();
        String result = specificPriceString.substring(0, matcher.start()) + "{result}" + specificPriceString.substring(matcher.end());
        double basePriceValue = Double.parseDouble(basePrice);
        double modifiedPriceValue = unitPrice;

        // Formats with the default locale, so some locales produce a comma as the decimal
        // separator.
        String formattedPriceValue = String.format("%.2f", modifiedPriceValue);

        return result.replace("{result}", formattedPriceValue);
    }
}
