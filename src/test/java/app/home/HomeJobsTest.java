/*
 * Drives MainActivity's Home tab under Robolectric for a seeded user whose questionnaire is
 * resubmitted before every launch, and checks both what Home shows and what it writes back to the
 * server and the preferences. start() resets the app, signs in, posts the answers, launches the
 * activity and waits until the dashboard has filled, so each test begins from a populated screen.
 * Tests click views on the binding b, then poll with waitUntil or drain the looper with idle. They
 * read results back through the server rows (user, target, defaultPlanAtServer) and through the
 * fragment in content_frame (shown).
 */
package app.home;

import static dalsavia.com.weltelix.AppTestSupport.idle;
import static dalsavia.com.weltelix.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import app.api.ApiClient;
import app.league.ui.LeagueMainFragment;
import app.membership.SubscriptionTabsFragment;
import app.settings.SettingsFragment;
import app.support.AppDataRepository;
import app.support.PrefsUtils;
import app.ui.binding.ScrollLayoutBinding;
import app.workout.WorkoutDiaryFragment;
import app.workout2.WorkoutPlanFragment;
import backend.Backend;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.UserAnswer;
import dalsavia.com.weltelix.models.workout.WorkoutProgram;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlan;
import dalsavia.com.weltelix.ui.MainActivity;
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest;
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutSessionFragment2;
import friends.FriendsFragment;
import weltelix.ui.friends.TabsFragment;

/** Home tab (jobs 27-33) as MainActivity shows it to anna (1001, BASIC), against the backend stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Launched once per test in start; every helper that looks up fragments, strings or the window
     * goes through it.
     */
    private MainActivity main;
    /**
     * Binding of the HomeFragment shown right after launch; after popping back to Home a test
     * takes it anew, because the old binding belongs to the replaced fragment.
     */
    private ScrollLayoutBinding b;

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @Before
    public void start() throws Exception {
        // The reset must come before signIn and the questionnaire so that only this test's user
        // and answers reach the launch below.
        AppTestSupport.freshStart();
        AppTestSupport.signIn("1001", "secret1");
        // anna took the questionnaire anew: her plans and profile come from these answers
        List<UserAnswer> answers = List.of(new UserAnswer(1, 2, "Female"), new UserAnswer(2, 1, "Beginner"), new UserAnswer(3, 1, "30"),
                new UserAnswer(4, 1, "60 kg"), new UserAnswer(5, 1, "165 cm"), new UserAnswer(6, 2, "Build muscle"));
        // execute() runs the request to completion before launch, so the server already holds
        // these answers when Home first loads its plans and profile.
        new ApiClient(RuntimeEnvironment.getApplication()).userApi.submitAnswers(new SubmitAnswersRequest(answers, "")).execute();
        main = (MainActivity) AppTestSupport.launch();
        // Home must be the fragment in content_frame right after launch; any other fragment makes
        // this cast throw.
        b = ((HomeFragment) shown()).getBinding();
        // textValue13 (points to the next league), titleText2 (coin balance) and linearLayout5
        // (plan rows) are filled by separate loads; the tests read them without waiting again, so
        // all three must have content first.
        assertTrue(waitUntil(() -> b.textValue13.length() > 0 && b.titleText2.length() > 0 && b.linearLayout5.getChildCount() > 0));
    }

    @Test
    public void dashboardShowsWhatTheServerStored() {
        // seed: anna trained 30 min at home this week, Iron league (up at 60), level 1, no quest XP yet
        // (the repository keeps its last answers: wait for this user's and mode's)
        assertTrue(waitUntil(() -> text(b.textValue15).equals("30") && text(b.textValue2).equals("30") && text(b.textValue17).equals("30")));
        assertEquals("1", text(b.labelText1));
        assertEquals("60", text(b.textValue13));
        // The bar shows the week's minutes against the league threshold: 30 of 60 minutes gives 30
        // / 60 = 50.
        assertEquals(50, b.progressBar1.getProgress());
        assertEquals("0", text(b.textValue24));
        assertEquals("30", text(b.textValue33));
        assertEquals("0", text(b.textValue28));
        // No calorie target is stored for today, so the default day's 400 is shown, the same value
        // the target dialog preselects.
        assertEquals("400", text(b.titleText1));
        assertEquals("8000", text(b.textValue27));
    }

    @Test
    public void aNewDailyTargetIsSentAndShown() {
        // donutChart2 opens the dialog for the minutes target; donutChart1 opens the one for
        // calories.
        b.donutChart2.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextText2)).setText("45");
        dialog.findViewById(R.id.btnSave3).performClick();

        assertTrue(waitUntil(() -> text(b.textValue17).equals("45")));
        // Only today's entry (dayNo 1 to 7) takes the new value; the default entry under dayNo 0
        // keeps its 30.
        assertEquals(45, target("minutes", today()));
        assertEquals(30, target("minutes", 0));
    }

    @Test
    public void targetDialogPreselectsTodayAndKeepsItsValueWithin1To20000() throws Exception {
        b.donutChart1.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText value = dialog.findViewById(R.id.editTextText2);
        assertEquals("400", text(value)); // no target for today: the default day's

        // An empty value is refused with a toast, and nothing is sent.
        value.setText("");
        dialog.findViewById(R.id.btnSave3).performClick();
        assertEquals(main.getString(R.string.enter_content_limit), ShadowToast.getTextOfLatestToast());

        // Starting one below the upper bound, holding the plus box reaches 20000 and stops; from
        // 2, holding the minus box stops at 1.
        value.setText("19999");
        hold(dialog.findViewById(R.id.relativeLayout20), value, "20000");
        value.setText("2");
        hold(dialog.findViewById(R.id.relativeLayout19), value, "1");

        dialog.findViewById(R.id.summaryLayout2).performClick(); // the default day, 0
        value.setText("350");
        dialog.findViewById(R.id.btnSave3).performClick();
        // With the default day selected, only dayNo 0 changes, and today still has no entry of its
        // own.
        assertTrue(waitUntil(() -> target("calories", 0) == 350));
        assertEquals(-1, target("calories", today()));

        b.donutChart1.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextText2)).setText("500");
        dialog.findViewById(R.id.btnSave3).performClick(); // today's box is selected when the dialog opens
        assertTrue(waitUntil(() -> target("calories", today()) == 500));
    }

    @Test
    public void modeSwitchRefreshesTheFiguresAndIsRefusedWhileTheTimerRuns() {
        // relativeLayout2 is the mode toggle; switching to the gym reloads the week's minutes and
        // the title count for that mode.
        b.relativeLayout2.performClick();
        // seed: at the gym 70 and 130 min in the last two weeks (Iron and Bronze titles: Silver, up at 180), 45 this week
        assertTrue(waitUntil(() -> text(b.textValue15).equals("45") && text(b.textValue28).equals("2")));
        assertEquals("180", text(b.textValue13));
        assertNotNull(b.iconImage2.getDrawable()); // a league icon per title
        assertEquals("Gym", text(b.textValue18));
        // The chosen mode is also kept in the preferences under selectedMode.
        assertEquals("Gym", PrefsUtils.getStringOrEmpty(main, "selectedMode"));

        // With a workout timer running, the toggle must refuse: the switch stays checked on Gym,
        // and the validation text appears somewhere in the window.
        main.startWorkoutFromFab();
        try {
            b.relativeLayout2.performClick();
            idle();
            assertTrue(b.toggleSwitch.isChecked());
            assertTrue(shows(main.getWindow().getDecorView(), main.getString(R.string.timer_start_validation)));
        } finally {
            // The timer lives in the GymConfig instance, which outlives this activity; it is
            // stopped in finally so a failed assertion cannot leave it running.
            GymConfig.GetInstance().stopTimer();
        }
    }

    @Test
    public void choosingAnotherPlanMakesItTheDefaultThenOpensThePlan() {
        // The current default plan comes first and carries the day label and progress; other rows
        // hide their day label.
        View first = b.linearLayout5.getChildAt(0), second = b.linearLayout5.getChildAt(1);
        assertEquals("Day 1", text(first.findViewById(R.id.textDay)));
        assertEquals("0%", text(first.findViewById(R.id.textProgress)));
        assertEquals(View.GONE, second.findViewById(R.id.textDay).getVisibility());
        String goal = text(second.findViewById(R.id.textPlanGoal));

        // Picking another plan asks for confirmation first; the goal is compared because it is the
        // only field read back on both sides.
        second.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();

        // Both the server row and the locally cached plan list must mark the chosen goal as
        // default.
        assertTrue(waitUntil(() -> defaultPlanAtServer().equals(goal)));
        assertEquals(goal, AppDataRepository.getWorkoutPlans(main).getWorkoutPlans().stream()
                .filter(WorkoutPlan::getDefault).findFirst().get().getGoal());
        // Opening the plan passes through the freemium sheet's video before the plan screen
        // appears.
        watchVideoInSheet();
        // task by task until the plan opens: its active day pulses without end, so the looper never runs idle
        for (int i = 0; i < 1000 && !(shown() instanceof WorkoutPlanFragment); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(shown() instanceof WorkoutPlanFragment);
    }

    @Test
    public void quickWorkoutsOpenTheirSetupPremiumOnesAfterTheSheet() {
        // Six quick workouts are listed; the one at index 4 is Yoga, marked premium, and the first
        // is free.
        assertEquals(6, b.linearLayout2.getChildCount());
        View yoga = b.linearLayout2.getChildAt(4);
        assertEquals("Yoga", text(yoga.findViewById(R.id.textProgramName)));
        assertEquals(View.VISIBLE, yoga.findViewById(R.id.premiumBadge).getVisibility());
        assertEquals(View.GONE, b.linearLayout2.getChildAt(0).findViewById(R.id.premiumBadge).getVisibility());

        // A free workout opens its setup screen directly, carrying program id 1.
        b.linearLayout2.getChildAt(0).performClick();
        idle();
        assertEquals(1, program());
        main.getSupportFragmentManager().popBackStackImmediate();
        idle();

        ((HomeFragment) shown()).getBinding().linearLayout2.getChildAt(4).performClick();
        idle();
        // A premium workout shows the freemium sheet instead of the setup screen; only after the
        // video does the setup open with program id 5.
        assertFalse(shown() instanceof WorkoutSessionFragment2);
        watchVideoInSheet();
        idle();
        assertEquals(5, program());
    }

    @Test
    public void tooltipTourTellsTheServerAndPaysGems() {
        View first = b.footerSection2.getRoot(), second = b.headerSection.getRoot();
        assertEquals(View.VISIBLE, first.getVisibility());

        first.findViewById(R.id.btnNext).performClick();
        assertTrue(waitUntil(() -> text(b.titleText2).equals("255"))); // seed: 250 coins, h1 pays 5
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        // The server row records that tooltip 1 has been seen.
        assertEquals("[1]", user().get("tooltips").toString());

        second.findViewById(R.id.imageCancel).performClick();
        // "Don't show again" hides the second tooltip and stores false under SHOW_HOME_TOOLTIP;
        // the default read here is true, so false proves the write happened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDontShowAgain).performClick();
        assertEquals(View.GONE, second.getVisibility());
        assertFalse((boolean) PrefsUtils.getValue(main, "SHOW_HOME_TOOLTIP", true));
    }

    @Test
    public void friendRequestBadgeCountsNamedRequestsOnceAndCoinLabelShowsTheBalance() {
        // The coin label shows exactly the balance in the server's user row.
        assertEquals(user().get("coins").getAsString(), text(b.titleText2));
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        db.child("users/fb-ben/username").setValue("ben");
        db.child("friend_requests/fb-anna/fb-ben/request_type").setValue("received");
        db.child("friend_requests/fb-anna/fb-nobody/request_type").setValue("received"); // no username: not counted
        assertTrue(waitUntil(() -> b.relativeLayout3.getVisibility() == View.VISIBLE));
        // Only the request whose sender has a username is counted.
        assertEquals("1", text(b.textValue21));

        // Removing the last named request hides the badge again.
        db.child("friend_requests/fb-anna/fb-ben").removeValue();
        assertTrue(waitUntil(() -> b.relativeLayout3.getVisibility() == View.GONE));

        // back on Home from another screen, a new request counts once
        b.cardLayout.performClick();
        idle();
        main.getSupportFragmentManager().popBackStackImmediate();
        idle();
        // Home was recreated by the back navigation, so the badge is watched on the new binding.
        b = ((HomeFragment) shown()).getBinding();
        db.child("friend_requests/fb-anna/fb-ben/request_type").setValue("received");
        assertTrue(waitUntil(() -> b.relativeLayout3.getVisibility() == View.VISIBLE));
        // Idling after the badge appears lets any further delivery land; the count must still read
        // 1, not one per visit to Home.
        idle();
        assertEquals("1", text(b.textValue21));
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        // Each pair is a Home view and the fragment class its click must put in content_frame;
        // every entry pops back before the next click.
        Object[][] entries = {{b.avatarImage2, app.friends.profile.ProfileFragment.class}, {b.bannerLayout, FriendsFragment.class},
                {b.relativeLayout1, TabsFragment.class}, {b.detailLayout, WorkoutDiaryFragment.class},
                {b.relativeLayout4, LeagueMainFragment.class}, {b.cardLayout, SettingsFragment.class},
                {b.footerLayout, SubscriptionTabsFragment.class}};
        for (Object[] entry : entries) {
            ((View) entry[0]).performClick();
            idle();
            assertEquals(entry[1], shown().getClass());
            main.getSupportFragmentManager().popBackStackImmediate();
            idle();
        }
    }

    /**
     * Null when nothing occupies content_frame.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private int program() {
        // Fails unless the setup screen is shown, then returns the id of the WorkoutProgram passed
        // in its arguments under "WorkoutProgram".
        Fragment setup = shown();
        assertTrue(setup instanceof WorkoutSessionFragment2);
        return ((WorkoutProgram) setup.getArguments().getSerializable("WorkoutProgram")).getId();
    }

    /** The freemium sheet's rewarded video: no ad fills, so the fallback notice is closed and the caller goes on. */
    private void watchVideoInSheet() {
        // Idling first lets the sheet attach, so the lookup by tag finds it; a missing sheet ends
        // in a NullPointerException on the next line.
        idle();
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("FreemiumSheetFragment");
        sheet.getView().findViewById(R.id.footer_layout).performClick();
        // The notice appears only after the ad request fails, so the test polls until an
        // AlertDialog is actually showing.
        assertTrue(waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Holds a +/- box of the target dialog until the value reaches its limit, and checks that it stays there. */
    private static void hold(View box, EditText value, String limit) throws InterruptedException {
        // A press at (0, 0) with no matching release starts the repeated change that the box
        // performs while held.
        box.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(waitUntil(() -> text(value).equals(limit)));
        // The wait is in real time, 200 ms, followed by idling, so any repeats past the limit
        // would have run before the check.
        Thread.sleep(200);
        idle();
        // The release ends the hold; the value must not have moved past the limit.
        box.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(limit, text(value));
    }

    private static int today() {
        return LocalDate.now().getDayOfWeek().getValue(); // Monday 1 ... Sunday 7
    }

    private static JsonObject user() {
        // Reads the server's users row for userID 1001; get() throws if that row is missing.
        return Backend.rows("users").stream().filter(u -> u.get("userID").getAsString().equals("1001")).findFirst().get();
    }

    /** anna's stored target of a type for a day, -1 when there is none. */
    private static int target(String type, int day) {
        // Returns the first entry that matches both the type and the day.
        for (JsonElement e : user().getAsJsonArray("targets")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("targetType").getAsString().equals(type) && t.get("dayNo").getAsInt() == day) return t.get("targetValue").getAsInt();
        }
        return -1;
    }

    /**
     * Returns the goal of the first plan flagged default, or "" when none is, which never equals a
     * real goal in the waiting loop.
     */
    private static String defaultPlanAtServer() {
        for (JsonElement p : user().getAsJsonArray("plans"))
            if (p.getAsJsonObject().get("default").getAsBoolean()) return p.getAsJsonObject().get("goal").getAsString();
        return "";
    }

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static boolean shows(View view, String text) {
        // Depth-first search of the view tree for a TextView whose text matches exactly, so a
        // message shown in any nested layout is found.
        if (view instanceof TextView && text.equals(text(view))) return true;
        if (view instanceof ViewGroup group)
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        return false;
    }
}
