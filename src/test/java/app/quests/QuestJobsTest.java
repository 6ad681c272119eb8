/*
 * Exercises the main screen's Quests tab under Robolectric at a fixed screen size. It covers
 * collecting a quest tier, the levels page, buying boosts with coins, the season countdown shown
 * from CountdownTimerService, and weekly step reports from StepCounterService fed by a simulated
 * step counter sensor. Each test starts from a fresh start and opens the tab through
 * LeagueJobsTest.openFromHome with a user, password and app mode. Robolectric records the services
 * MainActivity starts without running them, so startService builds the requested one from its
 * recorded intent. Teardown settles work, cancels the static countdown timer, destroys a step
 * service if one was built, and puts the tab back to HOME.
 */
package app.quests;

import static dalsavia.com.weltelix.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.league.LeagueJobsTest.await;
import static app.league.LeagueJobsTest.openFromHome;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import app.api.ApiClient;
import app.friends.IntentBroadcaster;
import app.repository.AppState;
import app.support.PrefsUtils;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.services.CountdownTimerService;
import dalsavia.com.weltelix.services.StepCounterService;
import enums.AppMode;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Jobs 49-52 from the Quests tab: collecting quests, levels, boosts, the season countdown and the step reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestJobsTest {
    /**
     * The test's Application, used for preferences, system services, shadows and the API client.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so that teardown can destroy the step service. It stays null in tests that never start
     * it.
     */
    private ServiceController<StepCounterService> steps;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        // ViewModelProviders.of (BoostFragment's AdsViewModel) keeps the JVM's first Application; each test has its own
        Field first = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        first.setAccessible(true);
        // Clearing the static field makes the next factory lookup build a new factory tied to the
        // current test's Application.
        first.set(null, null);
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
        // The timer is static, so it is cancelled here so that its ticks cannot run into the next
        // test.
        CountdownTimerService.cancelTimer();
        if (steps != null) steps.destroy();
        // openFromHome may have switched the app to GYM, and the tab stored in AppState would
        // otherwise carry over.
        AppState.getInstance().setTab(app, AppMode.HOME);
    }

    private Activity openQuests(String userId, String password, AppMode mode) throws Exception {
        return openFromHome(userId, password, mode, R.id.layout_store); // the Quests tab
    }

    /**
     * Page 1 is the levels page and page 2 the boosts page, as the tests below use them.
     */
    private static void openPage(Activity main, int page) {
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(page).view.performClick();
    }

    /**
     * Returns the first backend users row with the given userID. Optional.get throws if there is
     * none.
     */
    private static JsonObject user(String id) {
        return Backend.rows("users").stream().filter(u -> id.equals(u.get("userID").getAsString())).findFirst().get();
    }

    /** Starts the service MainActivity asked for, as the system would. */
    private <T extends android.app.Service> ServiceController<T> startService(Class<T> type) {
        // The intent is picked by its component's class name from those MainActivity started.
        // buildService then runs onCreate and onStartCommand, with flags 0 and start id 1, as the
        // system would.
        Intent intent = shadowOf(app).getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(type.getName())).findFirst().get();
        return Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    @Test
    public void collectingAReachedQuestTierAddsItsXpAndCoins() throws Exception {
        Activity main = openQuests("1001", "secret1", AppMode.GYM); // anna rose to Silver in the gym league
        View league = main.findViewById(R.id.fifth_card_button);
        // Both parts are awaited because the button and the quest counter are filled by separate
        // answers.
        await(() -> league.isEnabled() && "0 / 1310".equals(text(main, R.id.extra_text2))); // two answers
        assertEquals("0 / 1310", text(main, R.id.extra_text2));
        assertEquals(View.VISIBLE, main.findViewById(R.id.second_column).getVisibility()); // gym visits: gym mode only

        league.performClick(); // the Bronze tier of the league quest; the quest, its XP and the coins reload
        // All three values are awaited together, since the quest, the XP and the coins reload
        // independently after the collect.
        await(() -> "100 / 1310".equals(text(main, R.id.extra_text2)) && "25".equals(text(main, R.id.extra_text1))
                && "2".equals(league.getTag().toString()));
        assertEquals("100 / 1310", text(main, R.id.extra_text2));
        assertEquals("25", text(main, R.id.extra_text1));
        assertEquals("2", league.getTag().toString()); // Silver is reached too
        // The single collect row sent to the server names quest 3 and the 100 XP of its Bronze
        // tier.
        JsonObject collect = Backend.rows("collects").get(0);
        assertEquals(3, collect.get("questID").getAsInt());
        assertEquals(100, collect.get("xp").getAsInt());
    }

    @Test
    public void homeModeHidesTheGymQuestAndHasNothingToCollectYet() throws Exception {
        Activity main = openQuests("1001", "secret1", AppMode.HOME); // anna is in the Iron home league
        // Both the quest counter and the tier label are awaited, since they arrive separately.
        await(() -> "0 / 1070".equals(text(main, R.id.extra_text2)) && "Iron".equals(text(main, R.id.first_card_label1)));
        assertEquals("0 / 1070", text(main, R.id.extra_text2));
        assertEquals("HOME QUEST", text(main, R.id.quest_title));
        assertEquals(View.GONE, main.findViewById(R.id.second_column).getVisibility());
        // In the Iron home league no tier has been reached yet, so the collect button is disabled.
        assertFalse(main.findViewById(R.id.fifth_card_button).isEnabled());
        assertEquals("Iron", text(main, R.id.first_card_label1)); // training-time tiers by league tier
    }

    @Test
    public void levelsShowTheCurrentLevelItsXpAndTheNextLevel() throws Exception {
        ApiClient api = new ApiClient(app);
        // Collects are made through the API before the tab opens, so the levels page loads with
        // 300 XP already earned.
        api.questService.collectLeagueQuest("1001", 1, 1).execute(); // 100 xp
        api.questService.collectLeagueQuest("1001", 2, 1).execute(); // 200 xp: 300 in all, level 3 starts at 250
        Activity main = openQuests("1001", "secret1", AppMode.HOME);
        openPage(main, 1);

        await(() -> "3".equals(text(main, R.id.account_name_text)));
        assertEquals("3", text(main, R.id.account_name_text));
        // The next level shown after level 3 is 4.
        assertEquals("4", text(main, R.id.grid_photos_text));
        // 300 XP minus level 3's start at 250 gives 50. The 200 is the XP span of level 3, so
        // level 4 would begin at 450.
        assertEquals("50/200 xp", text(main, R.id.account_number_text));
        // The grid's adapter lists 8 levels once loaded.
        await(() -> ((android.widget.GridView) main.findViewById(R.id.grid_of_photos_layout_rv)).getCount() == 8);
        assertEquals(8, ((android.widget.GridView) main.findViewById(R.id.grid_of_photos_layout_rv)).getCount());
    }

    @Test
    public void aBoostIsBoughtOnlyWithEnoughCoins() throws Exception {
        Activity main = openQuests("1003", "secret3", AppMode.HOME); // carla has 40 coins
        openPage(main, 2);
        // The balance view may not exist until the boosts page is built, hence the null check
        // before reading 40.
        await(() -> main.findViewById(R.id.panel_section_in_amount_detail) != null
                && "40".equals(text(main, R.id.panel_section_in_amount_detail)));
        View trainingTime = main.findViewById(R.id.header_section_in_amount_detail);
        View workouts = main.findViewById(R.id.panel_section_in_amount_detail_title_btn_layout_this_week_section);
        // The training-time boost's first step costs 20, which the 40 coins cover, so its button
        // is enabled.
        await(() -> "20".equals(text(trainingTime, R.id.cost_text)) && trainingTime.findViewById(R.id.boost_button).isEnabled());
        assertEquals("20", text(trainingTime, R.id.cost_text));
        assertTrue(trainingTime.findViewById(R.id.boost_button).isEnabled());

        trainingTime.findViewById(R.id.boost_button).performClick();
        // Buying costs 20 of the 40 coins, leaving 20, and the next step's cost rises to 40.
        await(() -> "20".equals(text(main, R.id.panel_section_in_amount_detail)) && "40".equals(text(trainingTime, R.id.cost_text)));
        // One bought step shows progress 10 of 100.
        assertEquals("10/100", text(trainingTime, R.id.progress_text));
        assertEquals("40", text(trainingTime, R.id.cost_text)); // the next step costs more than is left
        assertFalse(trainingTime.findViewById(R.id.boost_button).isEnabled());
        assertTrue(workouts.findViewById(R.id.boost_button).isEnabled()); // 20 still pays the first step there
        assertEquals(20, user("1003").get("coins").getAsInt());

        // A second click with 20 coins against a cost of 40 must not reach the server. Both the
        // hidden panel_amount and the unchanged balance show this.
        trainingTime.findViewById(R.id.boost_button).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.panel_amount).getVisibility()); // nothing was sent
        assertEquals(20, user("1003").get("coins").getAsInt());
    }

    @Test
    public void theSeasonCountdownFollowsTheCountdownService() throws Exception {
        Activity main = openQuests("1001", "secret1", AppMode.HOME);
        // The countdown service is started by hand, as the system would after MainActivity
        // requests it.
        startService(CountdownTimerService.class);
        TextView value = main.findViewById(R.id.header_value);
        // The value stays empty until the service's first tick writes it.
        await(() -> !value.getText().toString().isEmpty());
        assertEquals("Season ends in", text(main, R.id.header_label));

        // The season end is the first of the next league dates returned by the backend.
        Date end = new ApiClient(app).api.getNextLeagueDate().execute().body().getDates().get(0);
        long left = millis(value.getText().toString());
        // Remaining time read from the screen must match end minus now within 5 seconds.
        assertTrue(value.getText() + " left", Math.abs(end.getTime() - System.currentTimeMillis() - left) < 5000);
        String first = value.getText().toString();
        // Advances the main looper's clock by 2 seconds so the service ticks again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The countdown should fall by 2000 ms, allowing 1000 ms of slack for when ticks fall.
        assertEquals(left - 2000, millis(value.getText().toString()), 1000);
        assertFalse(first.equals(value.getText().toString()));
    }

    /**
     * Parses "[dD ][hH ]mM sS", where days and hours are optional. For example "1D 2H 3M 4S" gives
     * 86400000 + 7200000 + 180000 + 4000 = 93784000 ms, and "3M 4S" gives 184000 ms.
     */
    private static long millis(String countdown) {
        Matcher m = Pattern.compile("(?:(\\d+)D )?(?:(\\d+)H )?(\\d+)M (\\d+)S").matcher(countdown);
        // On a format mismatch the failure message is the countdown text itself.
        assertTrue(countdown, m.matches());
        long[] unit = {86400000L, 3600000L, 60000L, 1000L};
        long total = 0;
        // A missing optional group counts as 0. Group i+1 pairs with unit[i], from days down to
        // seconds.
        for (int i = 0; i < 4; i++) total += m.group(i + 1) == null ? 0 : Long.parseLong(m.group(i + 1)) * unit[i];
        return total;
    }

    @Test
    public void weeklyStepsAreReportedOncePerThresholdAndTheSeasonEndRebasesThem() throws Exception {
        // The step counter sensor is added to the shadow SensorManager before the service starts,
        // so the service finds a sensor to listen to.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        shadowOf(sensors).addSensor(counter);
        Activity main = openQuests("1001", "secret1", AppMode.HOME);
        steps = startService(StepCounterService.class);
        // The first reading of 1000 becomes the week's starting point, not a count of steps.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1000}).build());
        await(() -> !PrefsUtils.getStringOrEmpty(app, "WEEKLY_STEP_DATA").isEmpty()); // the week's baseline
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1025}).build());
        // 1025 minus the 1000 baseline gives 25 weekly steps.
        await(() -> StepCounterService.getWeeklySteps(app) == 25);
        assertEquals(25, StepCounterService.getWeeklySteps(app));

        startService(CountdownTimerService.class); // every tick reports the steps once an unused threshold is reached
        // The wait ends after two reports. The 3 extra seconds of ticks then give a wrongly sent
        // third report time to appear.
        await(() -> Backend.rows("steps").size() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<JsonObject> reported = Backend.rows("steps");
        assertEquals(2, reported.size()); // 25 steps pass the 10 and 20 thresholds, not 30
        // The second report carries the full 25 steps.
        assertEquals(25, reported.get(1).get("steps").getAsInt());

        IntentBroadcaster.sendAction(app, "COUNTDOWN_TIMER_RESET_ACTION"); // the season ends
        View banner = main.findViewById(R.id.actions_row);
        // The banner appears on the reset broadcast and is expected to hide again later on its
        // own.
        await(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("Season is over, calculating score", text(main, R.id.empty_text));
        // The season reset sets the weekly count back to 0 while the banner is still shown.
        assertEquals(0, StepCounterService.getWeeklySteps(app));
        await(() -> banner.getVisibility() == View.GONE);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
