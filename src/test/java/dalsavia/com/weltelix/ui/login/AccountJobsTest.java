/*
 * Drives the app's account flows through its real screens under Robolectric and checks each
 * outcome in up to four places: the session SessionManager2 stores, the FirebaseAuth current user,
 * the mails FirebaseAuth records in sentMails, and what the backend holds (Backend rows or
 * realtime-database paths). Each test runs between AppTestSupport.freshStart and
 * AppTestSupport.settle. Helpers build state in a fixed order: a Firebase account first, then the
 * launcher, then a click path (the questionnaire footer to login, or Home's settings card to
 * settings and profile). Views inside fragments are reached by reflection on their binding's field
 * names.
 */
package dalsavia.com.weltelix.ui.login;

import static dalsavia.com.weltelix.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.api.ApiClient;
import app.repository.SessionManager2;
import app.settings.ProfileFragment;
import app.settings.SettingsFragment;
import backend.Backend;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.JsonObject;
import dalsavia.com.weltelix.AppTestSupport;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.services.webservices.Models.RegistrationRequest;
import dalsavia.com.weltelix.ui.MainActivity;
import dalsavia.com.weltelix.ui.StartJobsTest;
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity;
import dalsavia.com.weltelix.ui.paywall.PlanAndPaywallJobsTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Logging in, guest mode, a forgotten password, signing out and changing the e-mail, each from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @After
    public void settle() {
        AppTestSupport.settle();
    }

    /**
     * loginForm depends on this reset: it asserts that the launcher opens the questionnaire, which
     * it does here only while no user is stored.
     */
    @Before
    public void start() {
        AppTestSupport.freshStart();
    }

    /** The Firebase account a user made on another device, its address verified by the link of the mail it got. */
    private static void firebaseAccount(String email, String password) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The task's result is read at once, so this relies on sign-in finishing synchronously.
        // Signing in first lets the helper accept an address that already exists. Only when that
        // fails is the account created, and the next line then needs it to be the current user.
        if (!auth.signInWithEmailAndPassword(email, password).isSuccessful()) auth.createUserWithEmailAndPassword(email, password);
        auth.getCurrentUser().sendEmailVerification();
        // The newest recorded mail is the verification sent on the line above. Applying its code
        // marks the address verified, as following the link would.
        auth.applyActionCode(FirebaseAuth.sentMails().get(FirebaseAuth.sentMails().size() - 1).code);
        // Signing out makes the login form perform the sign-in itself instead of finding a session
        // already open.
        auth.signOut();
    }

    /** A new user's start, then the questionnaire's "log in" footer: the sign-in form. */
    private static ActivityController<LoginActivity> loginForm() {
        Activity questionnaire = AppTestSupport.launch();
        // Fails here, instead of later on a missing footer view, if the launcher routes somewhere
        // else.
        assertTrue(questionnaire instanceof QuestionnaireActivity);
        questionnaire.findViewById(R.id.screenFooter).performClick();
        // Robolectric only records started activities and does not launch them, so the footer's
        // intent is replayed into a fully set-up LoginActivity.
        Intent login = shadowOf(questionnaire).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, login).setup();
    }

    private static void signIn(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.login_emailInput)).setText(email);
        ((EditText) login.findViewById(R.id.login_passwordInput)).setText(password);
        login.findViewById(R.id.login_signInButton).performClick();
        // Idling runs the work that sign-in posts, so callers can assert on the form or the next
        // activity right away.
        AppTestSupport.idle();
    }

    private static void assertOpened(Class<?> type, Intent intent) {
        // Compares class names only, so the intent's extras and flags play no part.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void emailLoginSignsInMarksOnlineAndOpensMain() {
        firebaseAccount("anna@example.com", "secret1");
        Activity login = loginForm().get();
        signIn(login, "anna@example.com", "secret1");

        assertOpened(MainActivity.class, AppTestSupport.waitForNextActivity(login));
        // 1001 is also the user ID that other tests pass to AppTestSupport.signIn with this same
        // password.
        assertEquals("1001", SessionManager2.getInstance(login).getUser().getUserID());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Presence is kept under users/<Firebase uid>: is_online must be the boolean true, and
        // device_token any string.
        assertEquals(true, StartJobsTest.rtdb("users/" + uid + "/is_online"));
        assertTrue(StartJobsTest.rtdb("users/" + uid + "/device_token") instanceof String);
    }

    @Test
    public void loginRefusesAWrongPasswordABadAddressAnUnverifiedOneAndABlockedUser() {
        firebaseAccount("anna@example.com", "secret1");
        Activity login = loginForm().get();
        signIn(login, "anna@example.com", "wrong-password");
        // A wrong password shows the shared invalid-credentials string under the email field, not
        // the password field.
        assertEquals(login.getString(R.string.email_or_password_is_invalid), text(login, R.id.login_emailError));
        signIn(login, "anna-at-example.com", "secret1");
        // A malformed address gets a literal English message rather than a string resource, in the
        // same error view.
        assertEquals("Please enter a valid email address", text(login, R.id.login_emailError));

        // an address not verified yet: the mail goes out again and the form says so
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("carl@example.com", "secret3");
        FirebaseAuth.getInstance().signOut();
        signIn(login, "carl@example.com", "secret3");
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_messageView).getVisibility());
        FirebaseAuth.Mail mail = FirebaseAuth.sentMails().get(FirebaseAuth.sentMails().size() - 1);
        // Carl's account is created but never verified, so signing in resends a VERIFY_EMAIL mail
        // to him.
        assertEquals("VERIFY_EMAIL carl@example.com", mail.type + " " + mail.email);

        firebaseAccount("ben@example.com", "secret2");
        // Ben has to be signed in so that getUid yields his uid for the is_blocked path. He is
        // signed out again so that the form meets the flag during its own login.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ben@example.com", "secret2");
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference()
                .child("users/" + FirebaseAuth.getInstance().getUid() + "/is_blocked").setValue(true);
        FirebaseAuth.getInstance().signOut();
        signIn(login, "ben@example.com", "secret2");
        // A blocked user sees the internet error under the password field, and the login gets no
        // further: no activity starts and no session is saved.
        assertEquals(login.getString(R.string.internet_error), text(login, R.id.login_passwordError));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SessionManager2.getInstance(login).getUser());
    }

    @Test
    public void googleLoginFindsTheUserByTheFirebaseAccount() throws Exception {
        // Gina signed up with Google before: a Firebase account of her Google address and a backend user naming it
        Intent picked = PlanAndPaywallJobsTest.googleAccount("gina@example.com", "Gina");
        // The picked account's ID token builds the Firebase credential, so the Firebase user made
        // here is the one the later Google login resolves to.
        String token = ((com.google.android.gms.auth.api.signin.GoogleSignInAccount) picked.getParcelableExtra("googleSignInAccount")).getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null));
        RegistrationRequest registration = new RegistrationRequest();
        registration.userName = "Gina";
        registration.email = "gina@example.com";
        registration.firebaseID = FirebaseAuth.getInstance().getUid();
        registration.provider = "google";
        // The backend user is registered with that Firebase uid and provider "google". The
        // returned userID is kept to compare with the session.
        String userId = new ApiClient(org.robolectric.RuntimeEnvironment.getApplication()).authService.register(registration)
                .execute().body().userID;
        FirebaseAuth.getInstance().signOut();

        ActivityController<LoginActivity> login = loginForm();
        login.get().findViewById(R.id.signInWithGoogle).performClick();
        // The click starts the Google picker for a result and also records a plain start. That
        // plain start is taken off the queue and dropped.
        Intent signIn = shadowOf(login.get()).getNextStartedActivityForResult().intent;
        shadowOf(login.get()).getNextStartedActivity();
        // Pausing and stopping before delivering the result, then restarting and resuming, puts
        // the form through the lifecycle it has while the picker covers it.
        login.pause().stop();
        shadowOf(login.get()).receiveResult(signIn, Activity.RESULT_OK, picked);
        login.restart().resume();

        assertOpened(MainActivity.class, AppTestSupport.waitForNextActivity(login.get()));
        assertEquals(userId, SessionManager2.getInstance(login.get()).getUser().getUserID());
    }

    @Test
    public void forgotPasswordSendsTheResetMail() {
        firebaseAccount("anna@example.com", "secret1");
        Activity login = loginForm().get();
        login.findViewById(R.id.forgotPasswordLink).performClick();
        // The forgot-password screen is opened from the intent the link started, since Robolectric
        // did not launch it.
        Activity forgot = AppTestSupport.open(shadowOf(login).getNextStartedActivity());
        ((EditText) forgot.findViewById(R.id.input_field)).setText("anna@example.com");
        forgot.findViewById(R.id.submit_button).performClick();
        AppTestSupport.idle();

        FirebaseAuth.Mail mail = FirebaseAuth.sentMails().get(FirebaseAuth.sentMails().size() - 1);
        assertEquals("PASSWORD_RESET", mail.type);
        assertEquals("anna@example.com", mail.email);
        // After a successful send, the screen shows its hint and raises a toast with the same hint
        // text.
        assertTrue(forgot.findViewById(R.id.hint_text).isShown());
        assertEquals(forgot.getString(R.string.hint_forget_password), ShadowToast.getTextOfLatestToast());
    }

    /** The stored user's start, then Home's settings card. */
    private static SettingsFragment openSettings(Activity main) {
        assertTrue(main instanceof MainActivity);
        FragmentActivity activity = (FragmentActivity) main;
        Fragment[] home = new Fragment[1];
        // The fragment is stored in a one-element array because the lambda can assign only to
        // captured array slots, not to locals. The wait ends once a HomeFragment is resumed.
        assertTrue(AppTestSupport.waitUntil(() -> (home[0] = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.home.HomeFragment && f.isResumed()).findFirst().orElse(null)) != null));
        // The settings card is the binding's cardLayout field, read by reflection, so renaming
        // that field breaks this helper.
        View card = ReflectionHelpers.getField(ReflectionHelpers.getField(home[0], "binding"), "cardLayout");
        assertTrue(card.isShown());
        card.performClick();
        AppTestSupport.idle();
        // SettingsFragment is looked up by the tag it was added with and must be resumed before it
        // is returned.
        Fragment settings = activity.getSupportFragmentManager().findFragmentByTag("SettingsFragment");
        assertTrue(settings.isResumed());
        return (SettingsFragment) settings;
    }

    /** A view of the fragment's binding, by the binding's field name. */
    private static View boundView(Fragment screen, String field) {
        // Reads the fragment's "binding" field and then the named view field on it, both by
        // reflection.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "binding"), field);
    }

    @Test
    public void signOutFromSettingsClearsTheSessionAndReturnsToTheQuestionnaire() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        Activity main = AppTestSupport.launch();
        SettingsFragment settings = openSettings(main);
        // For a signed-in user, the contentLayout row signs out.
        View signOut = boundView(settings, "contentLayout");
        assertTrue(signOut.isShown());
        signOut.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertOpened(QuestionnaireActivity.class, next);
        // An exact equality check: any extra flag on the intent fails the test, as does a missing
        // CLEAR_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Sign-out clears both the stored session and the Firebase user.
        assertNull(SessionManager2.getInstance(main).getUser());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void guestModeFromTheWelcomeScreen() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        SettingsFragment settings = openSettings(AppTestSupport.launch());
        boundView(settings, "labelOne").performClick();
        // labelOne opens a custom dialog, and its OK button starts the welcome screen from the
        // settings' activity.
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.findViewById(R.id.dialog_ok_btn).performClick();
        Activity welcome = AppTestSupport.open(shadowOf(settings.requireActivity()).getNextStartedActivity());
        welcome.findViewById(R.id.continueWithoutCreatingAnAccountButton).performClick();

        assertOpened(MainActivity.class, AppTestSupport.waitForNextActivity(welcome));
        User guest = SessionManager2.getInstance(welcome).getUser();
        assertTrue(guest.isGuestUser());
        // The guest is matched to its backend row by userID. get() fails the test if no row
        // matches.
        JsonObject stored = Backend.rows("users").stream().filter(u -> guest.getUserID().equals(u.get("userID").getAsString()))
                .findFirst().get();
        assertTrue(stored.get("isGuestUser").getAsBoolean());
    }

    @Test
    public void guestsAreSentToTheQuestionnaireAndSeeNoAccountRows() throws Exception {
        // The guest user comes from the backend's guest endpoint and is saved as the session, as
        // the welcome screen's guest path would leave it.
        User guest = new ApiClient(org.robolectric.RuntimeEnvironment.getApplication()).userApi.getGuestUser().execute().body();
        SessionManager2.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveUser(guest);
        // a guest is not routed to the main screen at the start
        assertTrue(AppTestSupport.launch() instanceof QuestionnaireActivity);

        // Since the launcher will not route a guest to main, MainActivity is built directly to
        // reach settings.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingsFragment settings = openSettings(main.get());
        // A guest sees neither the sign-out row nor labelOne. Only listLayout is shown, and it
        // leads back to the questionnaire.
        assertFalse(boundView(settings, "contentLayout").isShown());
        assertFalse(boundView(settings, "labelOne").isShown());
        View questionnaire = boundView(settings, "listLayout");
        assertTrue(questionnaire.isShown());
        questionnaire.performClick();
        assertOpened(QuestionnaireActivity.class, shadowOf(main.get()).getNextStartedActivity());
    }

    private static ProfileFragment openProfile(SettingsFragment settings) {
        // The settings header opens the profile, which is found by its fragment tag after idling.
        boundView(settings, "headerLayout").performClick();
        AppTestSupport.idle();
        return (ProfileFragment) settings.requireActivity().getSupportFragmentManager().findFragmentByTag("ProfileFragment");
    }

    @Test
    public void changingTheEmailMovesBothAccountsAndSignsOut() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        Activity main = AppTestSupport.launch();
        ProfileFragment profile = openProfile(openSettings(main));
        boundView(profile, "photoOne").performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email_field)).setText("anna.new@example.com");
        ((EditText) dialog.findViewById(R.id.password_field)).setText("secret1");
        // photoOne's dialog asks for the new address plus the current password, and confirming
        // starts the change.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A successful change ends at the login screen. Firebase still reports a current user
        // whose address is the new one, the backend row for 1001 carries the new address, and the
        // stored session is gone.
        assertOpened(LoginActivity.class, AppTestSupport.waitForNextActivity(main));
        assertEquals("anna.new@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        JsonObject anna = Backend.rows("users").stream().filter(u -> "1001".equals(u.get("userID").getAsString())).findFirst().get();
        assertEquals("anna.new@example.com", anna.get("email").getAsString());
        assertNull(SessionManager2.getInstance(main).getUser());
    }

    @Test
    public void resendSendsTheMailToTheStoredAddressAndAWrongPasswordChangesNothing() throws Exception {
        AppTestSupport.signIn("1001", "secret1");
        Activity main = AppTestSupport.launch();
        ProfileFragment profile = openProfile(openSettings(main));
        boundView(profile, "photoFour").performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        FirebaseAuth.Mail mail = FirebaseAuth.sentMails().get(FirebaseAuth.sentMails().size() - 1);
        assertEquals("anna@example.com", mail.email);
        assertEquals(main.getString(R.string.confirmation_email_sent_message), ShadowToast.getTextOfLatestToast());

        boundView(profile, "photoOne").performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email_field)).setText("anna.new@example.com");
        ((EditText) dialog.findViewById(R.id.password_field)).setText("wrong-password");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // With a wrong password, the change fails with a toast, leaving the Firebase address and
        // the stored session unchanged.
        assertEquals(main.getString(R.string.email_update_password_fail_message), ShadowToast.getTextOfLatestToast());
        assertEquals("anna@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals("1001", SessionManager2.getInstance(main).getUser().getUserID());
    }
}
