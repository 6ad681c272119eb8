package dalsavia.com.weltelix.ui.onboarding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.slider.Slider;
import com.zyyoona7.wheel.WheelView;
import dalsavia.com.weltelix.R;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;

/** A new user's hands on the questionnaire screen: taps, slider and wheel moves on the page it shows. */
public final class Questionnaire {
    public final Activity screen;
    public final ViewPager2 pager;

    public Questionnaire(Activity screen) {
        this.screen = screen;
        this.pager = screen.findViewById(R.id.viewPager);
        settle();
    }

    /** The view of the page the pager shows. */
    public View page() {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        return list.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** Taps a shown view of the page, or of the screen around it, and waits for the animations and the page change. */
    public Questionnaire tap(int id) {
        View v = page().findViewById(id);
        if (v == null) v = screen.findViewById(id);
        assertTrue(screen.getResources().getResourceEntryName(id) + " shown", v.isShown());
        v.performClick();
        settle();
        return this;
    }

    /** A finger's tap on the slider at the given value. */
    public Questionnaire slide(int id, float value) {
        Slider s = page().findViewById(id);
        float x = s.getTrackSidePadding() + (value - s.getValueFrom()) / (s.getValueTo() - s.getValueFrom()) * s.getTrackWidth();
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, s.getHeight() / 2f, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, s.getHeight() / 2f, 0));
        settle();
        return this;
    }

    /** Scrolls the wheel to the item and lets it settle there. */
    public Questionnaire wheel(int id, int position) {
        ((WheelView) page().findViewById(id)).B0(position);
        return this;
    }

    /** Answers the pages up to the age wheel: female, "Get Toned", advanced, 4 days, 30-45 min, chest. */
    public Questionnaire firstSix() {
        return tap(R.id.view_9).tap(R.id.radioTwo)
                .slide(R.id.value_slider, 2).tap(R.id.contentCreate)
                .slide(R.id.panel_slider_slider, 4).tap(R.id.contentCreate)
                .tap(R.id.radio_group_radio_button_three).tap(R.id.option_three);
    }

    /** The last four pages: age as given (or left unmoved), the picker's height, 70 kg, the gym; returns the screen started. */
    public Intent lastFour(boolean moveAge) {
        if (moveAge) wheel(R.id.age_wheel, 10); // 22
        tap(R.id.contentCreate).tap(R.id.contentCreate).wheel(R.id.picker_wheel, 40).tap(R.id.contentCreate)
                .tap(R.id.image_grid_image_1).tap(R.id.contentCreate);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** All ten answers; returns the plan screen's intent. */
    public Intent answerAll() {
        return firstSix().lastFour(true);
    }

    static void settle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
