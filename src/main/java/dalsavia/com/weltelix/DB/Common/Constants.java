/*
 * Shared string constants: a user key, a last-updated key, the default language code, three daily
 * metric names and an app-name key.
 */
package dalsavia.com.weltelix.DB.Common;

public class Constants {
    public static final String KEY_USER = "USER";
    public static final String KEY_DATA_LAST_UPDATED = "weltelix_data_last_updated";
    public static final String DEFAULT_LANGUAGE = "en";
    public static final String DAILY_STEPS = "steps";
    public static final String DAILY_MINUTES = "minutes";
    public static final String DAILY_CALORIES = "calories";
    public static final String KEY_APP_NAME = "battleGym" ;
}
