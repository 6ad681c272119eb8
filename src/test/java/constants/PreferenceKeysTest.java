/*
 * Writes settings through AppState and PrefsUtils and reads them back under PreferenceKeys keys,
 * checking that each comes back as the value the screens use.
 */
package constants;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.repository.AppState;
import app.support.PrefsUtils;
import enums.AppMode;
import locale.LocaleContextWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings written under a PreferenceKeys key come back as what was set. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceKeysTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedTabIsParsedBackToTheSameMode() {
        for (AppMode mode : AppMode.values()) {
            AppState.getInstance().setTab(context, mode);
            // Read back the way the home screen reads its stored mode.
            String stored = PrefsUtils.getStringOrEmpty(context, PreferenceKeys.TAB);
            // The stored text is uppercased because valueOf needs the constant's exact name; every
            // AppMode must survive the round trip.
            assertEquals(mode, AppMode.valueOf(stored.toUpperCase()));
        }
    }

    @Test
    public void languageSavedAfterSignInIsTheOneTheScreensApply() {
        PrefsUtils.putValue(context, PreferenceKeys.LANGUAGE_PREFERENCE, "es");

        // The value was written under LANGUAGE_PREFERENCE but is read under LANGUAGE, so "es"
        // comes back only if both keys reach the same stored setting; if the key held nothing, the
        // default "en" would be returned.
        String language = PrefsUtils.getStringOrDefault(context, PreferenceKeys.LANGUAGE, "en");
        Context wrapped = LocaleContextWrapper.wrap(context, language);
        assertEquals("es", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
