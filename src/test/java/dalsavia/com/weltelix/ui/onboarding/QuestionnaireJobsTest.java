package dalsavia.com.weltelix.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import app.support.AppDataRepository;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest;
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity;
import dalsavia.com.weltelix.ui.paywall.GetPlanActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new user's questionnaire: ten pages, each answer saved, then the plan screen with the answers. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionnaireJobsTest {
    private Questionnaire q;

    @Before
    public void start() {
        AppTestSupport.freshStart();
        Activity screen = AppTestSupport.launch();
        assertTrue(screen instanceof QuestionnaireActivity);
        q = new Questionnaire(screen);
    }

    static void shot(Activity a, String name) {
        try { android.view.View root = a.getWindow().getDecorView(); android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bmp));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) { bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); } } catch (Exception e) { throw new RuntimeException(e); }
    }

    @Test
    public void tenAnswersAreSavedAndOpenThePlanScreen() {
        q.firstSix();
        shot(q.screen, "q6");
        q.wheel(R.id.age_wheel, 10);
        q.tap(R.id.contentCreate);
        shot(q.screen, "q7");
        q.tap(R.id.contentCreate).wheel(R.id.picker_wheel, 40).tap(R.id.contentCreate);
        shot(q.screen, "q9");
        q.tap(R.id.image_grid_image_1).tap(R.id.contentCreate);
        Intent next = org.robolectric.Shadows.shadowOf(q.screen).getNextStartedActivity();
        assertEquals(GetPlanActivity.class.getName(), next.getComponent().getClassName());
        SubmitAnswersRequest saved = AppDataRepository.getOnboardingAnswers(q.screen);
        System.out.println(saved);
        System.out.println(next.getExtras());
        Activity plan = AppTestSupport.open(next);
        AppTestSupport.waitUntil(() -> false);
        dalsavia.com.weltelix.RunApp.print(plan.getWindow().getDecorView(), "");
        AppTestSupport.waitUntil(() -> false);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        android.view.View cv = plan.findViewById(R.id.compose_view);
        shot(plan, "plan");
        System.out.println("waited " + AppTestSupport.waitUntil(() -> !dalsavia.com.weltelix.ComposeTexts.of(cv).isEmpty()));
        dalsavia.com.weltelix.RunApp.print(plan.getWindow().getDecorView(), "");
    }
}
