/*
 * Robolectric tests that drive the workout screens the way a user does and check both what is
 * shown and the rows the backend stores: the week planner, exercise search, editing an own
 * workout, logging a session with its report, and the diary. Each test resets shared singletons
 * with newProcess, does a fresh start and signs in as user 1001, then usually calls launch to wait
 * until Home has its data. Helpers split into user steps that tap views, seeding through the API
 * client, and readers that walk the visible view tree. Replies come asynchronously, so most checks
 * poll with waitUntil instead of asserting at once.
 */
package app.braromex;

import static dalsavia.com.weltelix.AppTestSupport.idle;
import static dalsavia.com.weltelix.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import app.api.ApiClient;
import app.repository.AppState;
import app.support.PrefsUtils;
import app.repository.ExerciseStore;
import app.workout.WorkoutDiaryFragment;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import enums.AppSection;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.WorkoutReport;
import dalsavia.com.weltelix.models.workout.WorkoutCreatorExercise;
import dalsavia.com.weltelix.models.yougymapi.AddBraroMexRequest;
import dalsavia.com.weltelix.models.yougymapi.AddWorkoutReportRequest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs 41-46 from the program's start: the Workouts tab (week planner), the exercise search, an own workout, its session, the diary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomWorkoutJobsTest {
    /**
     * The activity the helpers read. The rotation test replaces it with the recreated instance.
     */
    private FragmentActivity main;

    @Before
    public void start() throws Exception {
        // Running the reset before each test as well as after it gives every test the same
        // singleton state, whatever ran earlier in the shared JVM.
        newProcess();
        AppTestSupport.freshStart();
        AppTestSupport.signIn("1001", "secret1");
    }

    /** What a new process starts with and the tests' shared JVM keeps: no session on screen, no timer, the home place. */
    @After
    public void newProcess() {
        // Pending work is drained first, so nothing queued can change the screen or timer after
        // they are reset.
        AppTestSupport.settle();
        AppState.getInstance().setScreen(AppSection.HOME);
        GymConfig.GetInstance().resetTimer();
    }

    /** The app as anna opens it, once Home has its plan card and the exercise catalogue fetched at the start is in
     *  (a plan reply that reaches Home after it was left throws: HomeFragment's getContext() stays set after detach). */
    private void launch() {
        main = (FragmentActivity) AppTestSupport.launch();
        // Both conditions are needed because either the catalogue or the stored plan can arrive
        // last.
        assertTrue(waitUntil(() -> ExerciseStore.getInstance().getExercises() != null
                && !PrefsUtils.getStringOrEmpty(main, "WORKOUT_PLAN_ALL").isEmpty()));
    }

    @Test
    public void searchOfSquListsTheSeededSquatsAndTheDeviceFilterNarrowsThem() {
        // With null, only the open day, Monday, is chosen.
        openSearchForNewWorkout("Legs", null);
        // turned: the screen is built again from its saved state, and the search still reaches the page shown
        FragmentActivity turned = main;
        // Recreating builds a new activity instance. The poll picks the resumed activity of the
        // same class that is not the old one and assigns it to main inside the predicate; the !=
        // null only lets the assignment sit in the expression. It also waits until the search list
        // is back.
        turned.recreate();
        assertTrue(waitUntil(() -> ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .anyMatch(a -> a.getClass() == turned.getClass() && a != turned && (main = (FragmentActivity) a) != null) && !rowNames().isEmpty()));
        // Three characters is the shortest query that filters, as the rule test below checks.
        type(R.id.search_input, "squ");
        assertTrue(waitUntil(() -> rowNames().equals(List.of("Squat", "Barbell squat"))));

        // Opens the device filter, picks Barbell in its grid and applies it. Of the two squats,
        // only the barbell one remains.
        main.findViewById(R.id.image_right).performClick();
        tapItemWithText(main.findViewById(R.id.grid_view), "Barbell");
        main.findViewById(R.id.secondary_button).performClick();
        assertTrue(waitUntil(() -> rowNames().equals(List.of("Barbell squat"))));
        assertEquals("1", text(R.id.title_text));

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select(); // Legs, a body-part page
        // The body-part page uses the same device filter as the search page.
        assertTrue(waitUntil(() -> names(R.id.exercise_name).equals(List.of("Barbell squat"))));
    }

    @Test
    public void newWorkoutIsStoredWithItsWeekdaysAndExercises() {
        // The dialog opened from Monday's page keeps Monday and adds Wednesday, so the stored days
        // are [1,3], with Monday counted as 1.
        openSearchForNewWorkout("Leg day", "WEDNESDAY");
        type(R.id.search_input, "squ");
        assertTrue(waitUntil(() -> rowNames().contains("Squat")));
        // Choosing one exercise makes the button read Next (1). Tapping it stores the workout.
        rowView("Squat").findViewById(R.id.btAddWorkout).performClick();
        TextView next = main.findViewById(R.id.contentSection).findViewById(R.id.button_one);
        assertEquals("Next (1)", next.getText().toString());
        next.performClick();

        assertTrue(waitUntil(() -> Backend.rows("workouts").size() == 1));
        JsonObject stored = Backend.rows("workouts").get(0);
        assertEquals("Leg day", stored.get("name").getAsString());
        assertEquals("[1,3]", stored.get("days").toString());
        // The only chosen exercise, Squat, is stored with id 7.
        assertEquals(7, stored.getAsJsonArray("exercises").get(0).getAsJsonObject().get("exerciseID").getAsInt());
        assertTrue(waitUntil(() -> shown() instanceof WorkoutDaysFragment));
    }

    @Test
    public void plannerListsAWorkoutUnderItsDaysThenCopiesAndRemovesIt() throws Exception {
        // Days 2 and 5 are Tuesday and Friday, so the workout shows on pages 1 and 4, since page 0
        // is Monday. The two exercise ids give the "2 exercises" line.
        seedWorkout("Upper body", List.of(2, 5), 1, 2);
        launch();
        main.findViewById(R.id.layout_stats).performClick();
        idle();
        // An empty day shows the "Add a workout" prompt instead of a card.
        assertTrue(waitUntil(() -> texts(dayPage(0)).contains("Add a workout")));
        assertTrue(waitUntil(() -> texts(dayPage(1)).contains("Upper body")));
        assertTrue(texts(dayPage(1)).contains("2 exercises"));
        assertTrue(waitUntil(() -> texts(dayPage(4)).contains("Upper body")));
        // The tab's planner is shown again on a second visit.
        main.findViewById(R.id.layout_home).performClick();
        idle();
        main.findViewById(R.id.layout_stats).performClick();
        idle();
        assertTrue(waitUntil(() -> texts(dayPage(1)).contains("Upper body")));

        assertTrue(waitUntil(() -> dayPage(1).findViewById(R.id.menu_button) != null));
        dayPage(1).findViewById(R.id.menu_button).performClick();
        // The popup is not drawn in Robolectric, so its click listener is called directly with the
        // item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.move));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Picking Sunday and confirming leaves two workout rows. The Tuesday card stays, and
        // Sunday (page 6) gains one.
        tapDay(picker, "SUNDAY");
        picker.findViewById(R.id.clearButton).performClick();
        assertTrue(waitUntil(() -> Backend.rows("workouts").size() == 2));
        assertTrue(waitUntil(() -> texts(dayPage(6)).contains("Upper body")));

        assertTrue(waitUntil(() -> dayPage(1).findViewById(R.id.menu_button) != null));
        dayPage(1).findViewById(R.id.menu_button).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Remove deletes one row, and Tuesday's page falls back to the empty prompt.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.remove));
        assertTrue(waitUntil(() -> Backend.rows("workouts").size() == 1));
        assertTrue(waitUntil(() -> texts(dayPage(1)).contains("Add a workout")));
    }

    @Test
    public void renameDeleteAndReorderReachTheServer() throws Exception {
        int id = seedWorkout("Legs", List.of(1), 7, 8, 9);
        openOwnWorkout("Legs");
        // The rename reaches the server while typing, with no save tap; the poll reads the stored
        // row.
        main.findViewById(R.id.edit_button).performClick();
        type(R.id.name_edit, "Leg day");
        assertTrue(waitUntil(() -> "Leg day".equals(workout(id).get("name").getAsString())));

        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Tapping a row opens a confirmation. Its positive button deletes the first exercise, so
        // [7,8,9] becomes [8,9], both on the server and in the list.
        list.getChildAt(0).findViewById(R.id.exerciseLayout).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitUntil(() -> exerciseIds(id).equals(List.of(8, 9)) && list.getAdapter().getItemCount() == 2));

        ((WorkoutExercisesAdapter) list.getAdapter()).onItemMoved(0, 1); // what ItemTouchCallback reports for a drag
        // After the move, [8,9] reads [9,8], and Done stores that order.
        main.findViewById(R.id.done_button).performClick();
        assertTrue(waitUntil(() -> exerciseIds(id).equals(List.of(9, 8))));

        main.findViewById(R.id.edit_button).performClick();
        // Update opens the search. Adding Squat and confirming appends its id 7 after the existing
        // ones, giving [9,8,7].
        main.findViewById(R.id.update_button).performClick();
        assertTrue(waitUntil(() -> !rowNames().isEmpty()));
        main.findViewById(R.id.image_top).performClick();
        type(R.id.search_input, "squ");
        assertTrue(waitUntil(() -> rowNames().contains("Squat")));
        rowView("Squat").findViewById(R.id.btAddWorkout).performClick();
        main.findViewById(R.id.contentSection).findViewById(R.id.button_one).performClick();
        assertTrue(waitUntil(() -> exerciseIds(id).equals(List.of(9, 8, 7))));
    }

    @Test
    public void aWorkoutRemovedElsewhereOpensWithoutExercisesAndNeitherStartsNorSavesAnOrder() throws Exception {
        int id = seedWorkout("Legs", List.of(1), 7);
        launch();
        main.findViewById(R.id.layout_stats).performClick();
        idle();
        assertTrue(waitUntil(() -> texts(dayPage(0)).contains("Legs")));
        // The workout is deleted after its card is shown, so the card opens a workout the server
        // no longer has.
        api().braroMexApi.deleteBraroMexByID(id).execute();
        dayPage(0).findViewById(R.id.card).performClick();
        assertTrue(waitUntil(() -> shown() instanceof BraroMexDayFragment));
        // Lets the failed or empty reply for the workout land before the screen is used.
        AppTestSupport.settle();
        idle();

        // With no exercises, starting a session only shows a message.
        main.findViewById(R.id.primary_fab).performClick();
        assertEquals("There are no exercises", snackbar());
        main.findViewById(R.id.edit_button).performClick();
        main.findViewById(R.id.done_button).performClick();
        idle();
        // Edit then Done with an empty list leaves the day screen in place.
        assertTrue(shown() instanceof BraroMexDayFragment);
    }

    @Test
    public void sessionLogsSetsInEachUnitTypeAndStoresAndShowsTheReport() throws Exception {
        // Seven exercise ids, one for each unit type in the order of the comment below, and each
        // exercise is set to unit i.
        seedWorkout("Mixed", List.of(1), 5, 10, 1, 7, 17, 8, 13);
        openOwnWorkout("Mixed");
        main.findViewById(R.id.primary_fab).performClick();
        assertTrue(waitUntil(() -> shown() instanceof WorkoutSessionFragment2));
        // unit i of the list for exercise i: Weight / Repeats, Time / Distance, Weight / Distance, Repeats only,
        // Time only, Distance only, Weight Only; {first input, second input}
        String[][] sets = {{"60", "10"}, {"130", "2.5"}, {"20", "1.5"}, {null, "15"}, {"4500", null}, {null, "3"}, {"40", null}};
        // For each exercise: choose unit i, fill the inputs the unit shows, add the set
        // (back_button), check that one set is listed, then go on with layout_b, or finish with
        // layout_a after the last. The first value goes to edit_input when that input is visible,
        // otherwise to text_three.
        for (int i = 0; i < sets.length; i++) {
            chooseUnit(i);
            if (sets[i][0] != null) type(isVisible(R.id.edit_input) ? R.id.edit_input : R.id.text_three, sets[i][0]);
            if (sets[i][1] != null) type(R.id.edit_search, sets[i][1]);
            main.findViewById(R.id.back_button).performClick();
            assertEquals(1, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            main.findViewById(i < sets.length - 1 ? R.id.layout_b : R.id.layout_a).performClick();
        }
        // Finishing the session lands on ChatFragment.
        assertTrue(waitUntil(() -> shown() instanceof ChatFragment));
        idle();

        JsonObject history = Backend.rows("histories").get(0);
        // All seven exercises count as completed.
        assertEquals(7, history.get("completedExercises").getAsInt());
        JsonObject report = Backend.rows("reports").get(0);
        assertEquals(1, report.get("workoutType").getAsInt());
        // The report keeps the workout as a JSON string inside its JSON, so it is parsed a second
        // time.
        JsonObject stored = com.google.gson.JsonParser.parseString(report.get("workoutJson").getAsString()).getAsJsonObject();
        assertEquals("Mixed", stored.get("workoutName").getAsString());
        // Exercises are keyed by position as a string, so "1" is the second exercise, Time /
        // Distance. Its typed 130 reads as 1 minute 30 seconds.
        JsonObject timeAndDistance = stored.getAsJsonObject("exercises").getAsJsonObject("1");
        assertEquals("00:01:30", timeAndDistance.getAsJsonArray("sets").get(0).getAsJsonObject().get("metricValue1").getAsString());
        List<String> shownTexts = texts(shown().requireView());
        assertTrue(shownTexts.toString(), shownTexts.contains("Mixed"));
        // Weight comes from the sets that carry it: 60×10 + 20 + 40 = 660. Distance is 2.5 + 1.5 +
        // 3 = 7, and repeats are 10 + 15 = 25.
        assertTrue(shownTexts.stream().anyMatch(t -> t.startsWith("You lifted a total weight of 660 ")));
        assertTrue(shownTexts.contains("You covered a total distance of 7."));
        assertTrue(shownTexts.contains("Total repeats done: 25."));
        // The arrow opens the exercise rows with their sets.
        shown().requireView().findViewById(R.id.expand_toggle).performClick();
        RecyclerView rows = shown().requireView().findViewById(R.id.exercises_list_view);
        assertTrue(waitUntil(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() > 0));
    }

    @Test
    public void diaryShowsTheStoredReportsNewestFirst() throws Exception {
        launch();
        openDiary();
        // With no reports, the diary shows its empty text.
        assertTrue(waitUntil(() -> texts(shown().requireView()).contains("No workouts yet.")));

        // One report is 86,400,000 ms (one day) old. Both share the same dateTimeString, so
        // newest-first order can only come from the request timestamp.
        saveReport("Morning legs", new Date(System.currentTimeMillis() - 86_400_000L));
        saveReport("Evening arms", new Date());
        // Leaving and reopening makes the diary load the reports saved since.
        main.onBackPressed();
        idle();
        openDiary();
        assertTrue(waitUntil(() -> texts(shown().requireView()).contains("Morning legs")));
        List<String> shownTexts = texts(shown().requireView());
        assertTrue(shownTexts.indexOf("Evening arms") < shownTexts.indexOf("Morning legs"));
        assertFalse(shownTexts.contains("No workouts yet."));

        // A card's arrow opens its exercise rows.
        assertFalse(shownTexts.contains("Squat"));
        // The only exercise in each report is Squat, and collect skips hidden views, so Squat
        // appears only after expanding.
        shown().requireView().findViewById(R.id.expand_toggle).performClick();
        idle();
        assertTrue(waitUntil(() -> texts(shown().requireView()).contains("Squat")));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void searchRunsFromThreeCharactersAndTheFullListReturnsBelowThree() {
        openSearchForNewWorkout("Legs", null);
        int all = rowCount();
        type(R.id.search_input, "sq");
        idle();
        // Two characters leave the full list unchanged. Going back from three to two restores it.
        assertEquals(all, rowCount());
        type(R.id.search_input, "squ");
        assertTrue(waitUntil(() -> rowCount() == 2));
        type(R.id.search_input, "sq");
        assertTrue(waitUntil(() -> rowCount() == all));
    }

    @Test
    public void anExerciseChosenOnOnePageCanBeUnchosenOnAnother() {
        openSearchForNewWorkout("Legs", null);
        type(R.id.search_input, "squ");
        assertTrue(waitUntil(() -> rowNames().contains("Squat")));
        // Squat is chosen on the search page, then found on the Legs body-part page (tab 4).
        rowView("Squat").findViewById(R.id.btAddWorkout).performClick();

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(4).select(); // Legs
        assertTrue(waitUntil(() -> names(R.id.exercise_name).contains("Squat")));
        tapItemWithText(main.findViewById(R.id.gridView), "Squat");
        TextView save = ((View) main.findViewById(R.id.gridView).getParent()).findViewById(R.id.button_one);
        // Tapping it there makes the page's button read Save, so the choice made on the other page
        // is known here.
        assertEquals("Save", save.getText().toString());
    }

    @Test
    public void aSetNeedsAValueInEachShownInputAndTimesReadAsHoursMinutesSeconds() throws Exception {
        seedWorkout("Rules", List.of(1), 5, 17); // Dumbbell row (Weight / Repeats), Plank (Time only)
        openOwnWorkout("Rules");
        main.findViewById(R.id.primary_fab).performClick();
        assertTrue(waitUntil(() -> shown() instanceof WorkoutSessionFragment2));
        // Blank or zero inputs give the general message. A single missing value names its input.
        assertEquals("Please enter the values of the set.", addSet(null, null));
        assertEquals("Please enter the values of the set.", addSet("0", "0"));
        assertEquals("Please enter Repeats", addSet("60", ""));
        assertEquals("Please enter Weight", addSet("", "10"));
        addSet("60", "10");
        // 60 × 10 is shown as 600.0.
        assertEquals("600.0", text(R.id.text_g));
        lastMessageRunsOut();
        // Once a set exists, the unit chooser refuses to change.
        main.findViewById(R.id.layout_e).performClick();
        assertEquals("The unit cannot change once sets are logged.", snackbar());

        // Moves to the second exercise, whose own unit is Time only.
        main.findViewById(R.id.layout_b).performClick();
        chooseUnit(1); // Time / Distance
        // A time of 0 counts as missing, so the message names Time.
        type(R.id.edit_input, "0");
        assertEquals("Please enter Time", addSet(null, "2"));
        chooseUnit(4); // Time only, the exercise's own
        type(R.id.edit_input, "4550");
        // Typed digits fill HH:MM:SS from the right, so 4550 reads as 00:45:50.
        assertEquals("00:45:50", text(R.id.edit_input));
        addSet(null, null);
        type(R.id.edit_input, "3020");
        addSet(null, null);
        // The two times add up: 45:50 + 30:20 = 76:10, shown as 01:16:10.
        assertEquals("01:16:10", text(R.id.text_g));
    }

    // ---- the steps a user takes ----

    /** Workouts tab, "+", the new-workout dialog with a name and (besides the open day, Monday) one more day, then on to the search. */
    private void openSearchForNewWorkout(String name, String extraDay) {
        launch();
        main.findViewById(R.id.layout_stats).performClick();
        idle();
        // The add button opens the new-workout dialog. Its dismiss button confirms, and the poll
        // waits for the search list.
        main.findViewById(R.id.add_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputField)).setText(name);
        if (extraDay != null) tapDay(dialog, extraDay);
        dialog.findViewById(R.id.dismissButton).performClick();
        assertTrue(waitUntil(() -> !rowNames().isEmpty()));
        main.findViewById(R.id.image_top).performClick();
    }

    /** Workouts tab, the workout's card on Monday's page. */
    private void openOwnWorkout(String name) {
        launch();
        main.findViewById(R.id.layout_stats).performClick();
        idle();
        assertTrue(waitUntil(() -> texts(dayPage(0)).contains(name)));
        dayPage(0).findViewById(R.id.card).performClick();
        // Waits for the day screen and for at least one exercise row to be laid out.
        assertTrue(waitUntil(() -> shown() instanceof BraroMexDayFragment
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount() > 0));
    }

    private void openDiary() {
        main.findViewById(R.id.constraint_layout4).performClick(); // Home's detail card
        // Home's detail card leads to the diary.
        assertTrue(waitUntil(() -> shown() instanceof WorkoutDiaryFragment));
    }

    /** A day of the dialog's day list (the label's parent takes the tap). */
    private static void tapDay(Dialog dialog, String day) {
        ((View) withText(dialog.getWindow().getDecorView(), day).getParent()).performClick();
    }

    private void chooseUnit(int position) {
        main.findViewById(R.id.layout_e).performClick();
        ListView units = main.findViewById(R.id.list_view);
        // performItemClick needs an item view, so one is built from the adapter for the position.
        units.performItemClick(units.getAdapter().getView(position, null, units), position, position);
        idle();
    }

    /** Types into the inputs given (null: left as is), taps "Add set", returns the message it shows. */
    private String addSet(String first, String second) {
        // Leaving an input null keeps its current text, and an empty string clears it.
        if (first != null) type(R.id.text_three, first);
        if (second != null) type(R.id.edit_search, second);
        // The earlier message must be gone first, so the one read back belongs to this tap.
        lastMessageRunsOut();
        main.findViewById(R.id.back_button).performClick();
        return snackbar();
    }

    /** Lets the last message's time (LENGTH_SHORT) and slide pass, so the next one shows at once: a queued Snackbar is held only weakly. */
    private void lastMessageRunsOut() {
        // Advances the main looper in 500 ms steps, at most 10 times (5 s), until no message is
        // shown.
        for (int i = 0; i < 10 && !messages().isEmpty(); i++) shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(messages().isEmpty());
    }

    private String snackbar() {
        // One second of looper time lets a new message appear. The last one shown is returned, or
        // null if none is.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        List<String> messages = messages();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    private List<String> messages() {
        List<String> messages = new ArrayList<>();
        // Messages are found by the material snackbar text id anywhere in the window.
        collect(main.getWindow().getDecorView(), v -> v.getId() == com.google.android.material.R.id.snackbar_text, messages);
        return messages;
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
        // Idling after setText runs the work the text watchers posted.
        idle();
    }

    // ---- the stand-ins ----

    private static int seedWorkout(String name, List<Integer> days, Integer... exercises) throws Exception {
        AddBraroMexRequest request = new AddBraroMexRequest();
        request.setName(name);
        request.setUserID("1001");
        request.setDayNumbers(days);
        request.setExercises(List.of(exercises));
        // Seeds through the API as user 1001, then returns the id of the last workout row, which
        // is taken to be the one just added.
        api().braroMexApi.addBraroMex(request).execute();
        List<JsonObject> rows = Backend.rows("workouts");
        return rows.get(rows.size() - 1).get("id").getAsInt();
    }

    private static void saveReport(String workoutName, Date when) throws Exception {
        WorkoutReport report = new WorkoutReport();
        report.setWorkoutName(workoutName);
        report.setDateTimeString("Monday 01.07.2024 18:00");
        report.setList(new ArrayList<>());
        report.setBodyParts(List.of("Legs"));
        WorkoutCreatorExercise squat = new WorkoutCreatorExercise();
        squat.setExerciseID(7);
        squat.setExerciseName("Squat");
        squat.setExerciseImage("squat.webp");
        report.setExercises(new java.util.HashMap<>(java.util.Map.of(0, squat)));
        AddWorkoutReportRequest request = new AddWorkoutReportRequest();
        request.setUserID("1001");
        request.setWorkoutType(1);
        request.setTimestamp(when);
        request.setWorkoutJson(new com.google.gson.Gson().toJson(report));
        api().reportService.saveReport(request).execute();
    }

    private static ApiClient api() {
        // A new client for each call, built on the test application.
        return new ApiClient(RuntimeEnvironment.getApplication());
    }

    private static JsonObject workout(int id) {
        // Throws when no row has the id.
        return Backend.rows("workouts").stream().filter(w -> w.get("id").getAsInt() == id).findFirst().orElseThrow();
    }

    private static List<Integer> exerciseIds(int id) {
        List<Integer> ids = new ArrayList<>();
        workout(id).getAsJsonArray("exercises").forEach(e -> ids.add(e.getAsJsonObject().get("exerciseID").getAsInt()));
        return ids;
    }

    // ---- what the screen shows ----

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The planner's page of a day (0 = Monday), its tab selected as a user does. */
    private View dayPage(int position) {
        // The day's tab is selected first so its page gets created.
        Fragment days = shown();
        ((TabLayout) days.requireView().findViewById(R.id.tab_layout)).getTabAt(position).select();
        idle();
        // Pages are looked up by the "f" + position tag. A page not yet there, or without a view,
        // yields an empty view, so text reads return nothing and polls keep waiting.
        Fragment page = days.getChildFragmentManager().findFragmentByTag("f" + position);
        return page == null || page.getView() == null ? new View(main) : page.getView();
    }

    /** The exercise names of the search's list pages. */
    private List<String> rowNames() {
        return names(R.id.name_text);
    }

    private List<String> names(int id) {
        List<String> names = new ArrayList<>();
        View pager = main.findViewById(R.id.view_pager);
        // Outside the search fragment, the result is empty rather than reading another screen's
        // views.
        if (pager == null || !(shown() instanceof app.exercises.ExerciseSearchFragment)) return names;
        collect(pager, v -> v.getId() == id, names);
        return names;
    }

    private int rowCount() {
        // Counts adapter items, including rows not laid out, unlike the view-based name lists.
        return ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private View rowView(String name) {
        View label = withText(main.findViewById(R.id.view_pager), name);
        while (label.getId() != R.id.fragment_frame) label = (View) label.getParent();
        return label;
    }

    private String text(int id) {
        return AppTestSupport.text(main, id);
    }

    private boolean isVisible(int id) {
        View v = main.findViewById(id);
        return v != null && v.isShown();
    }

    private static void tapItemWithText(android.widget.AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getCount(); i++) {
            // Builds each item view to read its texts. Every matching item is clicked.
            View item = grid.getAdapter().getView(i, null, grid);
            if (texts(item).contains(text)) grid.performItemClick(item, i, i);
        }
        idle();
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, v -> v instanceof TextView, out);
        return out;
    }

    private static void collect(View v, java.util.function.Predicate<View> which, List<String> out) {
        // Views that are not VISIBLE are skipped with their whole subtree, so hidden texts never
        // count.
        if (v.getVisibility() != View.VISIBLE) return;
        if (which.test(v) && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), which, out);
    }

    static View withText(View v, String text) {
        // Depth-first search that returns the first match, hidden or not, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
