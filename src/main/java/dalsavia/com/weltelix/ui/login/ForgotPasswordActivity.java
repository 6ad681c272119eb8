/*
 * Screen for requesting a password reset by email, shown in the language saved in preferences. The
 * submit button reads the input and echoes it as a toast. Only when the input contains "@" does it
 * ask AccountAuthActions to send the reset, and the result is shown as a hint and a toast. The
 * footer goes back to the login screen while the back key opens QuestionnaireActivity, and both
 * finish this activity.
 */
package dalsavia.com.weltelix.ui.login;

import app.friends.AccountAuthActions;

import app.support.ActivityNavigator;
import app.support.MessageHelper;
import app.support.PrefsUtils;

import app.ui.binding.FormLayoutBinding;

import constants.PreferenceKeys;

import listeners.ConfirmListener;

import locale.LocaleContextWrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.ui.onboarding.questions.QuestionnaireActivity;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private FormLayoutBinding binding;
    /**
     * Set in initListeners and used by the toasts, including those in the reset callbacks.
     */
    private Context context;

    /**
     * Falls back to "en" when no language is stored.
     */
    @Override
    protected void attachBaseContext(Context base) {
        //Override app language from shared preferences.
        super.attachBaseContext(LocaleContextWrapper.wrap(base, PrefsUtils.getStringOrDefault(base, PreferenceKeys.LANGUAGE,
                "en")));
    }

    @Override
    public void onBackPressed() {
        // Back leads to the questionnaire, not to the login screen that the footer opens.
        super.onBackPressed();
        startActivity(new Intent(ForgotPasswordActivity.this, QuestionnaireActivity.class));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = FormLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must follow inflation, since it attaches listeners to binding views.
        initListeners();
    }

    private void initListeners() {
        context = this;

        binding.submitButton.setOnClickListener(this);
        binding.footerText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.submit_button) {
            submitEmail();
        } else if (viewId == R.id.footer_text) {
            returnToPrevious();
        }
    }

    private void returnToPrevious() {
        ActivityNavigator.openLoginScreen(this);
        finish();
    }

    private void submitEmail() {
        String email = binding.inputField.getText().toString();

        // The typed text is toasted before validation, so it shows even when nothing is sent.
        MessageHelper.showToast(context, email);

        // Text without "@" is dropped with no message; any text containing it is sent.
        if (email.contains("@"))
            requestReset(email);
    }

    private void requestReset(String email) {
        AccountAuthActions authActions = new AccountAuthActions();

        authActions.sendPasswordReset(email, new ConfirmListener() {
            @Override
            public void onSuccess() {
                // The hint row becomes visible only after the reset is confirmed.
                binding.hintText.setVisibility(View.VISIBLE);
                MessageHelper.showToast(context, getString(R.string.hint_forget_password));
            }

            @Override
            public void onFailure() {
                MessageHelper.showToast(context, getString(R.string.email_invalid));
            }
        });
    }
}
