package constants;

/**
 * Keys of the "battleGym" preferences (PrefsUtils), and the onboarding's timing values in ms.
 */
public final class PreferenceKeys {
    public static final String TAB = "TAB";
    public static final String selectedMode = "selectedMode";
    public static final String ONBOARDING_ANSWERS = "ONBOARDING_ANSWERS";
    public static final String LANGUAGE = "LANGUAGE";
    /** The user's language is read back under LANGUAGE, so both names are one key. */
    public static final String LANGUAGE_PREFERENCE = LANGUAGE;

    /** Base of the level avatar images. */
    public static final String avatarPath = "https://media.example/images/level";

    public static final long ANIMATION_DELAY = 300L;
    public static final long ANIMATION_START_DELAY = 300L;
    public static final long ONBOARDING_ANIMATION_DELAY = 300L;
    public static final long ONBOARDING_ANIMATION_CONTINUE_BUTTON_DELAY = 200L;
    public static final long VIBRATION_DURATION_IN_SECONDS = 1L;

    private PreferenceKeys() {
    }
}
