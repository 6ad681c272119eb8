/*
 * Exercises MainActivity as a stored user meets it: launch signs in user 1001, opens the activity
 * and waits until HomeFragment fills content_frame. AppState and GymConfig are process-wide, so
 * each test first resets them to the home screen, home tab, basic level and a stopped timer.
 * Workout tests go through startWorkout, which picks program 1's equipment and 10 minutes before
 * the FAB starts the timer; time passes only by idling the main looper. Saved results are read
 * back from the backend's tables through Backend.rows.
 */
package dalsavia.com.weltelix.ui;

import static dalsavia.com.weltelix.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.braromex.WorkoutDaysFragment;
import app.home.HomeFragment;
import app.membership.SubscriptionTabsFragment;
import app.premium.FreemiumSheetFragment;
import app.repository.AppState;
import app.repository.ExerciseRepository;
import app.repository.ExerciseStore;
import app.repository.SessionManager2;
import app.support.FileStorage;
import app.support.JsonUtils;
import app.support.PrefsUtils;
import backend.Backend;
import constants.PreferenceKeys;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.DB.Common.TimerState;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.GymCoordinates;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.workout.WorkoutProgram;
import dalsavia.com.weltelix.services.CountdownTimerService;
import dalsavia.com.weltelix.services.StepCounterService;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutIntroFragment;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutSessionFragment2;
import enums.AppMode;
import enums.AppSection;
import enums.MembershipType;

/** Jobs 17-26: MainActivity as SplashActivity opens it for a stored user, and the jobs it runs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @Before
    public void start() {
        AppTestSupport.freshStart();
        // AppState and GymConfig are process-wide: a new start finds them as the app's first start does.
        AppState.getInstance().setScreen(AppSection.HOME);
        AppState.getInstance().setTab(app, AppMode.HOME);
        AppState.getInstance().setLevel(MembershipType.BASIC);
        GymConfig.GetInstance().stopTimer();
    }

    private MainActivity launch() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        MainActivity main = (MainActivity) AppTestSupport.launch();
        // Returns once HomeFragment fills content_frame, the first screen every test starts from.
        AppTestSupport.waitUntil(() -> shown(main) instanceof HomeFragment);
        return main;
    }

    private static Fragment shown(MainActivity main) {
        // The fragment now in content_frame, the container that tabs and workout screens replace.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Idling after each tap lets posted work and fragment transactions run before the next
        // check.
        AppTestSupport.idle();
    }

    /**
     * Returns the first matching view; if nothing matches, get(0) throws
     * IndexOutOfBoundsException.
     */
    private static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static int color(MainActivity main, int label) {
        return ((TextView) main.findViewById(label)).getCurrentTextColor();
    }

    @Test
    public void tabsShowTheirScreensAndReselectingReturnsToTheTabsFirstScreen() throws Exception {
        MainActivity main = launch();
        // The selected tab's label is #0452cf and the others black; at launch the first tab is
        // selected.
        assertEquals(Color.parseColor("#0452cf"), color(main, R.id.label_one));

        // Stats, settings and home open WorkoutDaysFragment, SubscriptionTabsFragment and
        // HomeFragment.
        tap(main, R.id.layout_stats);
        assertTrue(shown(main) instanceof WorkoutDaysFragment);
        assertEquals(Color.parseColor("#0452cf"), color(main, R.id.label_two));
        assertEquals(Color.BLACK, color(main, R.id.label_one));
        tap(main, R.id.layout_settings);
        assertTrue(shown(main) instanceof SubscriptionTabsFragment);
        tap(main, R.id.layout_home);
        assertTrue(shown(main) instanceof HomeFragment);

        // A basic member's FAB outside a workout opens program 1; the home tab again goes back to home.
        tap(main, R.id.primary_fab);
        AppTestSupport.waitUntil(() -> shown(main) instanceof WorkoutSessionFragment2);
        // The session screen receives its program as the serializable argument "WorkoutProgram".
        WorkoutProgram program = (WorkoutProgram) shown(main).getArguments().getSerializable("WorkoutProgram");
        assertEquals(1, program.getId());
        tap(main, R.id.layout_home);
        assertTrue(shown(main) instanceof HomeFragment);
        // Back on the tab's own screen keeps it.
        main.onBackPressed();
        AppTestSupport.idle();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    /** The user's way into a timed workout: the FAB's program 1 with all its equipment and 10 minutes, Start, then the FAB. */
    private static MainActivity startWorkout(MainActivity main, Runnable locate) {
        // The first FAB tap opens the program; locate then supplies a position when gym mode needs
        // one and does nothing otherwise.
        tap(main, R.id.primary_fab);
        locate.run();
        // Waits until the equipment grid has laid out more than one item.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.grid_items) != null
                && ((GridView) main.findViewById(R.id.grid_items)).getChildCount() > 1);
        GridView equipment = main.findViewById(R.id.grid_items);
        // Clicks every item from index 1 up, leaving item 0 untouched; position and id both get
        // the index.
        for (int i = 1; i < equipment.getCount(); i++) equipment.performItemClick(equipment.getChildAt(i), i, i);
        ((TextView) main.findViewById(R.id.search_input)).setText("10");
        // Start builds the session; a list with more than one exercise shows it is on screen.
        tap(main, R.id.layoutAction);
        AppTestSupport.waitUntil(() -> shown(main).getView().findViewById(R.id.recyclerView) instanceof RecyclerView list
                && list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // The second FAB tap starts the timer, and locate runs again for gym mode's place check.
        tap(main, R.id.primary_fab);
        locate.run();
        return main;
    }

    private static MainActivity startWorkout(MainActivity main) {
        return startWorkout(main, () -> { });
    }

    private static String clock(MainActivity main) {
        return text(main, R.id.title_text);
    }

    private static void idleFor(int seconds) {
        // Runs every task due within the given seconds of the main looper's clock, which drives
        // the workout timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Ends the running workout through the secondary FAB's question. */
    private static void endWorkout(MainActivity main) {
        tap(main, R.id.secondary_fab);
        // Confirms the end in the dialog the secondary FAB opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
    }

    private static List<JsonObject> savedTimes() {
        List<JsonObject> rows = Backend.rows("userTimes");
        // Dropping seeded rows, whose EntryID starts with "seed", leaves only rows this test
        // saved.
        rows.removeIf(row -> row.get("EntryID").getAsString().startsWith("seed"));
        return rows;
    }

    @Test
    public void theWorkoutTimerRunsPausesAndPostsTheActiveTime() throws Exception {
        MainActivity main = startWorkout(launch());
        assertEquals(TimerState.STARTED, GymConfig.GetInstance().getTimerState());
        // 65 s shows as 01:05; 20 paused seconds leave 01:05; 10 more after resuming read 01:15,
        // so 65 + 10 = 75 active seconds are posted.
        idleFor(65);
        assertEquals("01:05", clock(main));
        tap(main, R.id.primary_fab);
        assertEquals(TimerState.PAUSED, GymConfig.GetInstance().getTimerState());
        idleFor(20);
        assertEquals("01:05", clock(main));
        tap(main, R.id.primary_fab);
        idleFor(10);
        assertEquals("01:15", clock(main));

        endWorkout(main);
        // Waits for questTime, then checks that userTimes holds the same 75 seconds for user 1001.
        assertTrue(AppTestSupport.waitUntil(() -> !Backend.rows("questTime").isEmpty()));
        JsonObject time = savedTimes().get(0);
        assertEquals("1001", time.get("UserID").getAsString());
        assertEquals(75, time.get("TotalTimeInSeconds").getAsInt());
        assertEquals(0, time.get("appMode").getAsInt());
        assertEquals(75, Backend.rows("questTime").get(0).get("seconds").getAsInt());
        assertEquals(TimerState.STOPPED, GymConfig.GetInstance().getTimerState());
    }

    @Test
    public void theTimersOtherBranches() throws Exception {
        // Under a minute is not saved.
        MainActivity main = startWorkout(launch());
        // 40 seconds is under a minute: the toast says the workout was too short and nothing is
        // saved.
        idleFor(40);
        endWorkout(main);
        AppTestSupport.idle();
        assertEquals(app.getString(R.string.minute) + " 1 " + app.getString(R.string.was_workout_too_short), ShadowToast.getTextOfLatestToast());

        // A tab tap during a running session asks first; yes saves the time and opens the tab.
        tap(main, R.id.layout_home);
        // A second workout on the same activity; 61 s just passes the one-minute mark.
        startWorkout(main);
        idleFor(61);
        tap(main, R.id.layout_stats);
        // Confirming the question the stats tab raised saves the time and switches tabs.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        AppTestSupport.idle();
        assertTrue(shown(main) instanceof WorkoutDaysFragment);
        // Exactly one saved row, the 61-second one, so the 40-second session left none.
        assertTrue(AppTestSupport.waitUntil(() -> savedTimes().size() == 1));
        assertEquals(61, savedTimes().get(0).get("TotalTimeInSeconds").getAsInt());

        // A guest's FAB asks to log in and leaves the timer alone.
        User guest = SessionManager2.getInstance(app).getUser();
        // Marking the stored user as a guest takes effect on the next FAB tap without relaunching.
        guest.setGuestUser(true);
        SessionManager2.getInstance(app).saveUser(guest);
        tap(main, R.id.layout_home);
        tap(main, R.id.primary_fab);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin));
        // The timer stays STOPPED, as the previous session ended with the tab switch.
        assertEquals(TimerState.STOPPED, GymConfig.GetInstance().getTimerState());
    }

    @Test
    public void inGymModeTheTimerRunsOnlyAtTheGym() throws Exception {
        // Granted so the gym check can read a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The gym is stored in preferences as JSON at 52.523, 13.411.
        PrefsUtils.putValue(app, "GymCoordinates", JsonUtils.toJson2(new GymCoordinates(52.523, 13.411)));
        MainActivity main = launch();
        // The switch sets gym mode, the tab AppMode.GYM.
        main.findViewById(R.id.relative_layout_switch1).performClick();
        // 52.5231, 13.4111 is about 11 m north and 7 m east of the gym, so the timer starts.
        startWorkout(main, () -> moveTo(main, 52.5231, 13.4111));
        assertTrue(AppTestSupport.waitUntil(() -> GymConfig.GetInstance().getTimerState() == TimerState.STARTED));

        // Every 30 s the place is checked again: away from the gym the timer pauses.
        idleFor(30);
        // 52.53, 13.42 is about 0.78 km north and 0.61 km east of the gym, near 1 km away.
        moveTo(main, 52.53, 13.42);
        assertTrue(AppTestSupport.waitUntil(() -> GymConfig.GetInstance().getTimerState() == TimerState.PAUSED));
    }

    private static void moveTo(MainActivity main, double latitude, double longitude) {
        // A GPS location stamped with the wall-clock time, pushed to the shadow LocationManager's
        // listeners.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix);
        AppTestSupport.idle();
    }

    @Test
    public void aStaleCatalogueIsFetchedAgainAndACurrentOneIsReadFromTheFile() throws Exception {
        // Epoch zero as the last update makes the stored catalogue older than any backend row.
        ExerciseRepository.getInstance(app).saveLastUpdated(new Date(0));
        launch();
        // The newest lastUpdated among backend exercises, parsed as ISO-8601 instants, is the date
        // the refetch must store.
        long newest = Backend.rows("exercises").stream()
                .mapToLong(e -> Instant.parse(e.get("lastUpdated").getAsString()).toEpochMilli()).max().getAsLong();
        assertTrue(AppTestSupport.waitUntil(() -> ExerciseRepository.getInstance(app).getLastUpdated().getTime() == newest));
        // The file holds the whole fetched list.
        assertEquals(Backend.rows("exercises").size(), FileStorage.readList(app, "exercises").size());

        // Up to date: the list the file holds goes to the store, nothing is fetched.
        List<?> cached = FileStorage.readList(app, "exercises").subList(0, 2);
        // Writing back only two items lets the count tell the file's list from a fetch.
        FileStorage.writeList(app, "exercises", new ArrayList<>(cached));
        // Emptied so the wait sees the list loaded by the new MainActivity.
        ExerciseStore.getInstance().setExercises(null);
        AppTestSupport.open(new Intent(app, MainActivity.class));
        assertTrue(AppTestSupport.waitUntil(() -> ExerciseStore.getInstance().getExercises() != null));
        assertEquals(2, ExerciseStore.getInstance().getExercises().size());
    }

    @Test
    public void theProfileAndThePlansAreCachedOnResume() throws Exception {
        launch();
        // Waits for the plans, then checks that the cached JSON holds user 1001 and the goal Lose
        // weight.
        assertTrue(AppTestSupport.waitUntil(() -> !PrefsUtils.getStringOrEmpty(app, "WORKOUT_PLAN_ALL").isEmpty()));
        assertTrue(PrefsUtils.getStringOrEmpty(app, "ONBOARDING_DATA").contains("\"userID\":\"1001\""));
        assertTrue(PrefsUtils.getStringOrEmpty(app, "WORKOUT_PLAN_ALL").contains("\"goal\":\"Lose weight\""));
    }

    @Test
    public void thePremiumLevelFollowsTheStoredSubscription() throws Exception {
        MainActivity basic = launch();
        // With no purchase the level stays basic and SUBSCRIPTION stays empty.
        assertTrue(AppTestSupport.waitUntil(() -> AppState.getInstance().getLevel() == MembershipType.BASIC));
        assertEquals("", PrefsUtils.getStringOrEmpty(app, "SUBSCRIPTION"));
        // Finished so that only the second MainActivity stays open.
        basic.finish();

        // Records a monthly subscription for user 1001 on the backend before the next launch.
        post("/api/purchase/AddPurchaseData", "{\"userId\":\"1001\",\"productId\":\"subscription_monthly\",\"purchaseToken\":\"t1\"}");
        MainActivity main = launch();
        assertTrue(AppTestSupport.waitUntil(() -> AppState.getInstance().getLevel() == MembershipType.PREMIUM));
        assertTrue(PrefsUtils.getStringOrEmpty(app, "SUBSCRIPTION").contains("subscription_monthly"));
        // A premium member's FAB outside a workout opens the programs grid.
        tap(main, R.id.primary_fab);
        assertTrue(shown(main) instanceof WorkoutIntroFragment);
        // cardSix opens program 6.
        tap(main, R.id.cardSix);
        assertEquals(6, ((WorkoutProgram) shown(main).getArguments().getSerializable("WorkoutProgram")).getId());
    }

    private static void post(String path, String json) throws Exception {
        // The backend listens on localhost at Backend.PORT.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + Backend.PORT + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and returns the status; anything below 300 passes.
        assertTrue(c.getResponseCode() < 300);
    }

    @Test
    public void aPremiumProgramOpensAfterTheFreemiumSheetsVideo() throws Exception {
        MainActivity main = launch();
        ((View) withText(shown(main).getView(), "Yoga").getParent()).performClick();
        AppTestSupport.idle();
        // Clicking the parent of the view showing Yoga opens the freemium sheet, found by its
        // fragment tag; its title mentions 7 Days.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FreemiumSheetFragment");
        assertTrue(text(sheet.getView(), R.id.title_text).contains("7 Days"));

        // No rewarded ad fills: the fallback notice stands in, and closing it opens the program.
        sheet.getView().findViewById(R.id.footer_layout).performClick();
        // The fallback notice is an AlertDialog; dismissing it opens the program.
        assertTrue(AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        ShadowDialog.getLatestDialog().dismiss();
        AppTestSupport.idle();
        assertTrue(shown(main) instanceof WorkoutSessionFragment2);
        assertEquals("Yoga", ((WorkoutProgram) shown(main).getArguments().getSerializable("WorkoutProgram")).getName());

        // The sheet's body leads to the membership plans instead.
        tap(main, R.id.layout_home);
        ((View) withText(shown(main).getView(), "Yoga").getParent()).performClick();
        AppTestSupport.idle();
        // The sheet is looked up again after the second tap on Yoga.
        sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FreemiumSheetFragment");
        sheet.getView().findViewById(R.id.body_layout).performClick();
        AppTestSupport.idle();
        assertTrue(shown(main) instanceof SubscriptionTabsFragment);
    }

    @Test
    public void theRatingPromptAppearsAMinuteIntoTheTenthStart() throws Exception {
        // Nine starts on four earlier days (the rating library keeps them): this start is the tenth, on a fifth day.
        long day = 24L * 60 * 60 * 1000, now = System.currentTimeMillis();
        app.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE).edit().putLong("first_launch", now - 5 * day)
                .putInt("launches", 9).putInt("uses", 4).putLong("last_use_day", now / day - 1).commit();
        launch();
        // At 55 s no prompt shows; 5 s more reaches the minute and it appears.
        idleFor(55);
        assertNull(ratingPrompt());
        idleFor(5);
        assertTrue(ratingPrompt().isShowing());
    }

    private static Dialog ratingPrompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View custom = dialog == null ? null : dialog.findViewById(android.R.id.custom);
        // The prompt is recognised by a RatingBar as the first child of its custom view; any other
        // latest dialog gives null.
        return custom instanceof ViewGroup stars && stars.getChildAt(0) instanceof RatingBar ? dialog : null;
    }

    @Test
    public void losingTheNetworkShowsTheOfflineBanner() throws Exception {
        MainActivity main = launch();
        View banner = main.findViewById(R.id.bottom_panel);
        // While connected the offline banner is hidden.
        assertEquals(View.GONE, banner.getVisibility());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Calls every registered network callback directly, first with the loss, then with the
        // return; the banner follows each call at once, without idling.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onLost(cm.getActiveNetwork());
        }
        assertEquals(View.VISIBLE, banner.getVisibility());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void aSavedGermanLanguageGivesTheMainScreenGermanTexts() throws Exception {
        PrefsUtils.putValue(app, PreferenceKeys.LANGUAGE, "de");
        MainActivity main = launch();
        // The saved language sets the activity's locale and so its strings.
        assertEquals("de", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Aufgaben", text(main, R.id.label_three));
    }

    @Test
    public void theServicesStartAndADeniedLocationAsksThroughTheAppsDialog() throws Exception {
        // Activity recognition is denied, so the step service must not start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION);
        MainActivity main = launch();
        List<String> started = new ArrayList<>();
        // Drains the started-services queue into class names.
        for (Intent i; (i = shadowOf(main.getApplication()).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(CountdownTimerService.class.getName()));
        // The step counter waits for activity recognition: the system is asked for it first (10).
        assertFalse(started.contains(StepCounterService.class.getName()));
        // Request code 10 carries ACTIVITY_RECOGNITION as its first permission.
        assertEquals(10, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals(android.Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // In gym mode the FAB first needs the location: the system asks (99); a denial brings the app's dialog.
        main.findViewById(R.id.relative_layout_switch1).performClick();
        assertEquals(AppMode.GYM, AppState.getInstance().getTab());
        tap(main, R.id.primary_fab);
        // Request code 99 is the location request.
        assertEquals(99, shadowOf(main).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED.
        main.onRequestPermissionsResult(99, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Skipping it goes back to home workouts.
        dialog.findViewById(R.id.btnSkip).performClick();
        AppTestSupport.idle();
        // Skip returns the tab to AppMode.HOME.
        assertEquals(AppMode.HOME, AppState.getInstance().getTab());
    }
}
