/*
 * Drives the background services MainActivity starts: each test signs in user 1001, launches the
 * activity, then builds and starts by hand the services it asked for, with or without a
 * step-counter sensor. Step readings go straight to the shadow SensorManager's listeners and the
 * main looper is idled, so results are checked in preferences, recorded broadcasts and on-screen
 * labels. The countdown test moves time with the looper clock and the backend's league date. After
 * each test the countdown is cancelled through CountdownTimerService's static members.
 */
package dalsavia.com.weltelix.services;

import static dalsavia.com.weltelix.AppTestSupport.idle;
import static dalsavia.com.weltelix.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.friends.IntentBroadcaster;
import app.support.PrefsUtils;
import backend.Backend;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.EventActivity;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.ui.MainActivity;

/** The background services MainActivity starts (jobs 68, 69), the receivers of their broadcasts (70) and EventActivity (71). */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    /**
     * 86,400,000,000,000 ns; sensor timestamps are in nanoseconds, and dividing by 1_000_000 gives
     * the 86,400,000 ms used for wall-clock dates.
     */
    private static final long DAY_NANOS = Duration.ofDays(1).toNanos();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
    private final Sensor stepSensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private MainActivity main;

    @Before
    public void start() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.signIn("1001", "secret1");
    }

    @After
    public void stop() {
        AppTestSupport.settle();
        // Cancels the countdown so its ticks cannot run on into the next test.
        CountdownTimerService.cancelTimer();
    }

    @Test
    public void stepEventsGiveTheDailyAndWeeklyCountsAndBroadcastThem() {
        launch(true);
        step(1000, 0);
        // The first reading only sets the baseline; waiting for the weekly data preference shows
        // it was stored before the second reading is sent.
        assertTrue(waitUntil(() -> !PrefsUtils.getStringOrEmpty(app, "WEEKLY_STEP_DATA").isEmpty()));
        step(1250, 0);

        // 1250 - 1000 = 250 for both the week and the day; each of the two readings sent one
        // update broadcast, and label_text5 shows 250.
        assertTrue(waitUntil(() -> StepCounterService.getWeeklySteps(app) == 250));
        assertEquals(250, StepCounterService.getDailySteps(app));
        assertEquals(2, broadcasts("STEP_COUNTER_UPDATE_ACTION"));
        assertEquals("250", text(R.id.label_text5));
    }

    @Test
    public void withoutAStepSensorTheServiceNotifiesStopsAndTheStepGoalExplains() {
        // No sensor was added, so the service finds none: notification id 1 is posted and
        // isSensorAvailable reports false.
        launch(false);
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
        assertFalse(StepCounterService.isSensorAvailable());

        // Tapping the step goal's donut then opens the dialog that holds btnLogin.
        main.findViewById(R.id.donut_progress_view3).performClick();
        assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnLogin)); // the info dialog
    }

    @Test
    public void countdownToTheNextLeagueDateBroadcastsTheRemainingTimeThenTheResets() {
        long due = System.currentTimeMillis() + 60_000;
        Backend.setNextLeagueDate(due);
        List<String> remaining = new ArrayList<>();
        // Collects each countdown tick's "data" text, such as "00M 59S", in arrival order.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                remaining.add(intent.getStringExtra("data"));
            }
        }, new IntentFilter("COUNTDOWN_TIMER_UPDATE_ACTION"));
        launch(true);
        step(1000, 0);
        step(1400, 0);
        assertTrue(waitUntil(() -> !remaining.isEmpty()));
        // The first tick counts from when the date came: no more than the minute, no less than what is left now.
        long left = (due - System.currentTimeMillis()) / 1000;
        assertTrue(remaining.get(0), remaining.get(0).matches("0[01]M \\d\\dS"));
        // Minutes sit in characters 0-1 and seconds in 4-5: "01M 00S" gives 1 * 60 + 0 = 60
        // seconds.
        long shown = Long.parseLong(remaining.get(0).substring(0, 2)) * 60 + Long.parseLong(remaining.get(0).substring(4, 6));
        assertTrue(remaining.get(0), shown >= left && shown <= 60);

        // In its last hour the service refetches the dates on every tick and restarts from the wall clock, which the
        // looper's clock leaves behind from here: the server's dates go into the past, so the refetches keep the countdown.
        Backend.setNextLeagueDate(System.currentTimeMillis() - 30 * DAY_NANOS / 1_000_000);
        // Lets at least half a second of real time pass before the looper jumps ahead.
        long settled = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settled);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        // One reset each for the countdown and the home timer, at least one day widget reset, a
        // tick within the last five seconds, and a daily count back at 0.
        assertEquals(1, broadcasts("COUNTDOWN_TIMER_RESET_ACTION"));
        assertEquals(1, broadcasts("HOME_TIMER_RESET_ACTION"));
        assertTrue(remaining.stream().anyMatch(r -> r.matches("00M 0[0-5]S")));
        assertTrue(broadcasts("DAY_WIDGET_RESET_ACTION") > 0);
        assertEquals(0, StepCounterService.getDailySteps(app));
    }

    @Test
    public void homeReceiversUpdateTheScreenOnTheBroadcasts() {
        // Cleared so the wait below sees the value set by this launch, not one left in static
        // state by an earlier test.
        CountdownTimerService.nextEventDate = null;
        launch(false);
        assertTrue(waitUntil(() -> CountdownTimerService.nextEventDate != null)); // the league date came and its countdown started
        CountdownTimerService.cancelTimer(); // its own ticks would overwrite the values sent here
        // The four values 3, 4, 5, 6 land in the home screen's four value labels in that order.
        IntentBroadcaster.sendCountdown(app, "HOME_TIMER_UPDATE_ACTION", 3, 4, 5, 6);
        idle();
        assertEquals("3 4 5 6", text(R.id.text_value3) + " " + text(R.id.text_value4) + " " + text(R.id.text_value5) + " " + text(R.id.text_value6));

        // A reset toasts the expired text and shows include1.
        IntentBroadcaster.sendAction(app, "HOME_TIMER_RESET_ACTION");
        idle();
        assertEquals(app.getString(R.string.timer_reset_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.include1).getVisibility());

        ((TextView) main.findViewById(R.id.label_text4)).setText("12");
        // label_text4 was set to 12 first, so reading "0" afterwards proves the day reset cleared
        // it.
        IntentBroadcaster.sendAction(app, "DAY_WIDGET_RESET_ACTION");
        idle();
        assertEquals("0", text(R.id.label_text4));
    }

    /** Day and week roll-over: a reading on a later day restarts the daily count, one after the league date the weekly. */
    @Test
    public void stepCountsRollOverAtTheNextDayAndAfterTheLeagueDate() {
        // League date 8 days ahead: 8 * 86,400,000,000,000 / 1,000,000 = 691,200,000 ms.
        Backend.setNextLeagueDate(System.currentTimeMillis() + 8 * DAY_NANOS / 1_000_000);
        launch(true);
        step(1000, 0);
        assertTrue(waitUntil(() -> !PrefsUtils.getStringOrEmpty(app, "WEEKLY_STEP_DATA").isEmpty()));
        // After this reading both counts are 1300 - 1000 = 300.
        step(1300, 0);
        assertTrue(waitUntil(() -> StepCounterService.getWeeklySteps(app) == 300));
        assertEquals(300, StepCounterService.getDailySteps(app));

        step(1500, DAY_NANOS); // tomorrow: a new daily baseline, the same week
        // The week counts on from 1000 to 500; the day's new baseline is 1500, so 0, and at 1600
        // the day has 100 and the week 600.
        assertTrue(waitUntil(() -> StepCounterService.getWeeklySteps(app) == 500));
        assertEquals(0, StepCounterService.getDailySteps(app));
        step(1600, DAY_NANOS);
        assertTrue(waitUntil(() -> StepCounterService.getWeeklySteps(app) == 600));
        assertEquals(100, StepCounterService.getDailySteps(app));

        step(2000, 9 * DAY_NANOS); // after the league date: both restart from this reading
        // Nine days is past the eight-day league date, so 2000 becomes the baseline of both
        // counts.
        assertTrue(waitUntil(() -> StepCounterService.getWeeklySteps(app) == 0));
        assertEquals(0, StepCounterService.getDailySteps(app));
    }

    @Test
    public void eventActivityIsRegisteredAndStartsWithItsLayout() {
        Intent intent = new Intent(app, EventActivity.class);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        Activity event = AppTestSupport.open(intent);
        ViewGroup content = event.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
    }

    /** Starts the program (with or without a step sensor) and runs the services MainActivity started, as the system would. */
    private void launch(boolean withSensor) {
        // Added before launching, so the service can find the sensor when it starts.
        if (withSensor) sensors.addSensor(stepSensor);
        main = (MainActivity) AppTestSupport.launch();
        Intent service;
        // Drains the services the activity started, in order; any service that is not
        // StepCounterService is built as CountdownTimerService. startCommand(0, 1) passes flags 0
        // and start id 1.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(StepCounterService.class.getName()))
                Robolectric.buildService(StepCounterService.class, service).create().startCommand(0, 1);
            else
                Robolectric.buildService(CountdownTimerService.class, service).create().startCommand(0, 1);
        }
        idle();
    }

    /** A reading of the step sensor, taken now or the given nanoseconds later. */
    private void step(int total, long laterNanos) {
        // Only the event's timestamp moves ahead while the looper clock stays, so a later day
        // reaches the service through the reading alone.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(stepSensor)
                .setValues(new float[]{total}).setTimestamp(SystemClock.elapsedRealtimeNanos() + laterNanos).build());
        idle();
    }

    private long broadcasts(String action) {
        // Counts, by action, the broadcasts the shadow application has recorded since the test
        // began.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }

    private String text(int id) {
        return AppTestSupport.text(main, id);
    }
}
