/*
 * Checks SessionManager2's stored user across getInstance calls under Robolectric. A saved user is
 * read back with its id, email and join date and counts as logged in, and AppState does not treat
 * it as a guest. A user flagged isGuestUser, or no user at all after clearSession, counts as a
 * guest. Users are built from JSON through JsonUtils.fromJson2, so the test uses the same field
 * names and date format the app parses.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.support.JsonUtils;
import dalsavia.com.weltelix.models.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user outlives the process, and no user means a guest. */
@RunWith(RobolectricTestRunner.class)
public class SessionManager2Test {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a User from JSON the way the app parses it. Fields left out of the JSON keep whatever
     * default fromJson2 gives them.
     */
    private static User user(String json) {
        return JsonUtils.fromJson2(json, User.class);
    }

    @Test
    public void savedUserIsReadBackByALaterSession() {
        SessionManager2.getInstance(context).saveUser(
                user("{\"userID\":\"u1\",\"email\":\"ann@example.com\",\"joinDate\":\"2024-03-01 10:15:30.000\"}"));

        // A later start builds a new session from the stored preferences only.
        SessionManager2 later = SessionManager2.getInstance(context);
        User read = later.getUser();
        assertEquals("u1", read.getUserID());
        assertEquals("ann@example.com", read.getEmail());
        // The expected date is parsed from the same string with fromJson2, so the comparison
        // follows JsonUtils' date pattern and time zone instead of fixing them in the test.
        assertEquals(JsonUtils.fromJson2("\"2024-03-01 10:15:30.000\"", java.util.Date.class), read.getJoinDate());
        assertTrue(later.isLoggedIn());
        assertFalse(AppState.getInstance().isGuest(context));
    }

    @Test
    public void clearedSessionOrGuestUserCountsAsGuest() {
        SessionManager2.getInstance(context).saveUser(user("{\"userID\":\"g1\",\"isGuestUser\":true}"));
        // The guest flag alone makes AppState report a guest, even though a user is stored.
        assertTrue(AppState.getInstance().isGuest(context));

        SessionManager2.getInstance(context).clearSession();
        // After clearSession no user is stored, isLoggedIn is false, and AppState counts that as a
        // guest as well.
        assertNull(SessionManager2.getInstance(context).getUser());
        assertFalse(SessionManager2.getInstance(context).isLoggedIn());
        assertTrue(AppState.getInstance().isGuest(context));
    }
}
