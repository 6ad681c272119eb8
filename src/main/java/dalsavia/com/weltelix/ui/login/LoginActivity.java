/*
 * Runs the app's login screen, which starts on a welcome scene and swaps in a sign-in form scene
 * through a transition. Email and password sign-in goes through Firebase Auth, then
 * fetchDeviceToken, then the app's own login API. fetchDeviceToken gets the messaging token, may
 * enforce email verification, checks the blocked status and records presence. Google sign-in
 * follows the same first steps but loads the user by Firebase uid. A successful path saves the
 * user and language in the session and opens MainActivity, and every failing path hides the
 * progress overlay. Form views are looked up only after the sign-in scene is entered, and
 * apiServices is rebuilt on each resume.
 */
package dalsavia.com.weltelix.ui.login;

import app.repository.SessionManager2;

import app.api.ApiClient;

import constants.PreferenceKeys;

import locale.LocaleContextWrapper;

import app.logging.Logger;

import app.support.ConnectivityHelper;
import app.support.MessageHelper;
import app.support.PrefsUtils;

import callbacks.OnBooleanResultListener;
import app.listeners.OnTaskCompleteListener;

import app.domain.PresenceManager;
import app.validation.EmailValidator;
import app.validation.PasswordValidator;
import app.validation.TextRules;
import app.validation.ValidationResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.services.webservices.Models.LoginRequest;
import dalsavia.com.weltelix.ui.MainActivity;
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private GoogleSignInClient googleSignInClient;
    private DatabaseReference usersRef;
    /**
     * Request code passed to startActivityForResult; onActivityResult handles only results
     * carrying this value.
     */
    private int requestCodeGoogleSignIn = 9999;
    /**
     * The three scenes share sceneRoot and are built in buildTransitionViews; only sceneSignIn is
     * ever entered by the code shown.
     */
    private Scene sceneWelcome;
    private Scene sceneSignIn;
    private Scene sceneSignUp;
    /**
     * True while the welcome screen is shown, so the first tap on the sign-in button opens the
     * form. It becomes false once the form is shown, so later taps submit the credentials.
     */
    private boolean isSignInMode;
    /**
     * Gates the email-verification check in fetchDeviceToken. Verification is enforced only while
     * this is true, which an email and password sign-in sets.
     */
    private boolean signInInProgress = false;
    private ViewGroup sceneRoot;
    private EditText emailInput;
    private TextView emailError;
    private EditText passwordInput;
    private TextView passwordError;
    private TextView serverError;
    private TextView messageView;
    private TextView forgotPasswordLink;
    private LinearLayout googleSignInButton;
    private TextView onboardingLink;
    private Button signInButton;
    private Button getStartedButton;
    private Button guestButton;
    /**
     * Rebuilt in onResume and again in the Google flow, so it exists before any click or callback
     * uses it.
     */
    private ApiClient apiServices;
    private View progressOverlay;
    private ImageView logoImage;
    /**
     * Holds this activity for use inside anonymous callbacks, where this would refer to the
     * callback object.
     */
    private Activity currentActivity;
    private RelativeLayout contentLayout;

    @Override
    protected void attachBaseContext(@NonNull Context newBase) {
        // The stored language defaults to "en" and wraps the base context before super, so
        // resources load in that locale from the start.
        String language = PrefsUtils.getStringOrDefault(newBase, PreferenceKeys.LANGUAGE, "en");
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        currentActivity = LoginActivity.this;
        isSignInMode = true;
        // usersRef must be set before any sign-in callback writes presence or token data.
        initDatabase();
        // Scenes must exist before initScreen, because showSignInForm enters sceneSignIn.
        buildTransitionViews();
        contentLayout = findViewById(R.id.loginPageContainer);
        initScreen();
    }

    /**
     * Sets signInInProgress, which stays true for the rest of this activity's life, so any later
     * fetchDeviceToken, including one from Google sign-in, checks email verification. Firebase
     * success leads to fetchDeviceToken, and a successful result from it leads to
     * loginWithWeltelix.
     */
    private void signInWithEmail(final String email, final String password) {
        signInInProgress = true;
        FirebaseAuth etAuth = FirebaseAuth.getInstance();
        etAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    // Every Firebase failure, network faults included, is shown as the invalid
                    // credentials message.
                    emailError.setText(LoginActivity.this.getString(R.string.email_or_password_is_invalid));
                    setProgressVisible(false);
                } else {
                    fetchDeviceToken(new OnTaskCompleteListener() {
                        @Override
                        public void onComplete(@NonNull Task task) {
                            if (!task.isSuccessful()) {
                                // The listener gets a failed task only when the user is blocked,
                                // yet the internet error text is shown in that case too.
                                passwordError.setText(getResources().getString(R.string.internet_error));
                                setProgressVisible(false);
                            } else {
                                loginWithWeltelix(email, password);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes true to users/<userId>/is_online. If a reference is null, the write is skipped; a
     * null user reference is also logged to Crashlytics.
     */
    private void markUserOnline(final String userId) {
        DatabaseReference userRef = usersRef.child(userId);
        if (userRef == null) {
            String messageFormat = "markUserAsOnline: user reference is null for user %s while trying to mark as online";
            FirebaseCrashlytics.getInstance().log(String.format(messageFormat, userId));
            return;
        }
        DatabaseReference onlineRef = userRef.child("is_online");
        if (onlineRef == null) {
            return;
        }
        onlineRef.setValue(true);
    }

    private void startGoogleSignIn() {
        clearErrors();
        // The result comes back through onActivityResult with requestCodeGoogleSignIn.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, requestCodeGoogleSignIn);
    }

    private void openForgotPassword() {
        startActivity(new Intent(this, ForgotPasswordActivity.class));
        // Finishing means that returning from the forgot password screen does not land back on
        // this activity.
        finish();
    }

    private void openMainScreen() {
        // Finishing afterwards takes the login screen off the back stack once a user is signed in
        // or a guest user is loaded.
        Intent intent = new Intent(currentActivity.getApplicationContext(), MainActivity.class);
        currentActivity.startActivity(intent);
        currentActivity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!(requestCode == requestCodeGoogleSignIn)) {
            return;
        }
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            // getResult throws ApiException when the Google flow fails or is cancelled; that case
            // is only logged, and no progress overlay has been shown yet.
            GoogleSignInAccount acct = task.getResult(ApiException.class);
            String idToken = acct.getIdToken();
            signInWithGoogleToken(idToken);
        } catch (ApiException e) {
            Logger.warningFormat("Google sign in failed %s", e.toString());
        }
    }

    private void openQuestionnaire() {
        startActivity(new Intent(this, QuestionnaireActivity.class));
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the questionnaire is opened and this activity is
        // finished.
        super.onBackPressed();
        startActivity(new Intent(this, QuestionnaireActivity.class));
        finish();
    }

    /**
     * Gets the messaging token, then continues only if the sign-in passes the checks. The listener
     * is called only when the blocked status is known: it gets a successful task when the user is
     * not blocked and a failed one when the user is blocked. When the token fetch fails, the email
     * is unverified or the status is null, the listener is never called and the progress overlay
     * is hidden instead.
     */
    private void fetchDeviceToken(final OnTaskCompleteListener listener) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Logger.error(task.getException());
                    setProgressVisible(false);
                } else {
                    if (signInInProgress == true)
                    {
                        // checkEmailVerified already hides the progress overlay and sends the
                        // email, so returning here ends the chain.
                        if (!checkEmailVerified()) {
                            return;
                        }
                    }

                    final String token = task.getResult();
                    setMessageVisible(false); // Hide verify email message if visible.
                    // Onboarding is turned off before the blocked check, so it is off even when
                    // the user turns out to be blocked.
                    SessionManager2.getInstance(currentActivity).setShowOnboarding(false);
                    PresenceManager.fetchBlockedStatus(new OnBooleanResultListener() {
                        @Override
                        public void onResult(@Nullable Boolean blocked) {
                            if (blocked == null) {
                                setProgressVisible(false);
                                return;
                            }
                            // Create a TaskCompletionSource to monitor if action was allowed or blocked
                            TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
                            // The task is already complete by the time the listener receives it,
                            // because setResult or setException runs before listener.onComplete.
                            Task<Void> mergedTask = tcs.getTask();
                            if (!blocked) {
                                FirebaseAuth auth = FirebaseAuth.getInstance();
                                // The uid comes from the Firebase user that just signed in;
                                // presence and the token are written only for users who are not
                                // blocked.
                                String uid = auth.getUid();
                                markUserOnline(uid);
                                saveDeviceToken(uid, token);
                                tcs.setResult(null);    // Set the task as a success
                            } else {
                                tcs.setException(new Exception("User is blocked"));  // Set the task as failed
                            }
                            listener.onComplete(mergedTask);
                        }
                    });
                }
            }
        });
    }

    private void clearErrors() {
        // These views are assigned in setupLoginForm, so this must not run before the sign-in form
        // is set up.
        emailError.setText("");
        passwordError.setText("");
        serverError.setText("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continueWithoutCreatingAnAccountButton:
                // The session is cleared before the guest request. If the request fails or returns
                // no body, the failure is only logged and the screen stays as it is.
                SessionManager2.getInstance(currentActivity).clearSession();
                apiServices.userApi.getGuestUser().enqueue(new Callback<User>() {
                    @Override
                    public void onResponse(@NonNull Call<User> call, @NonNull Response<User> response) {
                        if (!response.isSuccessful()) {
                            Logger.warningFormat("Fetching guest user has been unsuccessful");
                            return;
                        }
                        User user = response.body();
                        if (user == null) {
                            Logger.warningFormat("GetGuestUser returned null body");
                            return;
                        }
                        SessionManager2.getInstance(currentActivity).saveUser(user);
                        openMainScreen();
                    }

                    @Override
                    public void onFailure(@NonNull Call<User> call, @NonNull Throwable t) {
                        Logger.warning("Error on getting guest uesr, exception " + t.getMessage());
                    }
                });
                break;
            case R.id.login_getStartedButton:
                openQuestionnaire();
                break;
            case R.id.linkQuestionnaire:
                openQuestionnaire();
                break;
            case R.id.forgotPasswordLink:
                openForgotPassword();
                break;
            case R.id.login_signInButton:
                // On the welcome screen this tap only switches to the form; in form mode it
                // validates, submits and hides the keyboard.
                if (isSignInMode == true) {
                    showSignInForm();
                } else {
                    validateAndSignIn();
                    hideKeyboard();
                }
                break;
            case R.id.signInWithGoogle:
                startGoogleSignIn();
                break;
            default:
                break;
        }
    }

    private void beginSceneTransition() {
        TransitionInflater inflater = TransitionInflater.from(this); // Create a TransitionInflater
        Transition definition = inflater.inflateTransition(R.transition.transition_slide_top); // Load transition from XML
        // TransitionManager.go replaces the contents of sceneRoot with the sign-in layout, so
        // views from that layout can be found only after this runs.
        TransitionManager.go(sceneSignIn, definition); // Apply the scene transition
    }

    private void showSignInForm() {
        isSignInMode = false;
        beginSceneTransition();
        // Must run after the transition, because it looks up views that exist only in the sign-in
        // scene.
        setupLoginForm();
    }

    private void setupWelcomeScreen() {
        guestButton = findViewById(R.id.continueWithoutCreatingAnAccountButton);
        guestButton.setOnClickListener(this);
        getStartedButton = findViewById(R.id.login_getStartedButton);
        getStartedButton.setOnClickListener(this);
        signInButton = findViewById(R.id.login_signInButton);
        signInButton.setOnClickListener(this);
        logoImage = findViewById(R.id.loginLogoImage);
        Animation a = AnimationUtils.loadAnimation(this, R.anim.enlarge_zoom_anim);
        logoImage.startAnimation(a);
    }

    private void setupLoginForm() {
        // Looked up again because the scene change replaced the welcome views, including the
        // earlier button instance.
        signInButton = findViewById(R.id.login_signInButton);
        signInButton.setOnClickListener(this);
        googleSignInButton = findViewById(R.id.signInWithGoogle);
        googleSignInButton.setOnClickListener(this);
        // The Google client is built only here, so Google sign-in can start only from the form.
        initGoogleSignIn();

        onboardingLink = sceneSignIn.getSceneRoot().findViewById(R.id.linkQuestionnaire);
        onboardingLink.setOnClickListener(this);
        emailInput = findViewById(R.id.login_emailInput);
        emailInput.requestFocus();
        passwordInput = findViewById(R.id.login_passwordInput);
        forgotPasswordLink = findViewById(R.id.forgotPasswordLink);
        forgotPasswordLink.setOnClickListener(this);
        emailError = findViewById(R.id.login_emailError);
        passwordError = findViewById(R.id.login_passwordError);
        serverError = findViewById(R.id.login_serverError);
        messageView = findViewById(R.id.login_messageView);
        progressOverlay = findViewById(R.id.login_progressOverlay);
        // When the session already reports a logged-in user, the message view is shown as soon as
        // the form appears.
        boolean isScreenOpenedViaLogin = SessionManager2.getInstance(this).isLoggedIn();
        if (isScreenOpenedViaLogin) {
            setMessageVisible(true);
        }
    }

    private void buildTransitionViews() {
        sceneRoot = findViewById(R.id.scene_root); // Create the base ViewGroup that hosts all scenes
        sceneWelcome = Scene.getSceneForLayout(sceneRoot, R.layout.activity_login_welcome_scene_layout, this); // Create welcome screen scene
        sceneSignIn = Scene.getSceneForLayout(sceneRoot, R.layout.activity_login_signin_scene_layout, this); // Create sign in form scene
        sceneSignUp = Scene.getSceneForLayout(sceneRoot, R.layout.activity_login_signup_scene_layout, this); // Create sign up form scene
    }

    private void setMessageVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden message takes no layout space.
        messageView.setVisibility(visible == true ? View.VISIBLE : View.GONE);
    }

    private void initDatabase() {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        DatabaseReference dbRef = db.getReference();
        // Root of all per-user nodes that markUserOnline and saveDeviceToken write under.
        usersRef = dbRef.child("users");
    }

    private void saveDeviceToken(String uid, String token) {
        // Overwrites users/<uid>/device_token with the latest messaging token.
        usersRef.child(uid).child("device_token").setValue(token);
    }

    /**
     * Posts the same email and password to the app's auth API. On success it stores the returned
     * language preference and user in the session, then opens the main screen.
     */
    private void loginWithWeltelix(final String email, final String password) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.email = email;
        loginRequest.password = password;
        apiServices.authApi.login(loginRequest).enqueue(new Callback<User>() {

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                setProgressVisible(false);
                String error = t.getMessage();
                Logger.info("Weltelix login failed " + error);
                passwordError.setText(getString(R.string.error_logging_in));
            }

            @Override
            public void onResponse(Call<User> call,
                                   retrofit2.Response<User> response) {
                if (response.isSuccessful()) {
                    User responseUser = response.body();
                    if (responseUser == null) {
                        // A successful response with an empty body is shown as user not found, and
                        // focus moves to the email field.
                        passwordError.setText(R.string.user_not_found);
                        emailInput.requestFocus();
                        setProgressVisible(false);
                        return;
                    } else {
                        // An empty user id is only logged; the login still goes on.
                        if ("".equals(responseUser.getUserID())) {
                            Logger.warning("Login in with user id 0");
                        }
                        PrefsUtils.putValue(currentActivity, PreferenceKeys.LANGUAGE, responseUser.getLanguagePreference());
                        SessionManager2.getInstance(currentActivity).saveUser(responseUser);
                        openMainScreen();
                    }
                } else {
                    String error = "";
                    try {
                        // The raw error body text is shown to the user. If reading it throws
                        // IOException, the text view keeps its old value and an empty string is
                        // logged.
                        error = response.errorBody().string();
                        passwordError.setText(error);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Logger.warning("Login error response: " + error);
                }
                // Runs after both the error branch and the success branch, so the overlay is also
                // hidden once the main screen has been started.
                setProgressVisible(false);
            }
        });
    }

    /**
     * Assumes a current Firebase user, since it is called only after a successful sign-in. For an
     * unverified account it sends a verification email and shows the verify message. The toast
     * appears when sending completes, whether it succeeded or not, and the method returns false.
     */
    private boolean checkEmailVerified() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser user = auth.getCurrentUser();
        if (!user.isEmailVerified()) {
            user.sendEmailVerification().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    String message = String.format("%s %s", getString(R.string.sent_verification_email_to), user.getEmail());
                    MessageHelper.showToast(currentActivity, message);
                }
            });
            // Show sent verification message to user
            setMessageVisible(true);
            setProgressVisible(false);
            return false;
        }
        return true;
    }

    private void initScreen() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The "UI" extra defaults to 1, and only 2 opens the sign-in form directly. For
            // example, UI=2 calls showSignInForm and returns, so setupWelcomeScreen never runs.
            // UI=1, any other value or no extras at all leads to the welcome screen.
            final int uiId = extras.getInt("UI", 1); // UI id for launch screen
            final boolean isLoginMode = uiId == 2;
            if (isLoginMode) {
                showSignInForm();
                return;
            }
        }
        setupWelcomeScreen();

    }

    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        // With nothing focused there is no window token to pass, so nothing is done.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void initGoogleSignIn() {
        // Requests an ID token for the web client id, because signInWithGoogleToken builds the
        // Firebase credential from that token.
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void validateAndSignIn() {
        clearErrors();

        TextRules textRules = new TextRules();
        EmailValidator emailValidator = new EmailValidator();
        PasswordValidator passwordValidator = new PasswordValidator();

        String email = emailInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        if (!textRules.isNotEmpty(email)) {
            showEmailError("Please enter email");
            return;
        }

        if (!textRules.isNotEmpty(password)) {
            showPasswordError("Please enter password");
            return;
        }

        ValidationResult emailValidation = emailValidator.validate(email);
        if (!emailValidation.isValid()) {
            showEmailError(emailValidation.getMessage());
            return;
        }

        // Proceed with sign in
        setProgressVisible(true);
        signInWithEmail(email, password);
    }

    private void showEmailError(String message) {
        emailError.setText(message);
        emailInput.requestFocus();
    }

    private void showPasswordError(String message) {
        passwordError.setText(message);
        passwordInput.requestFocus();
    }

    private void setProgressVisible(boolean visible) {
        // The overlay and the sign-in button always have opposite visibility.
        progressOverlay.setVisibility(visible == true ? View.VISIBLE : View.GONE);
        signInButton.setVisibility(visible == true ? View.GONE : View.VISIBLE);
        if (visible) {
            // bringToFront draws the overlay above sibling views that were added later.
            progressOverlay.bringToFront();
        }
    }

    private void signInWithGoogleToken(String token) {
        setProgressVisible(true);
        // Only the Google ID token is passed; the access token argument is null.
        final AuthCredential authCredential = GoogleAuthProvider.getCredential(token, null);
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signInWithCredential(authCredential).
                addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            MessageHelper.showToast(currentActivity, getString(R.string.signin_with_google_failed));
                            setProgressVisible(false);
                        } else {
                            fetchDeviceToken(new OnTaskCompleteListener() {
                                @Override
                                public void onComplete(@NonNull Task task) {
                                    if (!task.isSuccessful()) {
                                        passwordError.setText(getResources().getString(R.string.internet_error));
                                        setProgressVisible(false);
                                        return;
                                    }
                                    // A new client is built here so the call does not rely on the
                                    // instance created in onResume.
                                    apiServices = new ApiClient(currentActivity);
                                    // The user is looked up by the Firebase uid, so the app's API
                                    // user id must match the Firebase uid.
                                    apiServices.userApi.getUserById(auth.getCurrentUser().getUid()).enqueue(new Callback<User>() {
                                        @Override
                                        public void onFailure(Call<User> call, Throwable t) {
                                            setProgressVisible(false);
                                            String error = t.getMessage();
                                            Logger.info("Weltelix login failed " + error);
                                            passwordError.setText(getString(R.string.error_logging_in));
                                        }

                                        @Override
                                        public void onResponse(Call<User> call,
                                                               retrofit2.Response<User> response) {
                                            // An HTTP error shows the general server message,
                                            // while a null body only hides the progress overlay
                                            // without any message.
                                            if (!response.isSuccessful()) {
                                                setProgressVisible(false);
                                                serverError.setText(getString(R.string.general_server_error_message));
                                                return;
                                            }
                                            User responseUser = response.body();
                                            if (responseUser == null) {
                                                setProgressVisible(false);
                                                return;
                                            }
                                            PrefsUtils.putValue(currentActivity, PreferenceKeys.LANGUAGE, responseUser.getLanguagePreference());
                                            SessionManager2.getInstance(currentActivity).saveUser(responseUser);
                                            openMainScreen();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Checks connectivity once now and then registers a callback that keeps updating
     * contentLayout; stopLayoutTransitions undoes the registration.
     */
    public void startLayoutTransitions() {
        ConnectivityHelper.checkConnectivity(this, contentLayout);
        ConnectivityHelper.registerNetworkCallback(this, contentLayout);
    }

    public void stopLayoutTransitions() {
        // Disable internet connectivity watcher
        ConnectivityHelper.unregisterNetworkCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh client on each resume means the guest and email flows always have one, even on
        // the first click after onCreate.
        apiServices = new ApiClient(this);
        startLayoutTransitions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the network callback is active only while
        // the activity is in the foreground.
        stopLayoutTransitions();
    }

}
