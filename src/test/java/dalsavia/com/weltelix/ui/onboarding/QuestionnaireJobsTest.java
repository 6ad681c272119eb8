/*
 * Drives the onboarding questionnaire under Robolectric through a Questionnaire helper that taps,
 * slides and reads the pager. Each test resets the app with freshStart(), requires the launched
 * screen to be QuestionnaireActivity, and settles afterwards. One test answers all ten pages, then
 * checks the stored SubmitAnswersRequest and the extras on the intent for GetPlanActivity. Another
 * checks going back a page and that nine answers restart at page 0 without saving anything. The
 * last two follow the login footer and the intro pager's two buttons to LoginActivity or the
 * questionnaire.
 */
package dalsavia.com.weltelix.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager2.widget.ViewPager2;
import app.support.AppDataRepository;
import app.support.PrefsUtils;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.UserAnswer;
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest;
import dalsavia.com.weltelix.ui.login.LoginActivity;
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity;
import dalsavia.com.weltelix.ui.paywall.GetPlanActivity;
import java.util.Map;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new user's questionnaire: ten pages, each answer saved, then the plan screen with the answers; and the intro pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionnaireJobsTest {
    private Questionnaire q;

    @After
    public void settle() {
        AppTestSupport.settle();
    }

    @Before
    public void start() {
        AppTestSupport.freshStart();
        Activity screen = AppTestSupport.launch();
        assertTrue(screen instanceof QuestionnaireActivity);
        // Every test reaches the activity and its pager through this helper, as q.screen and
        // q.pager.
        q = new Questionnaire(screen);
    }

    @Test
    public void tenAnswersAreSavedAndOpenThePlanScreen() {
        Intent next = q.answerAll();

        assertEquals(GetPlanActivity.class.getName(), next.getComponent().getClassName());
        SubmitAnswersRequest saved = AppDataRepository.getOnboardingAnswers(q.screen);
        Map<Integer, String> byType = new TreeMap<>();
        // Keys each answer by its type id, with the value written as "optionId:value"; for
        // example, type 2 must read "3:Advanced".
        for (UserAnswer a : saved.getUserAnswers()) byType.put(a.getTypeId(), a.getOptionId() + ":" + a.getValue());
        assertEquals("-1:Female", byType.get(1));
        assertEquals("3:Advanced", byType.get(2));
        assertEquals("-1:22", byType.get(3));
        assertEquals("-1:70 kg", byType.get(4));
        // Only the start of the height entry is checked, so the numbers inside its JSON are not
        // pinned.
        assertTrue(byType.get(5).startsWith("-1:{\"heightCm\":"));
        assertEquals("2:Get Toned", byType.get(6));
        assertEquals("3:30-45 min", byType.get(7));
        assertEquals("2:Chest", byType.get(8));
        assertEquals("2:gym", byType.get(9));
        assertEquals("8:4", byType.get(10));
        // The stored answers carry the quiz session id from preferences as their guest id.
        assertEquals(PrefsUtils.getStringOrEmpty(q.screen, "QUIZ_SESSION_ID"), saved.getGuestID());
        // the plan screen shows them in its own order
        assertEquals("Female", next.getStringExtra("gender"));
        assertEquals("Advanced", next.getStringExtra("fitness_level"));
        assertEquals("Get Toned", next.getStringExtra("fitness_goal"));
        assertEquals("30-45 min", next.getStringExtra("workout_duration"));
        assertEquals("Chest", next.getStringExtra("focus_area"));
        assertEquals("gym", next.getStringExtra("training_location"));
    }

    @Test
    public void backReturnsAPageAndFewerThanTenAnswersStartOver() {
        ViewPager2 pager = q.pager;
        q.tap(R.id.view_9).tap(R.id.radioTwo);
        // Starting from page 0, these two taps leave the pager on page 2.
        assertEquals(2, pager.getCurrentItem());
        q.tap(R.id.contentLayout); // back
        assertEquals(1, pager.getCurrentItem());
        q.tap(R.id.radioThree).slide(R.id.value_slider, 1).tap(R.id.contentCreate)
                .tap(R.id.contentCreate).tap(R.id.radio_group_radio_button_one).tap(R.id.option_one);
        // From page 1, these six actions end on page 6.
        assertEquals(6, pager.getCurrentItem());

        // the age wheel is left as it is: nine answers
        q.lastFour(false);
        // With only nine answers, the pager returns to page 0, no activity is started and no
        // answers are stored.
        assertEquals(0, pager.getCurrentItem());
        assertNull(shadowOf(q.screen).getNextStartedActivity());
        assertNull(AppDataRepository.getOnboardingAnswers(q.screen));
    }

    @Test
    public void logInFooterOpensTheSignInForm() {
        q.tap(R.id.screenFooter);
        Intent login = shadowOf(q.screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so the test fails if the "UI" extra is missing as well
        // as if it has a different value.
        assertEquals(2, login.getIntExtra("UI", 0));
    }

    @Test
    public void introPagerSkipsToLoginOrStartsTheQuestionnaire() {
        // The intro screen is built directly rather than through launch(). idle() runs its pending
        // main-thread work before the buttons are clicked.
        Activity intro = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        AppTestSupport.idle();
        intro.findViewById(R.id.start_button).performClick();
        assertEquals(QuestionnaireActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // Each getNextStartedActivity call takes the next recorded start, so this reads the intent
        // from the skip button, not the one from start.
        intro.findViewById(R.id.skip_button).performClick();
        Intent login = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("UI", 0));
    }
}
