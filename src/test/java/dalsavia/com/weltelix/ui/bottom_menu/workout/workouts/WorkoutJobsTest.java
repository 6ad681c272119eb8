package dalsavia.com.weltelix.ui.bottom_menu.workout.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.api.ApiClient;
import app.repository.AppState;
import app.repository.ExerciseStore;
import app.support.AppDataRepository;
import backend.Backend;
import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonObject;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.ComposeTexts;
import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.DB.Common.TimerState;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.UserAnswer;
import dalsavia.com.weltelix.models.yougymapi.AddPurchaseDataRequest;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlan;
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest;
import enums.MembershipType;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The workout screens as a user reaches them from Home: the plan card, the quick-workout cards and the FAB. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WorkoutJobsTest {
    private FragmentActivity main;

    @Before
    public void start() {
        AppTestSupport.freshStart();
    }

    @After
    public void leaveNoState() {
        AppTestSupport.settle();
        AppState.getInstance().setLevel(MembershipType.BASIC);
        GymConfig.GetInstance().setTimerState(TimerState.STOPPED);
        GymConfig.GetInstance().setElapsedTime(0);
        BillingClient.clearPurchases();
        ExerciseStore.getInstance().setExercises(null);
    }

    /** anna after the questionnaire (60 kg, beginner, "Build muscle" at home, 3 days a week), then the app started. */
    private void launchAnsweredUser() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        String[] values = {"Female", "Beginner", "30", "60 kg", "{\"heightCm\":170}", "Build muscle", "30 min", "Legs", "Home", "3 days"};
        int[] options = {2, 1, 1, 1, 1, 2, 1, 1, 1, 5};
        List<UserAnswer> answers = new ArrayList<>();
        for (int k = 0; k < values.length; k++) answers.add(new UserAnswer(k + 1, options[k], values[k]));
        assertTrue(new ApiClient(RuntimeEnvironment.getApplication()).userApi.submitAnswers(new SubmitAnswersRequest(answers, "")).execute().isSuccessful());
        AppTestSupport.signIn("1001", "secret1");
        main = (FragmentActivity) AppTestSupport.launch();
    }

    /** Home's default plan card: a basic member watches the (stand-in) rewarded ad first, then the plan opens. */
    private void openPlan() {
        ViewGroup plans = main.findViewById(R.id.linear_layout5);
        AppTestSupport.waitUntil(() -> plans.getChildCount() > 0);
        plans.getChildAt(0).performClick();
        AppTestSupport.idle();
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FreemiumSheetFragment");
        sheet.getDialog().findViewById(R.id.footer_layout).performClick();
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    /** The plan's FAB: the day to do next. */
    private void openPlanDay() throws Exception {
        launchAnsweredUser();
        openPlan();
        tapFab();
    }

    private void tapFab() {
        main.findViewById(R.id.primary_fab).performClick();
        AppTestSupport.idle();
    }

    /** Home's first quick-workout card (program 1, "Full Body"): its setup screen with the program's devices. */
    private GridView openQuickWorkout() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        main = (FragmentActivity) AppTestSupport.launch();
        ViewGroup cards = main.findViewById(R.id.linear_layout2);
        AppTestSupport.waitUntil(() -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        AppTestSupport.idle();
        GridView devices = main.findViewById(R.id.grid_items);
        AppTestSupport.waitUntil(() -> devices.getChildCount() > 0);
        return devices;
    }

    /** Start with the length typed in: the generated list, once the server's exercises are in. */
    private void startWith(String minutes) {
        ((EditText) main.findViewById(R.id.search_input)).setText(minutes);
        main.findViewById(R.id.layoutAction).performClick();
        AppTestSupport.waitUntil(() -> screen() instanceof WorkoutExercisesFragment && !text(R.id.textLabel).isEmpty());
    }

    private List<String> shown() {
        return ComposeTexts.of(main.findViewById(R.id.content_frame));
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private String text(int id) {
        return AppTestSupport.text(main, id);
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView t && view.getVisibility() == View.VISIBLE) out.add(t.getText().toString());
        if (view instanceof ViewGroup g) for (int k = 0; k < g.getChildCount(); k++) texts(g.getChildAt(k), out);
        return out;
    }

    private static void clock(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private int counter() {
        return Integer.parseInt(text(R.id.text_footer));
    }

    /** The session's countdowns run on the main looper's clock: let it run until the condition holds. */
    private static boolean runClockUntil(BooleanSupplier condition, int maxSeconds) {
        for (int s = 0; s < maxSeconds && !condition.getAsBoolean(); s++)
            clock(1);
        return AppTestSupport.waitUntil(condition);
    }

    @Test
    public void planShowsTheCachedPlansWeeksAndDays() throws Exception {
        launchAnsweredUser();
        openPlan();

        List<String> shown = shown();
        // 3 days a week for 4 weeks; each day 2 warm-ups (1 min) and 5 exercises (2 min).
        assertTrue(shown.toString(), shown.containsAll(List.of("4 WEEKS · BEGINNER", "Build muscle", "0%", "Week 1", "Week 4", "Day 1", "Day 12")));
        assertEquals(12, shown.stream().filter("12 min  |  7 Exercises"::equals).count());
        assertTrue(shown.indexOf("Week 2") < shown.indexOf("Day 4"));
    }

    @Test
    public void aSeededUsersPlanOpensFromTheAnswersTheSeedGivesHer() throws Exception {
        // carla, a stored user, starts the app without the questionnaire: her seeded answers are advanced, "Get Fit", 5 days a week
        AppTestSupport.signIn("1003", "secret3");
        main = (FragmentActivity) AppTestSupport.launch();
        openPlan();

        List<String> shown = shown();
        assertTrue(shown.toString(), shown.containsAll(List.of("4 WEEKS · ADVANCED", "Get Fit", "Week 4", "Day 1", "Day 20")));
    }

    @Test
    public void dayListsWarmUpsAndExercisesWithMinutesAndCalories() throws Exception {
        openPlanDay();

        // 60 kg: MET x kg x hours, each rounded up: warm-ups 1 min (jumping jacks 8, arm circles 3),
        // exercises 2 min (push-up 8, bench press 10, superman 6, row 10, pike push-up 8).
        assertEquals(List.of("DAY 1", "Calories", "53", "Duration", "12 min", "Exercises", "7", "Warmup",
                "Jumping jacks", "1 min", "Arm circles", "1 min", "Lap 1 of 1", "Push-up", "2 min", "Dumbbell bench press", "2 min",
                "Superman", "2 min", "Dumbbell row", "2 min", "Pike push-up", "2 min"), shown().subList(0, 23));

        // Back: the week plan; back again: Home.
        main.onBackPressed();
        AppTestSupport.idle();
        assertTrue(screen() instanceof app.workout2.WorkoutPlanFragment);
        main.onBackPressed();
        AppTestSupport.idle();
        assertTrue(screen() instanceof app.home.HomeFragment);
    }

    @Test
    public void setupClampsTheLengthAndSendsTheChosenDevices() throws Exception {
        GridView devices = openQuickWorkout();
        EditText length = main.findViewById(R.id.search_input);

        length.setText("121");
        assertEquals("120", length.getText().toString());
        assertEquals("The largest allowed number is 120", ShadowToast.getTextOfLatestToast());

        length.setText("0");
        main.findViewById(R.id.layoutAction).performClick();
        assertEquals("Enter a number larger than zero.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof WorkoutSessionFragment2);

        devices.performItemClick(devices.getChildAt(0), 0, 0); // No equipment
        devices.performItemClick(devices.getChildAt(1), 1, 1); // Dumbbells
        assertEquals("2", text(R.id.text_count));
        startWith("10");

        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int page = 0; page < 8; page++, AppTestSupport.idle()) list.scrollBy(0, texts(list, rows).isEmpty() ? 0 : list.getHeight());
        // Full Body's dumbbell exercises come only with the dumbbells the request carried.
        assertTrue(rows.toString(), rows.contains("Dumbbell row") && rows.contains("Dumbbell bench press"));
        assertTrue(rows.toString(), rows.stream().noneMatch(name -> name.startsWith("Barbell") || name.startsWith("Cable")));
    }

    @Test
    public void generatedListHoldsTheWarmUpsAndTheSets() throws Exception {
        openQuickWorkout();
        startWith("10");

        // 10 minutes: 17 slots of 30 s in sets of 5, 5, 5, 2, after the program's two 60 s warm-ups.
        assertEquals("19", text(R.id.textLabel));
        assertEquals("10 min", text(R.id.textTitle));
        List<String> rows = texts(main.findViewById(R.id.recyclerView), new ArrayList<>());
        assertEquals(List.of("Rest", "Jumping jacks", "01:00", "Arm circles", "01:00", "Set 1 of 4", "Push-up", "00:30"), rows.subList(0, 8));

        tapFab();
        assertTrue(screen() instanceof WorkoutSessionFragment);
        assertEquals("Jumping jacks", text(R.id.text_meta));
        assertEquals("1/19", text(R.id.text_detail));
    }

    @Test
    public void leavingTheGeneratedListBeforeTheServerAnswersReturnsToTheSetup() throws Exception {
        openQuickWorkout();
        ((EditText) main.findViewById(R.id.search_input)).setText("10");
        main.findViewById(R.id.layoutAction).performClick();
        // one task at a time, so that the list is shown but no answer has reached it yet
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        while (!(screen() instanceof WorkoutExercisesFragment && screen().isResumed()) && System.currentTimeMillis() < end) {
            if (looper.isIdle()) Thread.sleep(5);
            else looper.runOneTask();
        }
        main.onBackPressed();

        // the warm-ups' answer, then the exercises' answer, reach the list that was left; the setup, back on
        // screen, has cleared the devices that the exercises' request carries, so none come back
        for (int answer = 0; answer < 2; answer++) {
            AppTestSupport.settle();
            AppTestSupport.idle();
        }
        assertTrue(screen() instanceof WorkoutSessionFragment2);
    }

    @Test
    public void planDayRunToTheEndPostsItsHistoryAndReport() throws Exception {
        openPlanDay();
        tapFab();
        assertTrue(screen() instanceof WorkoutSessionFragment);
        clock(3);
        assertTrue("ready, set, go first: " + text(R.id.text_footer), counter() <= 3);

        // 6 s ready-set-go, 2 x 60 s warm-ups, 5 x 120 s exercises and the 10 s rests between them.
        assertTrue(runClockUntil(() -> screen() instanceof app.braromex.ChatFragment, 900));
        WorkoutPlan plan = AppDataRepository.getWorkoutPlans(main).getWorkoutPlans().stream().filter(WorkoutPlan::getDefault).findFirst().get();
        long planId = plan.getPlanDetails().get(0).getWorkoutPlanID();
        JsonObject history = Backend.rows("histories").get(0);
        assertEquals(planId + "-1-1", history.get("workoutID").getAsString());
        assertEquals(3, history.get("workoutType").getAsInt());
        assertEquals(5, history.get("completedExercises").getAsInt());
        assertEquals(53, history.get("caloriesBurned").getAsInt());
        assertTrue(Backend.rows("reports").get(0).get("workoutJson").getAsString().contains("Build muscle - Day 1"));
        assertTrue(texts(main.findViewById(R.id.content_frame), new ArrayList<>()).contains("Your body burned 53 kcal."));
        // The plan day is done on this device too: the plan now goes on with day 2.
        assertTrue(plan.getPlanDetails().stream().filter(d -> d.getDayNo() == 1).allMatch(d -> d.isCompleted()));
    }

    @Test
    public void sessionCountsDownPausesSkipsAndGoesBack() throws Exception {
        openQuickWorkout();
        startWith("1"); // two 60 s warm-ups, then two 30 s exercises
        tapFab();

        // Ready, set, go: 6 s before the first exercise's countdown.
        clock(3);
        assertTrue(text(R.id.text_footer), counter() <= 3);
        clock(5);
        assertEquals("Jumping jacks", text(R.id.text_meta));
        assertEquals("Warm-up", text(R.id.text_status));
        assertEquals(58, counter(), 1);

        // The FAB pauses the countdown and starts it again where it stopped.
        main.findViewById(R.id.primary_fab).performClick();
        int paused = counter();
        clock(20);
        assertEquals(paused, counter());
        main.findViewById(R.id.primary_fab).performClick();
        clock(5);
        assertEquals(paused - 5, counter(), 1);

        // Next: a 10 s rest, then the next exercise; previous from there: the intro again.
        main.findViewById(R.id.layout_b).performClick();
        assertEquals("Arm circles", text(R.id.text_meta));
        assertEquals("REST", text(R.id.text_status));
        clock(12);
        assertEquals("Warm-up", text(R.id.text_status));
        assertEquals(58, counter(), 1);
        main.findViewById(R.id.layout_c).performClick();
        assertEquals("Jumping jacks", text(R.id.text_meta));
        assertEquals("1/4", text(R.id.text_detail));

        // The warm-ups run out, the first exercise is skipped, the last runs out: only the last is completed.
        assertTrue(runClockUntil(() -> text(R.id.text_detail).equals("3/4") && !text(R.id.text_status).equals("REST"), 150));
        main.findViewById(R.id.layout_b).performClick();
        assertTrue(runClockUntil(() -> screen() instanceof app.braromex.ChatFragment, 120));
        JsonObject history = Backend.rows("histories").get(0);
        assertEquals(2, history.get("totalExercises").getAsInt());
        assertEquals(1, history.get("completedExercises").getAsInt());
    }

    @Test
    public void startingOverStopsTheRunningCountdown() throws Exception {
        openQuickWorkout();
        startWith("1");
        tapFab();
        clock(8);
        clock(10);
        main.findViewById(R.id.button_d).performClick();

        // Ready, set, go again, then 45 s of the first exercise's 60.
        clock(7);
        clock(45);
        assertEquals("Jumping jacks", text(R.id.text_meta));
        assertEquals(14, counter(), 2);
    }

    @Test
    public void premiumFabOpensTheProgramsGridAndAProgramsSetup() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        AddPurchaseDataRequest membership = new AddPurchaseDataRequest(BillingClient.grantPurchase("subscription_monthly"));
        membership.setUserId("1001");
        new ApiClient(RuntimeEnvironment.getApplication()).subscriptionApi.addPurchaseData(membership).execute();
        main = (FragmentActivity) AppTestSupport.launch();
        AppTestSupport.waitUntil(() -> AppState.getInstance().getLevel() == MembershipType.PREMIUM);

        tapFab();
        AppTestSupport.waitUntil(() -> screen() instanceof WorkoutIntroFragment);
        main.findViewById(R.id.card_second).performClick();
        AppTestSupport.waitUntil(() -> screen() instanceof WorkoutSessionFragment2);
        assertEquals("Upper Body", text(R.id.label));
    }

    /** The list's first warm-up row: Jumping jacks, exercise 19. */
    private void openJumpingJacks() throws Exception {
        openQuickWorkout();
        startWith("5");
        ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.exercise_layout).performClick();
        AppTestSupport.waitUntil(() -> screen() instanceof ExerciseFragment && text(R.id.flexText).equals("Jumping jacks"));
    }

    @Test
    public void favouriteToggleReachesTheServer() throws Exception {
        openJumpingJacks();
        main.findViewById(R.id.flexIcon).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> ExerciseStore.getInstance().isFavourite(19)
                && Backend.rows("users").get(0).getAsJsonArray("favourites").toString().equals("[19]")));
        main.findViewById(R.id.flexIcon).performClick();
        assertTrue(AppTestSupport.waitUntil(() -> !ExerciseStore.getInstance().isFavourite(19)
                && Backend.rows("users").get(0).getAsJsonArray("favourites").isEmpty()));
    }

    @Test
    public void basicMemberKeepsAtMostFiveFavourites() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        ApiClient api = new ApiClient(RuntimeEnvironment.getApplication());
        for (int id : new int[] {1, 2, 4, 5, 7}) api.workoutService.addFavouriteExerciseByUser("1001", id).execute();
        openJumpingJacks();

        main.findViewById(R.id.flexIcon).performClick();
        assertEquals(main.getString(R.string.alert_reached_workout_favourites), ShadowToast.getTextOfLatestToast());
        assertFalse(AppTestSupport.waitUntil(() -> !Backend.rows("users").get(0).getAsJsonArray("favourites").toString().equals("[1,2,4,5,7]")));
    }
}
