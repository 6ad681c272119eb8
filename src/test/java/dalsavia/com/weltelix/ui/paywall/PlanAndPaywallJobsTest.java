/*
 * Carries a new user from the finished questionnaire through the plan preview and PaywallActivity
 * to MainActivity under Robolectric. The @Before answers every question, opens the plan screen
 * from the returned intent and advances the main looper until the Compose preview shows text. Each
 * test clicks a button, then builds the next activity itself from the intent the previous one
 * recorded, because Robolectric records a started activity but does not launch it.
 * pickGoogleAccount feeds a GoogleSignInAccount result back into the waiting activity. Results are
 * read from Backend rows, FirebaseAuth, SessionManager2 and the Realtime Database, and @After
 * settles and clears granted purchases.
 */
package dalsavia.com.weltelix.ui.paywall;

import static dalsavia.com.weltelix.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import app.repository.SessionManager2;
import app.support.AppDataRepository;
import backend.Backend;
import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.ComposeTexts;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail;
import dalsavia.com.weltelix.ui.MainActivity;
import dalsavia.com.weltelix.ui.login.RegisterActivity;
import dalsavia.com.weltelix.ui.onboarding.Questionnaire;
import dalsavia.com.weltelix.ui.onboarding.RegisterOptionsActivity;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * After the questionnaire: the plan preview, the paywall's Google sign-up and the two ways of registering. Firebase
 * accounts stay for the whole JVM, so each test signs up under its own address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlanAndPaywallJobsTest {
    /**
     * The plan screen opened in setup. Tests also use it as the context for SessionManager2.
     */
    private Activity plan;

    @Before
    public void answerTheQuestionsAndWaitForThePlan() {
        AppTestSupport.freshStart();
        plan = AppTestSupport.open(new Questionnaire(AppTestSupport.launch()).answerAll());
        View preview = plan.findViewById(R.id.compose_view);
        // the counter runs on its own thread for about 4 s, then the results come 3.5 s later
        boolean shown = false;
        // Runs up to four waitUntil rounds. Each poll moves the main looper's clock forward 500 ms
        // before checking whether the Compose view holds any text, so delayed results posted to
        // the main thread get delivered. The loop stops as soon as shown turns true.
        for (int i = 0; i < 4 && !shown; i++) shown = AppTestSupport.waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return !ComposeTexts.of(preview).isEmpty();
        });
        assertTrue(shown);
    }

    @After
    public void storeOwnsNothing() {
        AppTestSupport.settle();
        // Clears purchases granted in one test so they are not still owned in the next.
        BillingClient.clearPurchases();
    }

    /** What the Google sign-in screen hands back for the given account: its ID token is a JWT naming the e-mail. */
    public static Intent googleAccount(String email, String name) {
        // Builds header.payload.signature with an unsigned "none" header and a dummy ".sig" part.
        // The email and name are pasted into the JSON without escaping, so they must not contain
        // quotes or backslashes.
        String jwt = b64("{\"alg\":\"none\"}") + "." + b64("{\"email\":\"" + email + "\",\"name\":\"" + name + "\"}") + ".sig";
        // The expiry is the current time in seconds plus 3600, one hour ahead. The id string is
        // built from the email, so each address gets its own.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-" + email, jwt, email, name, name, null, null,
                System.currentTimeMillis() / 1000 + 3600, "obf-" + email, new HashSet<>());
        return new Intent().putExtra("googleSignInAccount", account);
    }

    private static String b64(String s) {
        // URL-safe Base64 with the trailing '=' dropped, the form that JWT segments use.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** The user picks the Google account on the sign-in screen the activity opened, and comes back to it. */
    static <T extends Activity> void pickGoogleAccount(ActivityController<T> screen, String email, String name) {
        // startActivityForResult is also recorded as a plain start. The next line checks that it
        // is the same intent and removes it, so later waitForNextActivity calls see only what
        // comes after sign-in.
        Intent signIn = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(signIn, shadowOf(screen.get()).getNextStartedActivity());
        // The activity is stopped while the sign-in screen is in front, gets the result, and is
        // then restarted and resumed as on return.
        screen.pause().stop();
        shadowOf(screen.get()).receiveResult(signIn, Activity.RESULT_OK, googleAccount(email, name));
        screen.restart().resume();
    }

    private static JsonObject backendUser(String email) {
        // Returns the first "users" row whose email matches, skipping rows without an email field.
        // It returns null when there is none, which the rejection test relies on.
        return Backend.rows("users").stream().filter(u -> u.has("email") && email.equals(u.get("email").getAsString()))
                .findFirst().orElse(null);
    }

    private ActivityController<PaywallActivity> openPaywall() {
        // The primary button starts the paywall, and its recorded intent is used to build
        // PaywallActivity.
        plan.findViewById(R.id.primary_button).performClick();
        ActivityController<PaywallActivity> paywall = Robolectric.buildActivity(PaywallActivity.class,
                shadowOf(plan).getNextStartedActivity()).setup();
        AppTestSupport.idle();
        return paywall;
    }

    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // Fails at once if the next screen is not the expected class, then builds and sets up that
        // screen from the intent.
        Intent next = AppTestSupport.waitForNextActivity(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    @Test
    public void planScreenSummarisesTheAnswersAndPreviewsTheGeneratedPlan() {
        assertEquals("Get Toned", text(plan.findViewById(R.id.item_one), R.id.value));
        assertEquals("Chest", text(plan.findViewById(R.id.item_two), R.id.value));
        assertEquals("Advanced", text(plan.findViewById(R.id.item_four), R.id.value));
        // The counter must have reached 100%, and the continue button must be visible.
        assertEquals("100%", text(plan, R.id.count_text));
        assertTrue(plan.findViewById(R.id.primary_button).isShown());

        // the cards pair the weeks of the default plan the backend generated from the answers
        List<WorkoutPlanDetail> details = AppDataRepository.getWorkoutPlans(plan).getWorkoutPlans().stream()
                .filter(p -> p.getDefault()).findFirst().get().getPlanDetails();
        int lastWeek = details.stream().mapToInt(WorkoutPlanDetail::getWeekNo).max().getAsInt();
        List<String> titles = new ArrayList<>();
        // Pairs weeks two at a time, and a final odd week stands alone. For example, lastWeek 5
        // gives "Week 1 - 2", "Week 3 - 4", "Week 5", and lastWeek 4 gives only the first two.
        for (int week = 1; week <= lastWeek; week += 2)
            titles.add(week == lastWeek ? "Week " + week : "Week " + week + " - " + (week + 1));
        List<String> shown = ComposeTexts.of(plan.findViewById(R.id.compose_view));
        assertEquals("Plan Preview", shown.get(0));
        // Only texts starting with "Week " are compared, so other card text is ignored, but their
        // order must match.
        assertEquals(titles, shown.stream().filter(t -> t.startsWith("Week ")).toList());
        assertTrue(shown.contains("2 min"));
    }

    @Test
    public void googleSignUpOnThePaywallSubmitsTheAnswersAndBuysTheFirstOffer() {
        ActivityController<PaywallActivity> paywall = openPaywall();
        paywall.get().findViewById(R.id.actionButton).performClick();
        pickGoogleAccount(paywall, "nora@example.com", "Nora");
        // Sign-in must finish before the purchase is granted: the checks below expect the purchase
        // row to carry this user's id.
        assertTrue(AppTestSupport.waitUntil(() -> SessionManager2.getInstance(plan).getUser() != null));
        BillingClient.grantPurchase("subscription_monthly"); // the user pays in the store's sheet

        Intent main = AppTestSupport.waitForNextActivity(paywall.get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        JsonObject nora = backendUser("nora@example.com");
        assertEquals("google", nora.get("provider").getAsString());
        // Registering through the paywall also sends all ten questionnaire answers to the backend.
        assertEquals(10, nora.getAsJsonArray("answers").size());
        assertEquals(nora.get("userID").getAsString(), SessionManager2.getInstance(plan).getUser().getUserID());
        // Reads the first row of the purchases table.
        JsonObject purchase = Backend.rows("purchases").get(0);
        assertEquals("subscription_monthly", purchase.get("productId").getAsString());
        assertEquals(nora.get("userID").getAsString(), purchase.get("userId").getAsString());
    }

    @Test
    public void registerOptionsSignUpWithGoogleOpensTheFreeWorkout() {
        ActivityController<PaywallActivity> paywall = openPaywall();
        // Closing the paywall leads to RegisterOptionsActivity, whose buttonLayout view starts
        // Google sign-in.
        paywall.get().findViewById(R.id.closeButton).performClick();
        ActivityController<RegisterOptionsActivity> options = follow(paywall.get(), RegisterOptionsActivity.class);
        options.get().findViewById(R.id.buttonLayout).performClick();
        pickGoogleAccount(options, "olga@example.com", "Olga");

        Intent main = AppTestSupport.waitForNextActivity(options.get());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // This path opens MainActivity with the FreeWorkout flag set, unlike the paywall purchase
        // path.
        assertTrue(main.getBooleanExtra("FreeWorkout", false));
        JsonObject olga = backendUser("olga@example.com");
        assertEquals(10, olga.getAsJsonArray("answers").size());
        // The backend user is linked to the Firebase account that Google sign-in created.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), olga.get("firebaseID").getAsString());
        assertEquals("olga@example.com", SessionManager2.getInstance(plan).getUser().getEmail());
    }

    /**
     * Follows paywall close, then register options, then the view with id black, which leads to
     * the e-mail registration form.
     */
    private Activity openRegisterForm() {
        ActivityController<PaywallActivity> paywall = openPaywall();
        paywall.get().findViewById(R.id.closeButton).performClick();
        Activity options = follow(paywall.get(), RegisterOptionsActivity.class).get();
        options.findViewById(R.id.black).performClick();
        return follow(options, RegisterActivity.class).get();
    }

    /**
     * The view ids do not match what they receive: phoneInput gets the username, nameInput the
     * email and emailInput the password, and aggreement is the terms checkbox. Clicking
     * contentOption submits, and idle() runs the work it posts. Each call refills and resubmits
     * the same form.
     */
    private static void fill(Activity form, String username, String email, String password, boolean agreed) {
        ((EditText) form.findViewById(R.id.phoneInput)).setText(username);
        ((EditText) form.findViewById(R.id.nameInput)).setText(email);
        ((EditText) form.findViewById(R.id.emailInput)).setText(password);
        ((CheckBox) form.findViewById(R.id.aggreement)).setChecked(agreed);
        form.findViewById(R.id.contentOption).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void emailRegistrationCreatesTheAccountsAndSignsIn() {
        Activity form = openRegisterForm();
        fill(form, "paula_fit", "paula@example.com", "secret9", true);

        Intent main = AppTestSupport.waitForNextActivity(form);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Reads the username stored under users/<uid> in the Realtime Database through
        // StartJobsTest's helper.
        assertEquals("paula_fit", dalsavia.com.weltelix.ui.StartJobsTest.rtdb("users/" + uid + "/username"));
        JsonObject paula = backendUser("paula@example.com");
        assertEquals(uid, paula.get("firebaseID").getAsString());
        assertEquals(10, paula.getAsJsonArray("answers").size());
        User session = SessionManager2.getInstance(form).getUser();
        assertEquals(paula.get("userID").getAsString(), session.getUserID());
    }

    @Test
    public void spacesAroundTheTypedDetailsAreDroppedAsTheChecksDropThem() {
        Activity form = openRegisterForm();
        fill(form, "tina_fit ", "tina@example.com ", "secret9 ", true);

        Intent main = AppTestSupport.waitForNextActivity(form);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The username reaches the backend with its trailing space removed.
        assertEquals("tina_fit", backendUser("tina@example.com").get("userName").getAsString());
        FirebaseAuth.getInstance().signOut();
        // Signing in again with the trimmed password succeeds, so the Firebase account was created
        // with the trimmed password.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("tina@example.com", "secret9").isSuccessful());
    }

    @Test
    public void registrationRefusesBadInputTermsNotAgreedToAndAnEmailAlreadyUsed() {
        Activity form = openRegisterForm();
        fill(form, "rita_fit", "rita@example.com", "secret9", false);
        assertEquals(form.getString(R.string.agreement_required), text(form, R.id.optionThree));
        fill(form, "", "rita@example.com", "secret9", true);
        assertEquals(form.getString(R.string.username_required), text(form, R.id.optionEight));
        fill(form, "rita_fit", "nora-at-example", "secret9", true);
        // An invalid email shows its message and clears the username error left by the previous
        // submit.
        assertEquals("Please enter a valid email address", text(form, R.id.optionTwo));
        assertEquals("", text(form, R.id.optionEight));
        fill(form, "rita_fit", "rita@example.com", "123", true);
        // The short password's message is only required to be non-empty; its wording is not
        // pinned.
        assertFalse(text(form, R.id.optionFive).isEmpty());

        // an address another device registered with Firebase already
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("rita@example.com", "other1");
        FirebaseAuth.getInstance().signOut();
        fill(form, "rita_fit", "rita@example.com", "secret9", true);
        // The expected toast is the username_taken string, and no backend user or next screen may
        // appear.
        assertTrue(AppTestSupport.waitUntil(() -> form.getString(R.string.username_taken).equals(ShadowToast.getTextOfLatestToast())));
        assertNull(backendUser("rita@example.com"));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
