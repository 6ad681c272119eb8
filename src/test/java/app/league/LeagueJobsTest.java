package app.league;

import static dalsavia.com.weltelix.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.api.ApiClient;
import app.friends.IntentBroadcaster;
import app.repository.AppState;
import app.repository.SessionManager2;
import backend.Backend;
import com.google.gson.JsonObject;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.yougymapi.UpdateLocationRequest;
import dalsavia.com.weltelix.services.webservices.Models.AddGymRequest;
import dalsavia.com.weltelix.ui.bottom_menu.home.settings.MapsActivity;
import enums.AppMode;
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

/** Jobs 47-48: the league table from Home's league card, ranked by the stored times, and the league's location. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LeagueJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle();
        AppState.getInstance().setTab(app, AppMode.HOME);
    }

    /** Runs the main looper's clock on (the league loads 2 s after a page or filter is chosen) until the condition holds. */
    public static boolean await(BooleanSupplier condition) {
        return AppTestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** Home for a signed-in seeded user, switched to the gym by Home's mode toggle if asked; then a tap on the view given. */
    public static Activity openFromHome(String userId, String password, AppMode mode, int entry) throws Exception {
        AppTestSupport.signIn(userId, password);
        Activity main = AppTestSupport.launch();
        if (mode == AppMode.GYM) main.findViewById(R.id.relative_layout2).performClick(); // Home's mode toggle
        main.findViewById(entry).performClick();
        AppTestSupport.idle();
        return main;
    }

    private Activity openLeague(String userId, String password, AppMode mode) throws Exception {
        return openFromHome(userId, password, mode, R.id.relative_layout4); // Home's league card
    }

    private void moveUser(String userId, String city, String country) throws Exception {
        UpdateLocationRequest request = new UpdateLocationRequest();
        request.setCity(city);
        request.setCountry(country);
        new ApiClient(app).locationService.updateUserLocation(userId, request).execute();
    }

    /** The rows of the league page the pager shows, top down. */
    private static RecyclerView rankedList(Activity main) {
        ViewPager2 pager = main.findViewById(R.id.pager);
        RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        return page == null ? null : page.itemView.findViewById(R.id.list);
    }

    private static View rankedRow(Activity main, int index) {
        return rankedList(main).getChildAt(index);
    }

    /** The names on the league page the pager shows, top down. */
    static List<String> rankedNames(Activity main) {
        RecyclerView list = rankedList(main);
        List<String> names = new ArrayList<>();
        if (list == null) return names;
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.rl_name));
        }
        return names;
    }

    @Test
    public void homeLeagueRanksTheCountryThenTheCityByThisWeeksTime() throws Exception {
        moveUser("1004", "Munich", "de"); // diego: 60 min at home this week, now in Germany but not in Berlin
        Activity main = openLeague("1001", "secret1", AppMode.HOME);
        AppTestSupport.settle(); // showLeague asks twice: both answers come in before the pager has added the page they name

        List<String> country = List.of("diego", "ben", "anna"); // 60, 50, 30 min; carla ranks a league higher
        // The page loads as the pager adds it, without the clock reaching the refresh 2 s after the page change.
        assertTrue(AppTestSupport.waitUntil(() -> rankedNames(main).equals(country)));
        assertEquals("Germany", text(main, R.id.count_text));
        assertEquals("Iron", ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabs))
                .getTabAt(((ViewPager2) main.findViewById(R.id.pager)).getCurrentItem()).getText().toString());
        assertEquals("3", text(main, R.id.rank_text));
        assertEquals("30", text(main, R.id.points_text));
        assertEquals("Home league", text(main, R.id.league_label));

        main.findViewById(R.id.left_section).performClick(); // the city
        List<String> city = List.of("ben", "anna");
        await(() -> rankedNames(main).equals(city));
        assertEquals(city, rankedNames(main));
        assertEquals("Berlin", text(main, R.id.hint_text));

        rankedRow(main, 0).findViewById(R.id.row_bg).performClick(); // ben's row opens his profile
        AppTestSupport.idle();
        View profile = AppTestSupport.shown(main, app.friends.profile.ProfileFragment.class).getView();
        assertTrue(AppTestSupport.waitUntil(() -> "ben".equals(text(profile, R.id.obligation_item_title))));
    }

    @Test
    public void gymLeagueRanksByGymTimeAndTheGymTabKeepsTheSavedGymsMembers() throws Exception {
        new ApiClient(app).gymService.addGym(new AddGymRequest("1002", "gym-berlin-2", 52.51, 13.39, "de", "Berlin")).execute();
        Activity main = openLeague("1001", "secret1", AppMode.GYM);

        List<String> country = List.of("anna", "ben"); // both rose to Silver; 45 and 25 gym minutes this week
        await(() -> rankedNames(main).equals(country));
        assertEquals(country, rankedNames(main));
        assertEquals("Gym", text(main, R.id.layout_middle));
        assertEquals("Gym league", text(main, R.id.league_label));
        assertEquals("Berlin", text(main, R.id.hint_text)); // the saved gym's city
        assertEquals(View.GONE, main.findViewById(R.id.action_row).getVisibility());

        main.findViewById(R.id.right_section).performClick(); // anna's gym; ben trains at another one
        await(() -> rankedNames(main).equals(List.of("anna")));
        assertEquals(List.of("anna"), rankedNames(main));
    }

    @Test
    public void gymLeagueWithoutASavedGymAsksForTheGymOnTheMap() throws Exception {
        Activity main = openLeague("1003", "secret3", AppMode.GYM); // carla saved no gym
        View prompt = main.findViewById(R.id.action_row);
        await(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        main.findViewById(R.id.left_button).performClick();
        Intent next = AppTestSupport.waitForNextActivity(main);
        assertEquals(MapsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeLeagueWithoutALocationTakesItFromThePositionAtTheSeasonReset() throws Exception {
        moveUser("1001", null, null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = openLeague("1001", "secret1", AppMode.HOME);
        LocationManager locations = main.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.info_row).getVisibility());
        assertTrue(rankedNames(main).isEmpty());

        IntentBroadcaster.sendAction(app, "COUNTDOWN_TIMER_RESET_ACTION"); // as CountdownTimerService ends a season
        AppTestSupport.idle();
        Location munich = new Location(LocationManager.GPS_PROVIDER);
        munich.setLatitude(48.14);
        munich.setLongitude(11.58);
        munich.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(munich);

        await(() -> "Munich".equals(text(main, R.id.hint_text)));
        assertEquals("Germany", text(main, R.id.count_text));
        assertEquals(View.GONE, main.findViewById(R.id.info_row).getVisibility());
        assertEquals("de", SessionManager2.getInstance(app).getUser().getCountry());
        await(() -> "Munich".equals(anna().get("city").getAsString()));
        assertEquals("de", anna().get("country").getAsString());
        await(() -> rankedNames(main).equals(List.of("ben", "anna")));
        assertEquals(List.of("ben", "anna"), rankedNames(main)); // Germany's Iron league
    }

    private static JsonObject anna() {
        return Backend.rows("users").stream().filter(u -> "1001".equals(u.get("userID").getAsString())).findFirst().get();
    }
}
