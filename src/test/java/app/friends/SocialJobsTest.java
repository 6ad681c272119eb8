/*
 * Drives the friends screens end to end under Robolectric. Tests sign in through AppTestSupport,
 * launch the home activity, tap into the friends, requests or profile screens and act on their
 * views. They then check the outcome both in the Firebase Realtime Database and in the rows that
 * Backend records. Seeding helpers write both mirrored database paths and call the friend API, so
 * each test starts from the state the other user's app would leave. The view helpers poll with
 * waitUntil until a fragment, list row or window is present, so the asynchronous loading of the
 * screens does not need explicit waits elsewhere.
 */
package app.friends;

import static dalsavia.com.weltelix.AppTestSupport.text;
import static dalsavia.com.weltelix.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.api.ApiClient;
import app.friends.profile.ProfileFragment;
import app.repository.SessionManager2;
import backend.Backend;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.PendingFriendRequests;
import dalsavia.com.weltelix.PrivateChatActivity;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.yougymapi.UserProfile;
import dalsavia.com.weltelix.services.webservices.Models.AcceptFriend;
import dalsavia.com.weltelix.services.webservices.Models.AddFriendRequest;
import friends.FriendsFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import weltelix.ui.friends.FriendRequestsFragment;
import weltelix.ui.friends.TabsFragment;

/** Jobs 56-60 from Home (friends banner, requests card, avatar), between anna (1001, fb-anna) and ben (1002, fb-ben). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialJobsTest {
    /**
     * The home views that are tapped to open the friends list and the friend requests tabs.
     */
    private static final int FRIENDS_BANNER = R.id.constraint_layout2, REQUESTS_CARD = R.id.relative_layout1;

    @Before
    public void start() {
        // Also run before the reset, so listeners left by anything that ran earlier cannot react
        // to it.
        dropListeners();
        AppTestSupport.freshStart();
        // both users as registration leaves them in the Realtime Database
        user("fb-anna", "anna");
        user("fb-ben", "ben");
    }

    /** Some screens' Realtime Database listeners outlive them (the app does not remove them): none may hear the next test's reset. */
    @After
    public void dropListeners() {
        AppTestSupport.settle();
        // The registration list is read by reflection from the shared FirebaseDatabase instance
        // and emptied in place.
        ReflectionHelpers.<List<?>>getField(FirebaseDatabase.getInstance(), "registrations").clear();
    }

    @Test
    public void searchFindsTheOtherUserAndTheRequestSentShowsUpAsIncoming() throws Exception {
        FriendsFragment friends = open(home("1001", "secret1"), FRIENDS_BANNER, FriendsFragment.class);
        ((SearchView) friends.getView().findViewById(R.id.search_view)).setQuery("be", false);
        // The query "be" is set without being submitted, and the user's row in the secondary list,
        // the search results, must still appear. Its add button sends the request.
        row(friends.getView().findViewById(R.id.recycler_secondary), "ben").findViewById(R.id.add).performClick();

        assertTrue(waitUntil(() -> "Friend request sent ben".equals(ShadowToast.getTextOfLatestToast())));
        // The sender's side of the request is marked SENT, and the backend holds a friends row
        // from 1001 with status pending.
        assertEquals("SENT", read("friend_requests/fb-anna/fb-ben/request_type"));
        JsonObject pending = Backend.rows("friends").get(0);
        assertEquals("1001", pending.get("from").getAsString());
        assertEquals("pending", pending.get("status").getAsString());

        // Signing in as 1002 in the same test must show the request as incoming, with a visible
        // accept button.
        FriendRequestsFragment requests = requests(home("1002", "secret2"));
        View row = row(requests.getView().findViewById(R.id.recyclerView), "anna sent you a friend request");
        assertEquals(View.VISIBLE, row.findViewById(R.id.acceptButton).getVisibility());
    }

    @Test
    public void acceptingMakesBothFriendsAndRejectingDropsTheRequest() throws Exception {
        user("fb-carla", "carla");
        // Two incoming requests for 1002 let accept and reject be checked on separate rows of one
        // list, each with its own backend row.
        request("fb-anna", "fb-ben");
        request("fb-carla", "fb-ben");
        FriendRequestsFragment requests = requests(home("1002", "secret2"));
        RecyclerView list = requests.getView().findViewById(R.id.recyclerView);
        row(list, "anna sent you a friend request").findViewById(R.id.acceptButton).performClick();
        row(list, "carla sent you a friend request").findViewById(R.id.rejectButton).performClick();

        // Accepting turns one backend row to status friends, and rejecting removes the other, so
        // exactly one row remains once both database sides of the friendship exist.
        assertTrue(waitUntil(() -> read("friends/fb-anna/fb-ben/friend_since") != null && Backend.rows("friends").size() == 1
                && "friends".equals(Backend.rows("friends").get(0).get("status").getAsString())));
        // Both directions of the friendship carry the same friend_since value.
        assertEquals(read("friends/fb-anna/fb-ben/friend_since"), read("friends/fb-ben/fb-anna/friend_since"));
        assertEquals("1001", Backend.rows("friends").get(0).get("from").getAsString());
        // Every request path is gone, and the rejected sender gained no friends entry.
        assertNull(read("friend_requests"));
        assertNull(read("friends/fb-carla"));
        // Both handled rows are removed, leaving the list empty.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void sentRequestsScreenListsTheRequestAndCancelsIt() throws Exception {
        request("fb-anna", "fb-ben");
        FriendsFragment friends = open(home("1001", "secret1"), FRIENDS_BANNER, FriendsFragment.class);
        // button_submit on the friends screen opens the list of requests this user has sent.
        friends.getView().findViewById(R.id.button_submit).performClick();
        PendingFriendRequests sent = shown((FragmentActivity) friends.requireActivity(), PendingFriendRequests.class);

        View row = row(sent.getView().findViewById(R.id.recyclerView), "You sent a friend request to ben");
        // A sent request shows no accept button. Its reject button cancels it, which removes every
        // request path.
        assertEquals(View.GONE, row.findViewById(R.id.acceptButton).getVisibility());
        row.findViewById(R.id.rejectButton).performClick();
        assertTrue(waitUntil(() -> read("friend_requests") == null));
    }

    @Test
    public void friendsRowOpensTheProfileWithTheServersFigures() throws Exception {
        friends("fb-anna", "fb-ben");
        FriendsFragment friends = open(home("1001", "secret1"), FRIENDS_BANNER, FriendsFragment.class);
        View ben = row(friends.getView().findViewById(R.id.recycler_primary), "ben");
        // Seeded users have is_online true, so the row shows Online.
        assertTrue(hasText(ben, "Online"));
        ben.performClick();
        ProfileFragment profile = shown((FragmentActivity) friends.requireActivity(), ProfileFragment.class);

        // The expected figures come straight from the profile API for user 1002 rather than being
        // fixed in the test.
        UserProfile server = new ApiClient(RuntimeEnvironment.getApplication()).profileApi.getUserProfile("1002").execute().body();
        View screen = profile.getView();
        assertTrue(waitUntil(() -> "ben".equals(text(screen, R.id.obligation_item_title))));
        assertEquals(String.valueOf(server.getLevel()), section(screen, R.id.obligation_item_s5));
        assertEquals(server.getHomeLeagueTitle(), section(screen, R.id.obligation_item_s4));
        assertEquals(server.getGymLeagueTitle(), section(screen, R.id.obligation_item_s3));
        assertEquals(String.valueOf(server.getTotalXP()), section(screen, R.id.section_s7));
        assertEquals(String.valueOf(server.getTotalWorkouts()), section(screen, R.id.section_s8));
        assertEquals(String.valueOf(server.getGP()), section(screen, R.id.item_section_1));
        assertEquals(String.valueOf(server.getHP()), section(screen, R.id.item_section_2));
        // Once the profile has loaded, the call-to-action reads FRIEND for an existing friendship.
        assertTrue(waitUntil(() -> "FRIEND".equals(text(screen, R.id.cta_btn))));
    }

    @Test
    public void profileButtonFollowsTheRequestState() throws Exception {
        View screen = searchedProfile("ben");
        // For a stranger the button starts enabled as ADD FRIEND. After a click it reads SENT
        // REQUEST and is disabled.
        assertTrue(waitUntil(() -> "ADD FRIEND".equals(text(screen, R.id.cta_btn)) && screen.findViewById(R.id.cta_btn).isEnabled()));
        screen.findViewById(R.id.cta_btn).performClick();
        assertTrue(waitUntil(() -> "SENT REQUEST".equals(text(screen, R.id.cta_btn))));
        assertFalse(screen.findViewById(R.id.cta_btn).isEnabled());
        // The receiver's mirrored side of the new request is marked RECEIVED.
        assertEquals("RECEIVED", read("friend_requests/fb-ben/fb-anna/request_type"));

        // an open request, then a friendship, as the profile finds them when it opens
        View reopened = searchedProfile("ben");
        assertTrue(waitUntil(() -> "SENT REQUEST".equals(text(reopened, R.id.cta_btn))));
        // The request is deleted before a friendship is seeded, so the third profile finds only
        // the friendship.
        FirebaseDatabase.getInstance().getReference().child("friend_requests").removeValue();
        friends("fb-anna", "fb-ben");
        View friend = searchedProfile("ben");
        assertTrue(waitUntil(() -> "FRIEND".equals(text(friend, R.id.cta_btn))));

        // header_comp opens a menu whose Remove friend item ends the friendship in both stores.
        friend.findViewById(R.id.header_comp).performClick();
        clickListItem(window(v -> hasText(v, "Remove friend")), "Remove friend");
        assertTrue(waitUntil(() -> "ADD FRIEND".equals(text(friend, R.id.cta_btn)) && Backend.rows("friends").isEmpty()));
        // Removal deletes both directions, leaving no friends node at all.
        assertNull(read("friends"));
    }

    @Test
    public void ownPhotoIsCroppedUploadedAndRemoved() throws Exception {
        FragmentActivity main = home("1001", "secret1");
        // avatar_image2 opens the signed-in user's own profile.
        View screen = open(main, R.id.avatar_image2, ProfileFragment.class).getView();
        assertTrue(waitUntil(() -> "anna".equals(text(screen, R.id.obligation_item_title))));
        // The picked file is an 800 by 600 blank PNG written to the cache directory.
        File picture = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photoOption(screen, "Upload Picture");
        Intent pick;
        // Other activities may have been started for a result first, so they are skipped until the
        // ACTION_PICK one.
        do pick = shadowOf(main).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_PICK.equals(pick.getAction()));
        // Returning the file Uri as the pick result brings up the crop window, and its save button
        // starts the upload.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        window(v -> v.findViewById(R.id.crop_save) != null).findViewById(R.id.crop_save).performClick();

        assertTrue(waitUntil(() -> Backend.rows("users").get(0).has("picture")));
        // The backend keeps the picture as Base64. The decoded image is 512 by 512, so the 800 by
        // 600 input came out square.
        byte[] jpeg = Base64.getDecoder().decode(Backend.rows("users").get(0).get("picture").getAsString());
        Bitmap uploaded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(512, uploaded.getWidth());
        assertEquals(512, uploaded.getHeight());
        // The session's profile picture must end up equal to the profilePic the backend saved.
        assertTrue(waitUntil(() -> Backend.rows("users").get(0).get("profilePic").getAsString()
                .equals(SessionManager2.getInstance(main).getUser().getProfilePic())));

        photoOption(screen, "Remove Picture");
        // Removing the photo empties the session's picture and drops the picture field from the
        // backend row.
        assertTrue(waitUntil(() -> "".equals(SessionManager2.getInstance(main).getUser().getProfilePic())));
        assertFalse(Backend.rows("users").get(0).has("picture"));
    }

    @Test
    public void aReportNeedsTwentyCharacters() throws Exception {
        View screen = searchedProfile("ben");
        assertTrue(waitUntil(() -> "ADD FRIEND".equals(text(screen, R.id.cta_btn))));
        screen.findViewById(R.id.header_comp).performClick();
        clickListItem(window(v -> hasText(v, "Report user")), "Report user");
        View popup = window(v -> v.findViewById(R.id.etMessage) != null);
        EditText message = popup.findViewById(R.id.etMessage);

        // The input is twenty characters with its padding, but only 9 without the spaces. The send
        // is refused with the more-details toast and no report is stored, so the spaces do not
        // count toward the minimum.
        message.setText("  too short         ");
        popup.findViewById(R.id.btnSend).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_provide_more_details), ShadowToast.getTextOfLatestToast());
        assertTrue(Backend.rows("userReports").isEmpty());

        // At 34 characters the report is stored, with 1002 as the reported user and 1001 as the
        // reporter.
        message.setText("Posts insults in every league chat");
        popup.findViewById(R.id.btnSend).performClick();
        assertTrue(waitUntil(() -> !Backend.rows("userReports").isEmpty()));
        JsonObject report = Backend.rows("userReports").get(0);
        assertEquals("1002", report.get("userId").getAsString());
        assertEquals("1001", report.get("reporterId").getAsString());
        // Waits for the window holding okBtn, which appears after a report is sent.
        window(v -> v.findViewById(R.id.okBtn) != null);
    }

    @Test
    public void aChatMessageSentAppearsWithItsTime() throws Exception {
        friends("fb-anna", "fb-ben");
        FriendsFragment friends = open(home("1001", "secret1"), FRIENDS_BANNER, FriendsFragment.class);
        row(friends.getView().findViewById(R.id.recycler_primary), "ben").findViewById(R.id.message).performClick();
        // The message button starts a new activity, which waitForNextActivity catches and open
        // brings up.
        Activity chat = AppTestSupport.open(AppTestSupport.waitForNextActivity(friends.requireActivity()));
        assertTrue(chat instanceof PrivateChatActivity);
        assertEquals("ben", text(chat, R.id.friendName));

        EditText input = chat.findViewById(R.id.messageInput);
        // Untouched, the field can't be sent: the button starts off.
        assertFalse(chat.findViewById(R.id.sendMsgButton).isEnabled());
        input.setText("   ");
        // Input of only whitespace also keeps the send button off.
        assertFalse(chat.findViewById(R.id.sendMsgButton).isEnabled());
        input.setText("Gym at six? 💪");
        chat.findViewById(R.id.sendMsgButton).performClick();

        View message = row(chat.findViewById(R.id.recyclerView), "Gym at six? 💪");
        // The time shows a full date and time as year-month-day hour:minute:second.
        assertTrue(text(message, R.id.chat_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The chat key joins both Firebase ids with a dash, and the single message stored under it
        // is read.
        Map<?, ?> stored = (Map<?, ?>) ((Map<?, ?>) read("private_messages/fb-anna-fb-ben")).values().iterator().next();
        assertEquals("fb-anna", stored.get("firebaseID"));
        // The stored text does not contain the typed words, so the message is not kept as typed.
        assertFalse(stored.get("text").toString().contains("Gym"));
    }

    // --- the stand-ins as the other user's app leaves them ---

    static void user(String firebaseId, String name) {
        // Writes what a registered user has in the database here: a username and is_online set to
        // true.
        ref("users/" + firebaseId).setValue(Map.of("username", name, "is_online", true));
    }

    static void request(String from, String to) throws Exception {
        // A request is mirrored as SENT under the sender and RECEIVED under the receiver, and the
        // backend also gets a request row.
        ref("friend_requests/" + from + "/" + to + "/request_type").setValue("SENT");
        ref("friend_requests/" + to + "/" + from + "/request_type").setValue("RECEIVED");
        api().friendService.addFriendRequest(new AddFriendRequest(from, to)).execute();
    }

    static void friends(String a, String b) throws Exception {
        // The friendship is written under both ids. The backend then records a request from a to b
        // and an acceptance.
        ref("friends/" + a + "/" + b + "/friend_since").setValue("2026-01-05 18:30:00");
        ref("friends/" + b + "/" + a + "/friend_since").setValue("2026-01-05 18:30:00");
        api().friendService.addFriendRequest(new AddFriendRequest(a, b)).execute();
        api().friendService.acceptFriend(new AcceptFriend(b, a)).execute();
    }

    static ApiClient api() {
        // Each call builds a new client on the Robolectric application.
        return new ApiClient(RuntimeEnvironment.getApplication());
    }

    static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /**
     * Reads a path once, blocking through waitUntil until the single-value listener has run. The
     * one-element arrays let the lambda hand its result back. A missing path yields null, and so
     * does a listener that never runs, because the result of waitUntil is ignored.
     */
    static Object read(String path) {
        Object[] value = {null};
        boolean[] done = {false};
        ref(path).addListenerForSingleValueEvent(snapshot -> {
            value[0] = snapshot.getValue();
            done[0] = true;
        });
        waitUntil(() -> done[0]);
        return value[0];
    }

    // --- the screens ---

    static FragmentActivity home(String userId, String password) throws Exception {
        // Signs in before launching, so the home activity opens as that user.
        AppTestSupport.signInRegistered(userId, password);
        return (FragmentActivity) AppTestSupport.launch();
    }

    static <T extends Fragment> T open(FragmentActivity main, int homeView, Class<T> screen) {
        main.findViewById(homeView).performClick();
        return shown(main, screen);
    }

    static FriendRequestsFragment requests(FragmentActivity main) {
        open(main, REQUESTS_CARD, TabsFragment.class);
        // Polls for the first resumed FriendRequestsFragment, and the assignment inside the lambda
        // keeps it for the return.
        Fragment[] page = {null};
        // the pager's pages belong to the activity
        assertTrue(waitUntil(() -> (page[0] = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FriendRequestsFragment && f.isResumed()).findFirst().orElse(null)) != null));
        return (FriendRequestsFragment) page[0];
    }

    /** anna's view of a user's profile, opened from the user's row in the search results. */
    static View searchedProfile(String name) throws Exception {
        // Each call signs in and launches home afresh, so a later call reopens the profile with
        // its state loaded again.
        FriendsFragment friends = open(home("1001", "secret1"), FRIENDS_BANNER, FriendsFragment.class);
        ((SearchView) friends.getView().findViewById(R.id.search_view)).setQuery(name, false);
        row(friends.getView().findViewById(R.id.recycler_secondary), name).performClick();
        View screen = shown((FragmentActivity) friends.requireActivity(), ProfileFragment.class).getView();
        // Returns only once the title shows the name, meaning the profile data has arrived.
        assertTrue(waitUntil(() -> name.equals(text(screen, R.id.obligation_item_title))));
        return screen;
    }

    /** The fragment of this class that the activity shows in its content frame, once it is there. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        Fragment[] found = {null};
        // The fragment must both be of the class and be resumed, and a failure message names the
        // class.
        assertTrue(type.getSimpleName(), waitUntil(() -> type.isInstance(found[0] =
                activity.getSupportFragmentManager().findFragmentById(R.id.content_frame)) && found[0].isResumed()));
        return type.cast(found[0]);
    }

    /** The row of a list that shows this text, once the list has it. */
    static View row(RecyclerView list, String text) {
        View[] found = {null};
        // Only children that are currently laid out are checked, so a row scrolled off screen is
        // never found.
        assertTrue(text, waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The assignment keeps the row, and the comparison is always true, which ends the
                // wait.
                if (hasText(list.getChildAt(i), text)) return (found[0] = list.getChildAt(i)) != null;
            }
            return false;
        }));
        return found[0];
    }

    static boolean hasText(View view, String text) {
        // Views that are invisible or gone, and everything under them, are skipped, so hidden text
        // never matches.
        if (view.getVisibility() != View.VISIBLE) return false;
        // The match is by containment, so a row whose text is longer than the text asked for still
        // matches.
        if (view instanceof TextView t && t.getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    static String section(View root, int id) {
        // Each stat is an included layout whose value_text child holds the figure.
        return text(root.findViewById(id), R.id.value_text);
    }

    /** The newest window (a popup, a menu, a dialog) that the test accepts, once it is shown. */
    static View window(Predicate<View> test) {
        View[] found = {null};
        assertTrue(waitUntil(() -> {
            // The root views of the open windows are copied out of the private mViews list by
            // reflection and scanned from the end, so the newest window that passes wins.
            List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
            for (int i = roots.size() - 1; i >= 0; i--) if (test.test(found[0] = roots.get(i))) return true;
            return false;
        }));
        return found[0];
    }

    static void photoOption(View profile, String option) {
        profile.findViewById(R.id.logo_avatar).performClick();
        // Idling lets the dialog appear before its list is searched, and idling again lets the
        // chosen action run.
        AppTestSupport.idle();
        clickListItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        AppTestSupport.idle();
    }

    static void clickListItem(View root, String text) {
        if (root instanceof ListView list) {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) {
                    // performItemClick calls the list's item click listener as a tap would, and
                    // the method returns after the first matching row of this list.
                    list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                    return;
                }
            }
        }
        // Other view groups, and a ListView with no match, are searched through all their
        // children.
        if (root instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) clickListItem(g.getChildAt(i), text);
    }
}
