package dalsavia.com.weltelix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.compose.runtime.Recomposer;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.api.ApiClient;
import app.support.DialogHelper;
import app.repository.AppState;
import app.repository.SessionManager2;
import backend.Backend;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.ui.SplashActivity;
import enums.AppMode;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** How the tests start the program: the stand-ins fresh, a seeded user signed in, SplashActivity as the launcher opens it. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The backend stand-in with its seeded data, no Firebase user, an empty Realtime Database. */
    public static void freshStart() {
        stopLastTestsCompose();
        // the dialogs DialogHelper keeps belong to the last test's windows: dismissing them would fail
        for (Field f : DialogHelper.class.getDeclaredFields()) {
            if (Dialog.class.isAssignableFrom(f.getType())) ReflectionHelpers.setStaticField(DialogHelper.class, f.getName(), null);
        }
        Backend.start();
        Backend.reset();
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.getInstance().getReference().removeValue();
        AppState.getInstance().setTab(RuntimeEnvironment.getApplication(), AppMode.HOME); // a new process's mode: the last test's would be fetched too
        // a user who let the step counter count (MainActivity asks at each start otherwise)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION);
        idle();
    }

    /**
     * Robolectric drops the messages and frame callbacks pending at a test's end, but Compose keeps its one main-thread
     * dispatcher, which still waits for those it asked for and would never ask again, and the last test's recomposers,
     * whose endless animations would go on: these stop, the dropped frames are forgotten, and the dispatcher asks anew.
     */
    public static void stopLastTestsCompose() {
        for (Object running : Recomposer.Companion.getRunningRecomposers().getValue()) {
            ReflectionHelpers.<Recomposer>getField(running, "this$0").cancel();
        }
        CoroutineDispatcher compose = (CoroutineDispatcher) AndroidUiDispatcher.Companion.getMain().get(CoroutineDispatcher.Key);
        ReflectionHelpers.<List<?>>getField(compose, "toRunOnFrame").clear();
        ReflectionHelpers.setField(compose, "scheduledFrameDispatch", false);
        ReflectionHelpers.setField(compose, "scheduledTrampolineDispatch", false);
        compose.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
    }

    /** Signs a seeded backend user in as the app keeps one: a Firebase account of its e-mail, and the user in the session. */
    public static User signIn(String userId, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = new ApiClient(context).userApi.getUserById(userId).execute().body();
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (!auth.signInWithEmailAndPassword(user.getEmail(), password).isSuccessful()) {
            auth.createUserWithEmailAndPassword(user.getEmail(), password);
        }
        SessionManager2.getInstance(context).saveUser(user);
        idle();
        return user;
    }

    /** signIn, with the Firebase account's uid made the backend's firebaseID of that user (fb-anna ...), as
     *  registration joins the two: for the jobs that pass the Firebase uid to the backend or the Realtime Database. */
    public static User signInRegistered(String userId, String password) throws Exception {
        User user = signIn(userId, password);
        Field uid = FirebaseUser.class.getDeclaredField("uid");
        uid.setAccessible(true);
        uid.set(FirebaseAuth.getInstance().getCurrentUser(), user.getFirebaseID());
        return user;
    }

    /** Starts SplashActivity as the launcher does and returns the screen it routes to (or the splash, if it stays). */
    public static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForNextActivity(splash);
        return next == null ? splash : open(next);
    }

    /** Builds the activity an intent names, as the system would start it. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the given one started, waiting for the answers it may need from the stand-ins. */
    public static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first fragment of the given type that shows a view, nested ones included (null if none). */
    public static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            fragments.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The text of the TextView with this id under the view given. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the activity's screen. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Runs the main looper until the condition holds, for up to 5 s: the backend answers on OkHttp's threads. */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Waits until the backend has answered what the test's screens asked (quiet for 100 ms, 5 s at most), so that the
     * answers are posted before Robolectric clears the main looper at the test's end, not into the next test's start.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 5000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; quiet = Backend.idle() ? quiet + 1 : 0) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Runs the main looper's due tasks, at most 1000: an animation that posts itself again must not hold the test. */
    public static void idle() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) looper.runOneTask();
    }
}
