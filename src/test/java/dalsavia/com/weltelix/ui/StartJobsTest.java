/*
 * Drives the app from a fresh start under Robolectric and checks what happens from the launcher.
 * The splash routes to the questionnaire or MainActivity depending on the stored user and the
 * Firebase sign-in. The update screen reacts to the Play Store's answers. The user's is_online
 * flag follows the database connection. A user flagged as blocked ends on the login screen with
 * both the session and the Firebase sign-in cleared. Each test starts with
 * AppTestSupport.freshStart and ends by settling pending work and passing null to
 * k5.c_2.useForTest, the call the update test uses to hand in its fake store. Database values are
 * read back through rtdb.
 */
package dalsavia.com.weltelix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.domain.PresenceManager;
import app.repository.SessionManager2;
import app.support.PrefsUtils;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.ui.login.LoginActivity;
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** From the launcher: routing, the in-app update screen, presence and the block check. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Before
    public void start() {
        // Every test starts from this reset, which is why the first launch in the routing test
        // finds no stored user and opens the questionnaire.
        AppTestSupport.freshStart();
    }

    @After
    public void storeOffersNoUpdate() {
        AppTestSupport.settle();
        k5.c_2.useForTest(null);
    }

    /** The value at a Realtime Database path, as the app would read it. */
    public static Object rtdb(String path) {
        // A one-element array lets the lambda store the snapshot's value, since a lambda may only
        // capture effectively final locals. idle() runs the pending work that delivers the
        // snapshot before the value is read; if no snapshot arrives, null is returned.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(snapshot -> value[0] = snapshot.getValue());
        AppTestSupport.idle();
        return value[0];
    }

    @Test
    public void splashRoutesByTheStoredUserAndItsFirebaseAccount() throws Exception {
        // Three launches in a row: no user gives the questionnaire, a signed-in user gives
        // MainActivity, and the same stored user without Firebase gives the questionnaire again.
        assertTrue(AppTestSupport.launch() instanceof QuestionnaireActivity);
        AppTestSupport.signIn("1001", "secret1");
        assertTrue(AppTestSupport.launch() instanceof MainActivity);
        // the stored user without a Firebase sign-in is sent to the questionnaire
        FirebaseAuth.getInstance().signOut();
        assertTrue(AppTestSupport.launch() instanceof QuestionnaireActivity);
    }

    @Test
    public void updateScreenStartsTheImmediateUpdateAndRestartsWhenItIsDone() {
        FakeAppUpdateManager store = new FakeAppUpdateManager(org.robolectric.RuntimeEnvironment.getApplication());
        // An immediate update with version code 2 on offer, so the splash shows its download
        // button instead of routing on.
        store.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        k5.c_2.useForTest(store);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.idle();
        View download = splash.findViewById(R.id.downloadUpdateButton);
        assertTrue(download.isShown());
        download.performClick();
        assertTrue(store.isImmediateFlowVisible());

        store.userRejectsUpdate();
        // A cancelled flow must show the failure toast and start no activity.
        updateResult(splash, Activity.RESULT_CANCELED);
        assertEquals("App update failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // An OK result restarts the splash as the root of a new task; the flags are compared for
        // equality, so any extra flag fails the test.
        updateResult(splash, Activity.RESULT_OK);
        Intent restart = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    /** The Play Store answering the update flow started with request code 123. */
    private static void updateResult(Activity splash, int resultCode) {
        // onActivityResult is protected on Activity, so ReflectionHelpers calls it; the data
        // Intent is null because only the result code is answered.
        ReflectionHelpers.callInstanceMethod(Activity.class, splash, "onActivityResult", ClassParameter.from(int.class, 123),
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Intent.class, null));
    }

    @Test
    public void presenceStaysOnlineUntilTheConnectionDrops() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // This test seeds true and the next one seeds false, so together they show that tracking
        // ends with true either way, and that the drop turns it to false.
        FirebaseDatabase.getInstance().getReference().child("users/" + uid + "/is_online").setValue(true);
        PresenceManager.trackPresence(); // as YouApplication.onCreate does on every start
        AppTestSupport.idle();
        assertEquals(true, rtdb("users/" + uid + "/is_online"));
        // Going offline stands for the dropped connection, after which the flag must read false.
        FirebaseDatabase.getInstance().goOffline();
        AppTestSupport.idle();
        assertEquals(false, rtdb("users/" + uid + "/is_online"));
    }

    @Test
    public void aStartAfterADroppedConnectionMarksTheUserOnlineAgain() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference().child("users/" + uid + "/is_online").setValue(false);
        PresenceManager.trackPresence();
        AppTestSupport.idle();
        assertEquals(true, rtdb("users/" + uid + "/is_online"));
        FirebaseDatabase.getInstance().goOffline();
        AppTestSupport.idle();
        assertEquals(false, rtdb("users/" + uid + "/is_online"));
    }

    @Test
    public void aBlockedUserIsSignedOutToTheLoginScreen() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference blocked = FirebaseDatabase.getInstance().getReference().child("users/" + uid + "/is_blocked");
        // Set before the launch, so MainActivity's block check finds the flag on its first read.
        blocked.setValue(true);
        Activity main = AppTestSupport.launch();
        assertTrue(main instanceof MainActivity);
        Intent next = AppTestSupport.waitForNextActivity(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both the app's own stored user and the Firebase user must be gone, not only the screen
        // changed.
        assertNull(SessionManager2.getInstance(main).getUser());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        // once more with the plans an earlier start cached: Home lists them after the session is cleared
        blocked.setValue(false);
        AppTestSupport.signIn("1001", "secret1");
        Activity earlier = AppTestSupport.launch();
        // Waits until this unblocked start has cached its plans under WORKOUT_PLAN_ALL, so the
        // second blocked launch runs with cached plans present.
        assertTrue(AppTestSupport.waitUntil(() -> !PrefsUtils.getStringOrEmpty(earlier, "WORKOUT_PLAN_ALL").isEmpty()));
        blocked.setValue(true);
        main = AppTestSupport.launch();
        assertEquals(LoginActivity.class.getName(), AppTestSupport.waitForNextActivity(main).getComponent().getClassName());
        assertNull(SessionManager2.getInstance(main).getUser());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }
}
