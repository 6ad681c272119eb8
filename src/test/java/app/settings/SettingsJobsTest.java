/*
 * Drives Home's settings screen under Robolectric, signed in as user 1001 after a fresh start, and
 * follows its entries: the links and activities they start, sign-out, the FAQ, contact, language
 * and profile screens, and the privacy options form. It also covers the body-data form with its
 * unit-dependent ranges, the language pick that is stored, sent and applied by recreating the main
 * screen, and gym detection and alerts against coordinates saved in preferences. Positions are
 * simulated through the shadow LocationManager after granting fine location. Results are read from
 * toasts, dialogs, started intents, the backend's users row and SessionManager2. Teardown settles
 * work and resets zza.requirePrivacyOptions and GymConfig's inside-gym flag, both reached outside
 * the activity.
 */
package app.settings;

import static dalsavia.com.weltelix.AppTestSupport.shown;
import static dalsavia.com.weltelix.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import app.contact.ContactFragment;
import app.faq.FaqFragment;
import app.repository.AppState;
import app.repository.SessionManager2;
import app.support.JsonUtils;
import app.support.PrefsUtils;
import app.ui.binding.GenderSettingsBinding;
import app.ui.binding.ScrollLayoutBinding2;
import app.ui.binding.SpinnerRowBinding;
import backend.Backend;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.gson.JsonObject;
import constants.PreferenceKeys;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.GymCoordinates;
import dalsavia.com.weltelix.receivers.ProximityIntentReceiver;
import dalsavia.com.weltelix.ui.MainActivity;
import dalsavia.com.weltelix.ui.bottom_menu.home.settings.MapsActivity;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutSessionFragment2;
import dalsavia.com.weltelix.ui.login.LoginActivity;
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity;
import enums.AppMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Home's settings card and what it leads to: links, privacy options, body data, language, the gym and its alert. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity main;

    @Before
    public void start() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.signIn("1001", "secret1");
        // The cast to FragmentActivity gives access to the support fragment manager used by the
        // shown() lookups.
        main = (FragmentActivity) AppTestSupport.launch();
    }

    @After
    public void leaveTheDefaults() {
        AppTestSupport.settle();
        zza.requirePrivacyOptions(false);
        GymConfig.GetInstance().setInsideGym(false);
    }

    /**
     * Each call starts again from Home and waits for the settings card and then SettingsFragment.
     * Tests therefore call it again after an entry has replaced the settings screen.
     */
    private ScrollLayoutBinding2 openSettings() {
        main.findViewById(R.id.layout_home).performClick();
        waitUntil(() -> main.findViewById(R.id.constraint_layout3) != null);
        main.findViewById(R.id.constraint_layout3).performClick();
        waitUntil(() -> shown(main, SettingsFragment.class) != null);
        return ScrollLayoutBinding2.bind(shown(main, SettingsFragment.class).requireView());
    }

    /**
     * Clicks the entry and waits for a fragment of the given class. The result is null if it never
     * shows, which the callers' assertNotNull reports.
     */
    private <T extends Fragment> T open(View entry, Class<T> screen) {
        entry.performClick();
        waitUntil(() -> shown(main, screen) != null);
        return shown(main, screen);
    }

    /**
     * Returns the intent of the next activity the click starts, read through
     * AppTestSupport.waitForNextActivity.
     */
    private Intent started(View entry) {
        entry.performClick();
        return AppTestSupport.waitForNextActivity(main);
    }

    /**
     * The backend row for user 1001. Optional.get throws if it is missing.
     */
    private static JsonObject anna() {
        return Backend.rows("users").stream().filter(u -> u.get("userID").getAsString().equals("1001")).findFirst().get();
    }

    private void grantLocation() {
        // Fine location is granted and GPS enabled on the shadow LocationManager, so the screens'
        // location requests can be answered by fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The device reports to the screen a fresh position metresNorth metres north of the given point. */
    private static void fix(Activity screen, double lat, double lng, double metresNorth) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is taken as 111195 m, so 20 m north adds 20 / 111195 ≈ 0.00018
        // degrees. Longitude is left unchanged.
        location.setLatitude(lat + metresNorth / 111195.0);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // The fix goes to the given screen's LocationManager shadow, which passes it to that
        // screen's listeners.
        shadowOf(screen.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    private String toast() {
        // Returns null when no toast has been shown since the last ShadowToast.reset, which the
        // assertNull checks rely on.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theHubLeadsToItsScreensLinksLoginAndSignOut() {
        ScrollLayoutBinding2 hub = openSettings();
        // listLayout is hidden for this signed-in user.
        assertEquals(View.GONE, hub.listLayout.getVisibility());
        assertEquals("https://fitness-app.example/privacy", started(hub.labelTen).getDataString());
        assertEquals("https://fitness-app.example/terms", started(hub.labelFourteen).getDataString());
        assertEquals("https://fitness-app.example/legal-notice", started(hub.valueFive).getDataString());
        // rowOne opens the map screen instead of a link.
        assertEquals(MapsActivity.class.getName(), started(hub.rowOne).getComponent().getClassName());

        hub.labelOne.performClick();
        // The sign-out dialog's OK button leads to LoginActivity.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_ok_btn).performClick();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.waitForNextActivity(main).getComponent().getClassName());

        assertNotNull(open(hub.valueOne, FaqFragment.class));
        // From here each entry is opened from a fresh settings screen, because the previous entry
        // replaced it.
        assertNotNull(open(openSettings().rowTwo, ContactFragment.class));
        assertNotNull(open(openSettings().valueFour, LanguageFragment.class));
        assertNotNull(open(openSettings().headerLayout, ProfileFragment.class));
        hub = openSettings();

        assertEquals(QuestionnaireActivity.class.getName(), started(hub.contentLayout).getComponent().getClassName());
        // By this point no user is stored in SessionManager2.
        assertNull(SessionManager2.getInstance(app).getUser());
    }

    @Test
    public void privacyOptionsAreOfferedWhereTheRegionRequiresThem() {
        // Without the privacy-options requirement, the entry is hidden.
        assertEquals(View.GONE, openSettings().subtitleText.getVisibility());

        zza.requirePrivacyOptions(true);
        ScrollLayoutBinding2 hub = openSettings();
        // The reset comes just before the click, so any toast seen afterwards comes from the
        // privacy form's flow.
        ShadowToast.reset();
        hub.subtitleText.performClick();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // Accepting the form shows no toast.
        assertNull(toast());
    }

    private GenderSettingsBinding openProfile() {
        return GenderSettingsBinding.bind(open(openSettings().headerLayout, ProfileFragment.class).requireView());
    }

    private void save(GenderSettingsBinding profile) {
        ShadowToast.reset();
        // As the layout wires them, cancelButton runs the save handler.
        profile.cancelButton.performClick();
    }

    @Test
    public void bodyDataOutOfRangeIsRefusedAndValidDataReachesTheServer() {
        GenderSettingsBinding profile = openProfile();
        // The stored gender is preselected as Female.
        assertEquals("Female", profile.hintText.getText().toString());
        profile.labelOne.performClick();
        profile.textEleven.performClick();
        profile.notesInput.setText("70");

        profile.nameInput.setText("251");
        save(profile);
        // 251 cm is above the accepted centimetre range.
        assertEquals(app.getString(R.string.invalid_in_cm_value_text), toast());

        profile.textOne.performClick();
        profile.emailInput.setText("8");
        profile.addressInput.setText("3");
        save(profile);
        // 8 ft 3 in is refused, and nothing reaches the backend.
        assertEquals(app.getString(R.string.invalid_in_ft_value_text), toast());
        assertNull(anna().get("heightData"));

        profile.addressInput.setText("2");
        // 8 ft 2 in is accepted and saved.
        save(profile);
        assertTrue(waitUntil(() -> anna().has("heightData")));
        JsonObject anna = anna();
        assertEquals(8, anna.getAsJsonObject("heightData").get("heightFt").getAsInt());
        // Inches are stored as a number that may have a fraction, compared here as 2.0.
        assertEquals(2.0, anna.getAsJsonObject("heightData").get("heightInches").getAsDouble(), 0);
        assertEquals("ft", anna.get("heightUnit").getAsString());
        assertEquals(70.0, anna.get("weight").getAsDouble(), 0);
        assertEquals("kg", anna.get("weightUnit").getAsString());
        assertEquals("F", anna.get("gender").getAsString());
        // The session's stored user picks up the new height data too, after the server answers.
        assertTrue(waitUntil(() -> SessionManager2.getInstance(app).getUser().getHeightData() != null));
    }

    @Test
    public void feetChosenBeforeAnyHeightIsStoredShowEmptyFields() {
        GenderSettingsBinding profile = openProfile();
        profile.textOne.performClick();
        profile.labelOne.performClick();
        // Switching to feet before any height is stored leaves feet empty and shows 0 inches.
        assertEquals("", profile.emailInput.getText().toString());
        assertEquals("0", profile.addressInput.getText().toString());
    }

    @Test
    public void eachUnitKeepsToItsOwnRange() {
        GenderSettingsBinding profile = openProfile();
        profile.labelOne.performClick();
        profile.textEleven.performClick();
        // height unit, height (cm, or ft and in), weight unit, weight, the message
        Object[][] cases = {
                {"cm", "119", "", "kg", "70", R.string.invalid_in_cm_value_text},
                {"cm", "", "", "kg", "70", R.string.height_empty_text},
                {"ft", "3", "11", "kg", "70", R.string.invalid_in_ft_value_text},
                {"ft", "9", "0", "kg", "70", R.string.invalid_in_ft_value_text},
                {"ft", "5", "13", "kg", "70", R.string.invalid_in_ft_value_text},
                {"ft", "5", "", "kg", "70", R.string.height_empty_text},
                {"cm", "250", "", "kg", "29", R.string.invalid_weight_in_kg_value_text},
                {"cm", "120", "", "kg", "401", R.string.invalid_weight_in_kg_value_text},
                {"ft", "4", "0", "lbs", "65", R.string.invalid_weight_in_lbs_value_text},
                {"ft", "8", "2", "lbs", "882", R.string.invalid_weight_in_lbs_value_text},
                {"cm", "180", "", "kg", "", R.string.weight_empty_text},
        };
        // Each case chooses the height unit (labelTwo for cm, textOne for ft), fills the height,
        // and chooses the weight unit (textTwelve for kg, textThirteen for lbs). It then enters
        // the weight, saves, and expects that case's toast. Together with the earlier test, the
        // cases bound cm at 120 to 250, feet at 4 ft 0 in to 8 ft 2 in with inches below 13, and
        // kg between 30 and 400. The joined message names the failing row.
        for (Object[] c : cases) {
            (c[0].equals("cm") ? profile.labelTwo : profile.textOne).performClick();
            if (c[0].equals("cm")) {
                profile.nameInput.setText((String) c[1]);
            } else {
                profile.emailInput.setText((String) c[1]);
                profile.addressInput.setText((String) c[2]);
            }
            (c[3].equals("kg") ? profile.textTwelve : profile.textThirteen).performClick();
            profile.notesInput.setText((String) c[4]);
            save(profile);
            assertEquals(String.join(" ", c[0].toString(), (String) c[1], (String) c[2], (String) c[3], (String) c[4]),
                    app.getString((Integer) c[5]), toast());
        }
        // Since every case is refused, no height data ever reaches the backend.
        assertNull(anna().get("heightData"));
    }

    @Test
    public void aLanguagePickIsStoredSentAndShown() {
        LanguageFragment screen = open(openSettings().valueFour, LanguageFragment.class);
        SpinnerRowBinding languages = SpinnerRowBinding.bind(screen.requireView());
        // The list starts on its first entry, position 0.
        assertEquals(0, languages.spinner.getSelectedItemPosition());

        // Position 2 is expected to be French, code "fr".
        languages.spinner.setSelection(2);

        // The pick is checked in three places: the backend's user row, the LANGUAGE preference and
        // the session user.
        assertTrue(waitUntil(() -> anna().get("languagePreference").getAsString().equals("fr")));
        assertEquals("fr", PrefsUtils.getStringOrDefault(app, PreferenceKeys.LANGUAGE, "en"));
        assertTrue(waitUntil(() -> "fr".equals(SessionManager2.getInstance(app).getUser().getLanguagePreference())));
        // The recreated main screen reads its texts in French.
        assertTrue(waitUntil(() -> ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .anyMatch(a -> a instanceof MainActivity && a != main && "Accueil".equals(AppTestSupport.text(a, R.id.label_one)))));
    }

    @Test
    public void theLanguageListKeepsFiveEntriesOnReturnAndAPickLandsAfterTheScreenIsLeft() {
        open(openSettings().valueFour, LanguageFragment.class);
        // the FAB's workout, then back: the same screen builds its view again
        main.findViewById(R.id.primary_fab).performClick();
        assertTrue(waitUntil(() -> shown(main, WorkoutSessionFragment2.class) != null));
        main.onBackPressed();
        assertTrue(waitUntil(() -> shown(main, LanguageFragment.class) != null));
        SpinnerRowBinding languages = SpinnerRowBinding.bind(shown(main, LanguageFragment.class).requireView());
        // The rebuilt view still lists exactly five languages.
        assertEquals(5, languages.spinner.getCount());

        // picked, then back out before the server answers
        languages.spinner.setSelection(2);
        // The main looper runs one task at a time, at most 1000, until "fr" is stored locally. The
        // back press then comes before later tasks such as the server's answer.
        for (int task = 0; task < 1000 && !"fr".equals(PrefsUtils.getStringOrDefault(app, PreferenceKeys.LANGUAGE, "en")); task++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        main.onBackPressed();
        // Even after the screen is left, the server's answer still updates the session user, and a
        // new main screen is resumed.
        assertTrue(waitUntil(() -> "fr".equals(SessionManager2.getInstance(app).getUser().getLanguagePreference())));
        assertTrue(waitUntil(() -> ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .anyMatch(a -> a instanceof MainActivity && a != main)));
    }

    @Test
    public void aFixTwentyMetresFromTheSavedGymCountsAsAtTheGymAndFiftyDoesNot() {
        grantLocation();
        // The gym's coordinates are stored as JSON in preferences before the settings screen
        // opens.
        PrefsUtils.putValue(app, "GymCoordinates", JsonUtils.toJson2(new GymCoordinates(52.523, 13.411)));
        ScrollLayoutBinding2 hub = openSettings();
        // switchOne switches the app into GYM mode.
        hub.switchOne.performClick();
        assertEquals(AppMode.GYM, AppState.getInstance().getTab());

        ShadowToast.reset();
        main.findViewById(R.id.primary_fab).performClick();
        fix(main, 52.523, 13.411, 50);
        // A fix 50 m from the saved gym counts as away, so the FAB's start shows the "not near any
        // gym" toast and settings stays shown.
        assertTrue(waitUntil(() -> app.getString(R.string.not_near_any_gym).equals(toast())));
        assertNotNull(shown(main, SettingsFragment.class));

        ShadowToast.reset();
        main.findViewById(R.id.primary_fab).performClick();
        fix(main, 52.523, 13.411, 20);
        // at the gym the timer's start goes on to the workouts
        assertTrue(waitUntil(() -> shown(main, SettingsFragment.class) == null));
        // At 20 m no toast appears.
        assertNull(toast());
    }

    @Test
    public void aGymPickedOnTheMapIsStoredAndItsProximityAlertRegistered() {
        grantLocation();
        // The intent started by rowOne is opened as a running MapsActivity.
        FragmentActivity maps = (FragmentActivity) AppTestSupport.open(started(openSettings().rowOne));
        fix(maps, 52.52, 13.405, 0);
        // The map fragment's view is read as a TextView whose text describes what the map shows.
        TextView map = (TextView) maps.getSupportFragmentManager().findFragmentById(R.id.map).requireView();
        assertTrue(waitUntil(() -> map.getText().toString().contains("my location shown")));

        // the stand-in's search finds "City Fitness Gym", a gym at 52.52003, 13.40495
        maps.getSupportFragmentManager().findFragmentById(R.id.autocomplete_fragment).requireView().performClick();
        // Confirming the search dialog picks the found gym.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(waitUntil(() -> app.getString(R.string.success_gym).equals(toast())));
        assertEquals("stand-in-place-1", anna().get("gymPlaceID").getAsString());
        GymCoordinates saved = JsonUtils.fromJson2(PrefsUtils.getStringOrEmpty(app, "GymCoordinates"), GymCoordinates.class);
        assertEquals(52.52003, saved.getLatitude(), 1e-9);
        assertEquals(13.40495, saved.getLongitude(), 1e-9);
        // The map draws a 5 m circle around the saved gym coordinates.
        assertTrue(map.getText().toString().contains("circle 52.52003, 13.40495 r 5 m"));
        Intent alert = new Intent(app, ProximityIntentReceiver.class).setAction("WelteLix");
        // With FLAG_NO_CREATE, getBroadcast returns null unless a PendingIntent with request code
        // 0 and an equal intent already exists. A non-null result therefore shows that the alert
        // was registered.
        assertNotNull(PendingIntent.getBroadcast(app, 0, alert, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
        // A ProximityIntentReceiver must also be registered at runtime for the "WelteLix" action.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r ->
                r.getBroadcastReceiver() instanceof ProximityIntentReceiver && r.getIntentFilter().hasAction("WelteLix")));
    }

    @Test
    public void enteringTheGymPostsTheNotification() {
        // Sends the proximity broadcast the location service would send on entry, limited to this
        // app's package.
        app.sendBroadcast(new Intent("WelteLix").setPackage(app.getPackageName())
                .putExtra(LocationManager.KEY_PROXIMITY_ENTERING, true));
        // Idling delivers the broadcast and runs the receiver before its effects are read.
        AppTestSupport.idle();

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("entering", shadowOf(notification).getContentTitle().toString());
        assertEquals("Hello Gym!", shadowOf(notification).getContentText().toString());
        // Tapping the notification opens the map screen.
        assertEquals(MapsActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(app.getString(R.string.welcome_text), toast());
        // Entering also sets GymConfig's inside-gym flag, which teardown clears.
        assertTrue(GymConfig.GetInstance().isInsideGym());
    }
}

