package dalsavia.com.weltelix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screens on a phone of 360 by 740 dp: each way in from the start is a finger's tap at the middle of its control,
 * which must land there, and no control on the screen it opens is 0 px, off the screen, or, with each list scrolled to
 * its end, under another view. It runs in the suite's sandbox: with native graphics, a sandbox of its own, MainActivity's
 * native library would load a second time in the JVM, which Java refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreensTest {
    private final List<String> faults = new ArrayList<>();

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @Test
    public void everyWayInIsReachedByATouchAndShowsItsControls() throws Exception {
        AppTestSupport.freshStart();
        Activity questionnaire = AppTestSupport.launch();
        check(questionnaire, "questionnaire");
        tap(questionnaire, R.id.screenFooter);
        Activity login = AppTestSupport.open(AppTestSupport.waitForNextActivity(questionnaire));
        check(login, "login");
        tap(login, R.id.forgotPasswordLink);
        check(AppTestSupport.open(AppTestSupport.waitForNextActivity(login)), "forgotten password");

        AppTestSupport.signIn("1001", "secret1");
        Activity main = AppTestSupport.launch();
        check(main, "home");
        // Home's cards: friends, friend requests, diary, settings, coins, own profile, daily target
        for (int card : new int[] {R.id.constraint_layout2, R.id.relative_layout1, R.id.constraint_layout4, R.id.constraint_layout3,
                R.id.constraint_layout5, R.id.avatar_image2, R.id.donut_progress_view1}) {
            tap(main, R.id.layout_home);
            tap(main, card);
            check(main, name(main, card));
        }
        // the settings rows: body data (and its four editors), FAQ, language, contact, log in
        for (int row : new int[] {R.id.header_layout, R.id.value_one_2, R.id.value_four_2, R.id.row_two, R.id.label_one_2_2}) {
            tap(main, R.id.layout_home);
            tap(main, R.id.constraint_layout3);
            tap(main, row);
            check(main, name(main, row));
        }
        for (int editor : new int[] {R.id.photo_one, R.id.photo_two, R.id.photo_three, R.id.photo_five}) {
            tap(main, R.id.layout_home);
            tap(main, R.id.constraint_layout3);
            tap(main, R.id.header_layout);
            tap(main, editor);
            check(main, name(main, editor));
        }
        // the tabs and the pages of their own tabs
        for (int tab : new int[] {R.id.layout_stats, R.id.layout_store, R.id.layout_settings}) {
            tap(main, tab);
            check(main, name(main, tab));
            TabLayout pages = main.findViewById(R.id.tab_layout);
            for (int i = 1; i < pages.getTabCount(); i++) {
                tap(main.getWindow().getDecorView(), pages.getTabAt(i).view);
                check(main, name(main, tab) + " page " + i);
            }
        }
        // a new own workout: its name and days, then the exercises to pick, and one of them
        tap(main, R.id.layout_stats);
        tap(main, R.id.add_button);
        Dialog days = ShadowDialog.getLatestDialog();
        ((EditText) days.findViewById(R.id.inputField)).setText("Leg day");
        tap(days.getWindow().getDecorView(), days.findViewById(R.id.dismissButton));
        // the list page asks for its exercises only once the search has its categories
        assertTrue(AppTestSupport.waitUntil(() -> main.findViewById(R.id.recyclerView) instanceof RecyclerView r && r.getChildCount() > 0));
        check(main, "exercise search");
        RecyclerView exercises = main.findViewById(R.id.recyclerView);
        tap(main.getWindow().getDecorView(), exercises.getChildAt(0).findViewById(R.id.fragment_frame));
        check(main, "exercise");
        // the quick workout: its length, the generated list, then the session with its exercise details
        tap(main, R.id.layout_home);
        tap(main.getWindow().getDecorView(), ((ViewGroup) main.findViewById(R.id.linear_layout2)).getChildAt(0));
        check(main, "quick workout");
        ((EditText) main.findViewById(R.id.search_input)).setText("10");
        tap(main, R.id.layoutAction);
        check(main, "generated workout");
        tap(main, R.id.primary_fab);
        check(main, "session");
        tap(main, R.id.layout_header);
        check(main, "exercise details");
        assertEquals("", String.join("\n", faults));
    }

    private static String name(Activity activity, int id) {
        return activity.getResources().getResourceEntryName(id);
    }

    private void tap(Activity activity, int id) {
        assertTrue(name(activity, id) + " shown", activity.findViewById(id) != null);
        tap(activity.getWindow().getDecorView(), activity.findViewById(id));
    }

    /** A finger's tap at the middle of the control, once the screen has scrolled it into view; it must land on it. */
    private void tap(View window, View control) {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        AppTestSupport.idle();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        View hit = hit(window, x, y);
        assertTrue(String.join("\n", faults) + "\n" + id(control) + " reached by a touch, not " + id(hit), hit == control || within(hit, control));
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The screen and its open dialogs; the dialogs are closed afterwards. */
    private void check(Activity activity, String screen) {
        AppTestSupport.settle();
        AppTestSupport.idle();
        check(activity.getWindow().getDecorView(), screen);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) check(dialog.getWindow().getDecorView(), screen + " dialog");
            dialog.dismiss();
        }
        AppTestSupport.idle();
    }

    private void check(View window, String screen) {
        List<View> lists = new ArrayList<>();
        controls(window, window, screen, lists, false);
        for (View list : lists) {
            if (list instanceof RecyclerView r) r.scrollToPosition(r.getAdapter().getItemCount() - 1);
            else if (list instanceof ScrollView s) s.fullScroll(View.FOCUS_DOWN);
            else ((NestedScrollView) list).fullScroll(View.FOCUS_DOWN);
            AppTestSupport.idle();
            window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
            window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
            controls(window, list, screen + " at the end of its list", new ArrayList<>(), true);
            if (list instanceof RecyclerView r) r.scrollToPosition(0);
            else list.scrollTo(0, 0);
        }
    }

    /**
     * Each shown control: not 0 px, its middle on the screen, and where it is drawn, not under another view (one in a list
     * may be, until the list scrolls it out: it is looked at with the list at its end).
     */
    private void controls(View window, View v, String screen, List<View> lists, boolean listEnd) {
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f) return;
        if ((v instanceof ScrollView || v instanceof NestedScrollView || v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null)
                && v.getHeight() > 0 && v.canScrollVertically(1)) lists.add(v);
        if (v.isClickable() && v.isShown()) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2;
            Rect drawn = new Rect();
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(screen + ": " + id(v) + " is 0 px");
            } else if (!inList(v) && (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight())) {
                faults.add(screen + ": " + id(v) + " is off the screen");
            } else if ((listEnd || !inList(v)) && v.getGlobalVisibleRect(drawn) && drawn.contains(x, y)) {
                View hit = hit(window, x, y);
                if (hit != null && hit != v && !within(hit, v) && !within(v, hit)) faults.add(screen + ": " + id(v) + " is under " + id(hit));
            }
        }
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) controls(window, g.getChildAt(i), screen, lists, listEnd);
    }

    private static boolean inList(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ViewGroup g && (g.canScrollVertically(1) || g.canScrollVertically(-1)
                    || g.canScrollHorizontally(1) || g.canScrollHorizontally(-1))) return true;
        }
        return false;
    }

    private static boolean within(View v, View ancestor) {
        for (Object p = v == null ? null : v.getParent(); p instanceof View; p = ((View) p).getParent()) if (p == ancestor) return true;
        return false;
    }

    /** The view a touch at (x, y) goes to: the topmost clickable one under it. */
    private static View hit(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup g) {
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        return v.isClickable() ? v : null;
    }

    private static String id(View v) {
        if (v == null) return "nothing";
        String name = v.getClass().getSimpleName();
        return v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? name + " " + v.getResources().getResourceEntryName(v.getId()) : name;
    }
}
