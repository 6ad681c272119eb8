/*
 * Runs account registration as a chain of asynchronous steps, each started from the previous
 * step's completion callback. The steps are form validation, auth.d on the email, auth.c, the
 * messaging-token fetch, the database write, backend registration, the onboarding-answer upload,
 * then auth.o and backend login before the main screen opens. Most failure paths hide the progress
 * view and end the chain there. The two listener classes in this package call back in through the
 * static accessors, and databaseRef must be assigned in saveUserToDatabase before
 * AccountCreateListener reads it. apiClient, activity and the Firebase fields are filled in
 * onResume, not onCreate.
 */
package dalsavia.com.weltelix.ui.login;

import app.repository.SessionManager2;

import app.ui.binding.FormBinding;

import app.support.ActivityNavigator;
import app.support.AppDataRepository;
import app.support.ConnectivityHelper;
import app.support.MessageHelper;
import app.support.PrefsUtils;

import constants.PreferenceKeys;

import app.api.ApiClient;

import app.validation.EmailValidator;
import app.validation.PasswordValidator;
import app.validation.TextRules;
import app.validation.UsernameValidator;
import app.validation.ValidationResult;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.logging.Logger;

import locale.LocaleContextWrapper;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.User;
import dalsavia.com.weltelix.models.yougymapi.ApiResponse;
import dalsavia.com.weltelix.services.webservices.Models.LoginRequest;
import dalsavia.com.weltelix.services.webservices.Models.RegistrationRequest;
import dalsavia.com.weltelix.services.webservices.Models.RegistrationResponse;
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest;
import dalsavia.com.weltelix.ui.MainActivity;

public class RegisterActivity extends AppCompatActivity {

    private FormBinding binding;

    private ApiClient apiClient;
    private FirebaseAuth auth;
    private FirebaseDatabase database;
    /**
     * Null until saveUserToDatabase assigns users/<firebaseID>; read by AccountCreateListener
     * through getDatabaseRef.
     */
    private DatabaseReference databaseRef;
    /**
     * Both are copied from the form in attemptRegistration after validation passes, and the auth.d
     * and account callbacks read them from here.
     */
    private String email;
    private String password;
    /**
     * Flipped only after the transformation has been changed in togglePasswordVisibility, so it
     * always matches what the field shows.
     */
    private boolean passwordVisible = false;
    /**
     * Set to this in onResume; callback toasts and session calls use it, so it is null before the
     * first resume.
     */
    private Activity activity;

    // Accessors for the listener classes in this package
    static DatabaseReference getDatabaseRef(RegisterActivity activity) {
        return activity.databaseRef;
    }

    static void invokeShowProgress(RegisterActivity activity, boolean show) {
        activity.showProgress(show);
    }

    static void invokeRegisterUser(RegisterActivity activity, User user, String firebaseID) {
        activity.registerUser(user, firebaseID);
    }

    private void showProgress(boolean show) {
        // Progress is shown by making the root of the included toolbar layout visible; GONE also
        // removes it from layout.
        binding.toolbar.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the user's name, password, email and Firebase ID to the register endpoint. On success
     * it stores the returned userID, sets the language to "en", saves the user as the session and
     * continues with loadUserSession.
     */
    private void registerUser(User user, String firebaseID) {
        RegistrationRequest req = new RegistrationRequest();
        req.userName = user.getUserName();
        req.password = user.getPassword();
        req.email = user.getEmail();
        req.firebaseID = firebaseID;

        apiClient.authService.register(req).enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                RegistrationResponse res = response.body();

                // An error status or a missing body ends the chain here, with the progress view
                // hidden.
                if (!response.isSuccessful() || res == null) {
                    showProgress(false);
                    MessageHelper.showToast(activity, res != null ? res.error : "An error occurred");
                    return;
                }
                user.setUserID(res.userID);
                // attachBaseContext reads this key, so later screens open in English for a new
                // account.
                PrefsUtils.putValue(activity, PreferenceKeys.LANGUAGE, "en");

                SessionManager2.getInstance(activity).saveUser(user);
                loadUserSession();
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                showProgress(false);
                Logger.logError(t.getMessage());
                MessageHelper.showToast(activity, "An error occurred");
            }

        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one error message
     * appears per submit: agreement, username present, username rules, email, password present,
     * password rules.
     */
    private boolean validateInputs() {
        TextRules textRules = new TextRules();
        UsernameValidator usernameValidator = new UsernameValidator();
        EmailValidator emailValidator = new EmailValidator();
        PasswordValidator passwordValidator = new PasswordValidator();

        // Username comes from phoneInput, password from emailInput and email from nameInput;
        // attemptRegistration and togglePasswordVisibility use the same mapping.
        String username = binding.phoneInput.getText().toString().trim();
        String password = binding.emailInput.getText().toString().trim();
        String email = binding.nameInput.getText().toString().trim();
        if (!binding.agreeCheckBox.isChecked()) {
            binding.optionThree.setText(R.string.agreement_required);
            return false;
        }

        if (!textRules.isNotEmpty(username)) {
            binding.optionEight.setText(getString(R.string.username_required));
            return false;
        }

        List<String> usernameErrors = usernameValidator.validateUsername(this,username);
        if (!usernameErrors.isEmpty()) {
            // Each message becomes a bulleted line under the header, and trim drops the last
            // newline. Two errors give the header, two bullet lines and no trailing blank line.
            StringBuilder messages = new StringBuilder(getString(R.string.password_error_header));
            for (String msg : usernameErrors) {
                messages.append("\u2022 ").append(msg).append("\n");
            }
            binding.optionEight.setText(messages.toString().trim());
            return false;
        }


        ValidationResult emailResult = emailValidator.validate(email);
        if (!emailResult.isValid()) {
            binding.optionTwo.setText(emailResult.getMessage());
            return false;
        }

        // An empty password is caught before PasswordValidator runs, using the generic
        // fill-all-fields text in the same view the password rules write to.
        if (!textRules.isNotEmpty(password)) {
            binding.optionFive.setText(R.string.fill_all_fields);
            return false;
        }

        ValidationResult passwordResult = passwordValidator.validate(password);
        if (!passwordResult.isValid()) {
            binding.optionFive.setText(passwordResult.getMessage());
            return false;
        }

        return true;
    }


    private void saveUserToDatabase(String firebaseID, User user) {
        // Must be assigned before the token request, because AccountCreateListener reads it when
        // the token arrives; each account gets its own child node keyed by its ID.
        databaseRef = database.getReference().child("users").child(firebaseID);

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new AccountCreateListener(this, user, firebaseID));
    }

    /**
     * Empties the four views validateInputs writes to, so a message from an earlier submit does
     * not linger.
     */
    private void clearErrors() {
        binding.optionEight.setText("");
        binding.optionFive.setText("");
        binding.optionTwo.setText("");
        binding.optionThree.setText("");
    }

    /**
     * Length of the password field; zero makes togglePasswordVisibility do nothing, otherwise it
     * places the cursor.
     */
    private int getPasswordLength() {
        return binding.emailInput.getText().length();
    }

    private void initFirebase() {
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
    }

    private void setupListeners() {
        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The visibility-toggle icon appears only while the password field has text.
                if (s.length() == 0) {
                    binding.photoImage.setVisibility(View.GONE);
                } else {
                    binding.photoImage.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.photoImage.setOnClickListener(v -> togglePasswordVisibility());
        binding.labelText.setOnClickListener(v -> navigateToLogin());
        binding.submitButton.setOnClickListener(v -> attemptRegistration());
    }

    private void navigateToLogin() {
        ActivityNavigator.openLoginScreen(this);
    }

    /**
     * On success the language preference comes from the returned user, replacing the "en" set at
     * registration; that user replaces the saved session, and then the main screen opens.
     */
    private void loginWithWeltelix(String email, String password) {
        LoginRequest req = new LoginRequest();
        req.email = email;
        req.password = password;

        apiClient.authService.login(req).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                showProgress(false);
                // A failed status and a null body both show the generic error in optionThree,
                // while a network failure writes the login-failed text to optionFive.
                if (!response.isSuccessful()) {
                    binding.optionThree.setText("An error occurred");
                    return;
                }

                User user = response.body();

                if (user == null) {
                    binding.optionThree.setText("An error occurred");
                    return;
                }

                PrefsUtils.putValue(activity, PreferenceKeys.LANGUAGE,user.getLanguagePreference());

                SessionManager2.getInstance(activity).saveUser(user);
                navigateToMain();
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                showProgress(false);
                Logger.logMessage("Weltelix login failed "+t.getMessage());
                binding.optionFive.setText(getString(R.string.login_failed));
            }
        });
    }

    private void navigateToMain() {
        ActivityNavigator.openFreeWorkoutActivity(this, MainActivity.class);
    }

    private void attemptRegistration() {
        clearErrors();

        // Nothing async starts unless validation passes, so the progress view only appears for a
        // complete form.
        if (!validateInputs()) return;

        showProgress(true);
        password = binding.emailInput.getText().toString().trim();
        email = binding.nameInput.getText().toString().trim();

        auth.d(email)
                .addOnSuccessListener(queryDocumentSnapshots -> {
                    // A non-empty a() list from the auth.d result stops registration with the
                    // username-taken toast.
                    if (!queryDocumentSnapshots.a().isEmpty()) {
                        showProgress(false);
                        MessageHelper.showToast(activity,
                                getString(R.string.username_taken));
                        return;
                    }

                    // The new user keeps the plain password so later steps can send it to the
                    // backend and pass it to auth.o; blocked starts as false.
                    User newUser = new User();
                    newUser.setUserName(binding.phoneInput.getText().toString().trim());
                    newUser.setPassword(password);
                    newUser.setEmail(email);
                    newUser.setBlocked(false);
                    createFirebaseAccount(newUser, password);
                })
                .addOnFailureListener(e -> {
                    // This path hides progress and logs, with no message shown on screen.
                    showProgress(false);
                    Logger.logError("Exception: " + e.toString());
                });
    }

    private void createFirebaseAccount(User app, String password) {
        // On failure the exception's own message is shown as the toast; on success the ID from
        // auth.f().h0() keys the database node and is later sent to the backend.
        auth.c(app.getEmail(), password)
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Logger.logError(task.getException().toString());
                        showProgress(false);
                        MessageHelper.showToast(activity, task.getException().getMessage());
                        return;
                    }

                    String firebaseID = auth
                            .f().h0();

                    saveUserToDatabase(firebaseID, app);
                });
    }

    private void loadUserSession() {
        // Progress is shown again here, and a fresh ApiClient is built for the answers upload.
        showProgress(true);
          apiClient = new ApiClient(this);

        SubmitAnswersRequest submitAnswersRequest = AppDataRepository.getOnboardingAnswers(this);
        apiClient.answersService.submitAnswers(submitAnswersRequest).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                showProgress(false);

                if (!response.isSuccessful()) {
                    MessageHelper.showToast(activity, "An error occurred");
                    return;
                }

                ApiResponse body = response.body();
                // Only a successful status plus a body whose isSuccess is true continues to
                // sign-in; any other outcome shows a toast and stops.
                if (body != null && body.isSuccess()) {

                    String message = body.getMessage();
                    MessageHelper.showToast(activity, message);
                    // Credentials come from the session saved in registerUser, not from the form
                    // fields.
                    final User user = SessionManager2.getInstance(activity).getUser();
                    FirebaseAuth.getInstance()
                            .o(user.getEmail(), user.getPassword())
                            .addOnCompleteListener(new OnCompleteListener() {
                                @Override
                                public void onComplete(Task task) {
                                    loginWithWeltelix(user.getEmail(), user.getPassword());
                                }
                            });

                } else {
                    String errorMsg = body != null ? body.getMessage() : "Unknown error";
                    MessageHelper.showToast(activity, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                showProgress(false);
                MessageHelper.showToast(activity, "Network error: " + t.getMessage());
            }
        });
    }

    public void togglePasswordVisibility() {
        // With an empty field nothing changes, and the flag is not flipped either.
        if (getPasswordLength() == 0) return;

        if (!passwordVisible) {
            // A null transformation shows plain text, and PasswordTransformationMethod masks it
            // again.
            binding.emailInput.setTransformationMethod(null);
        } else {
            binding.emailInput.setTransformationMethod(new PasswordTransformationMethod());
        }

        // Puts the cursor after the last character, e.g. position 8 for an 8-character password.
        binding.emailInput.setSelection(getPasswordLength());
        passwordVisible = !passwordVisible;
    }


    public void releaseResources() {
        // Undoes the registration made in initServices; onPause calls it so each resume-pause pair
        // registers and unregisters once.
        ConnectivityHelper.unregisterNetworkCallback();
    }


    @Override
    protected void attachBaseContext(Context base) {
        // The saved language, defaulting to "en", wraps the base context before attach, so
        // getString and resources use that locale.
        String languageCode = PrefsUtils.getStringOrDefault(base, PreferenceKeys.LANGUAGE, "en");
        Context context = LocaleContextWrapper.wrap(base, languageCode);
        super.attachBaseContext(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only inflates and sets the layout; listeners, Firebase and the API client are set up in
        // onResume.
        super.onCreate(savedInstanceState);

        binding = FormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseResources();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt on every resume along with the listeners and Firebase instances, so submit works
        // only once onResume has run.
        apiClient = new ApiClient(this);

        activity = this;
        setupListeners();
        initFirebase();
        initServices();

    }
    public void initServices(){
        // Checks connectivity now and registers a callback for later changes, both tied to
        // buttonLayout.
        ConnectivityHelper.checkConnectivity(this, binding.buttonLayout);
        ConnectivityHelper.registerNetworkCallback(this, binding.buttonLayout);


    }
}
