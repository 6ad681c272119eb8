/*
 * Turns a country code into a country name, localized to the device's default display locale.
 */
package app.support;

import java.util.Locale;

public abstract class CountryUtils {

    public static String getCountryName(String countryCode) {
        String countryDefault = Locale.getDefault().getCountry();
        Locale locale = new Locale("", countryCode);
        return locale.getDisplayCountry();
    }
}
