/*
 * Lets a user register with Google or email, log in, or open the terms and privacy pages. Tapping
 * the Google row starts the sign-in intent. onActivityResult hands the signed-in account to
 * AuthViewModel with this activity as the callback. The one-argument onSuccess saves the user and
 * language preference, then submits the stored onboarding answers, again with this activity as the
 * callback. The no-argument onSuccess re-fetches the saved user, stores it, may request a premium
 * subscription, and opens the workout screen. onFailure shows the message and hides the loading
 * bar.
 */
package dalsavia.com.weltelix.ui.onboarding

import app.callback.ErrorCallbacks
import app.callback.GoogleSignInCallback
import app.callback.UserCallback
import app.logging.Logger
import constants.PreferenceKeys
import app.repository.SessionManager2
import app.domain.RemoteConfigSetup as AppSetup
import app.support.LinkOpener
import app.support.SubscriptionManager
import app.support.AppDataRepository.getOnboardingAnswers
import app.support.ActivityNavigator.openFreeWorkoutActivity
import app.support.ActivityNavigator.openLoginScreen
import app.support.PrefsUtils.putValue
import app.support.MessageHelper.showToast
import app.ui.binding.CardGridBinding
import spans.ClickableLinkSpan
import app.viewmodel.AuthViewModel
import app.viewmodel.ViewModelFactory

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.models.User
import dalsavia.com.weltelix.ui.MainActivity
import dalsavia.com.weltelix.ui.login.RegisterActivity

/**
 * Entry point for users choosing between Google/email registration or login.
 */
class RegisterOptionsActivity : AppCompatActivity(), GoogleSignInCallback, ErrorCallbacks {

    /**
     * Request code that ties the result in onActivityResult back to the intent started by
     * startGoogleSignIn.
     */
    private val signInRequestCode = 9999
    /**
     * Assigned in onCreate before any setup method runs; reading it earlier throws.
     */
    private lateinit var binding: CardGridBinding
    /**
     * Created lazily on first access through a factory built from the application context.
     */
    private val viewModel: AuthViewModel by viewModels { ViewModelFactory(applicationContext) }
    /**
     * Set by setupGoogleSignIn in onCreate; startGoogleSignIn needs it initialized.
     */
    private lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Shows or hides the loading bar and sets its message. The launch on IO switches straight to
     * Main, so the view changes run on the main thread, after the calling method returns.
     */
    private fun showLoading(loading: Boolean, message: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                binding.navBar.root.visibility = if (loading) View.VISIBLE else View.GONE
                binding.navBar.messageText.text = message
            }
        }
    }

    /**
     * Reads the user saved in SessionManager2 and fetches it again by userID. If no user is saved,
     * only a toast appears and the loading bar is left as it was.
     */
    override fun onSuccess() {
        SessionManager2.getInstance(this).getUser()?.apply {
            viewModel.fetchUser(userID, object : UserCallback {
                override fun onSuccess(data: User?) {
                    (data as User?)?.apply {
                        putValue(this@RegisterOptionsActivity,
                            PreferenceKeys.LANGUAGE_PREFERENCE,
                            languagePreference
                        )
                        SessionManager2.getInstance(this@RegisterOptionsActivity).saveUser(this)
                        // With the remote-config flag enable_freemium set to true, a premium
                        // subscription is requested with an empty completion lambda. The
                        // navigation below does not depend on that lambda.
                        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_freemium")) {
                            SubscriptionManager.subscribePremium(this@RegisterOptionsActivity) {

                            }
                        }
                        openFreeWorkoutActivity(this@RegisterOptionsActivity, MainActivity::class.java)
                    }
                }
                // Shows a fixed generic message instead of the one passed in, and hides the
                // loading bar.
                override fun onFailure(message: String) {
                    showToast(this@RegisterOptionsActivity, "An error occurred. Please contact support")
                    showLoading(false, "")
                }
            })
        } ?: showToast(this, "An error occurred. Please contact support")
    }

    /**
     * Shows the given message as it stands and hides the loading bar.
     */
    override fun onFailure(message: String) {
        showToast(this, message)
        showLoading(false, "")
    }

    /**
     * Stores the language preference and the user, then submits the saved onboarding answers under
     * user.userID. The !! throws if getOnboardingAnswers returns null.
     */
    override fun onSuccess(user: User) {
        putValue(this, PreferenceKeys.LANGUAGE_PREFERENCE, user.languagePreference)
        SessionManager2.getInstance(this).saveUser(user)
        val submitAnswersRequest = getOnboardingAnswers(this)
        viewModel.submitAnswers(user.userID, submitAnswersRequest!!, this)
    }


    /**
     * Builds the terms text, then the login prompt, then wires the two click targets.
     */
    private fun setupViews() {
        setupTermsLinks()
        setupLoginPrompt()
        setupClickListeners()
    }

    /**
     * rowLayout starts Google sign-in and topLayout opens email registration. Both are method
     * references that take the clicked View.
     */
    private fun setupClickListeners() {
        binding.rowLayout.setOnClickListener(::startGoogleSignIn)
        binding.topLayout.setOnClickListener(::openRegisterScreen)
    }

    /**
     * Joins the two strings with a space and styles only the second as a bold, accent-coloured
     * login link. For example, "Have an account?" plus "Login" gives startIndex 17 and spans over
     * 17..22. indexOf takes the first match, so if the first string also contains the login word,
     * the spans land there instead.
     */
    private fun setupLoginPrompt() {
        val firstHalf = getString(R.string.already_have_an_account)
        val clickableText = getString(R.string.login)
        val fullText = "$firstHalf $clickableText"
        val startIndex = fullText.indexOf(clickableText)

        val clickableSpan = ClickableLinkSpan { openLoginScreen(this) }

        val spannableString = SpannableString(fullText).apply {
            setSpan(clickableSpan, startIndex, startIndex + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getColor(R.color.colorAccent)), startIndex, startIndex + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + clickableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.firstText.apply {
            text = spannableString
            // LinkMovementMethod routes taps to the clickable span; without it the link does not
            // respond.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Builds "first terms and privacy." with two clickable spans that open the fixed terms and
     * privacy URLs. Both spans are coloured colorPrimaryDark_, and the whole text is centred.
     */
    private fun setupTermsLinks() {
        val first = getString(R.string.bysigningup)
        val termsConditions = getString(R.string.terms)
        val and = getString(R.string.and_)
        val privacyPolicy = getString(R.string.privacy_policy)

        val fullText = "$first $termsConditions $and $privacyPolicy."
        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LinkOpener.open(this@RegisterOptionsActivity, "https://fitness.example/terms")
            }
        }

        val privacyPolicyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LinkOpener.open(this@RegisterOptionsActivity, "https://fitness.example/privacy")
            }
        }

        val spannableString = SpannableString(fullText).apply {
            // Terms
            val termsStartIndex = fullText.indexOf(termsConditions)
            // indexOf matches the first occurrence, so terms wording repeated in the lead-in
            // string would move the span there.
            val termsEndIndex = termsStartIndex + termsConditions.length
            setSpan(termsClickableSpan, termsStartIndex, termsEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getColor(R.color.colorPrimaryDark_)), termsStartIndex, termsEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Privacy policy
            val privacyPolicyStartIndex = fullText.indexOf(privacyPolicy)
            // The privacy span ends before the trailing period, so the period is neither coloured
            // nor clickable.
            val privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicy.length
            setSpan(privacyPolicyClickableSpan, privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getColor(R.color.colorPrimaryDark_)), privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Span the entire text for centering
            setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, fullText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        binding.valueText.apply {
            text = spannableString
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
    /**
     * Requests an ID token for the web client ID in resources, plus the email, on the accounts
     * this client returns.
     */
    private fun setupGoogleSignIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    /**
     * Takes a View only so it fits as a click-listener method reference; the value is not read.
     */
    private fun startGoogleSignIn(view: View) {
        val signInIntent = googleSignInClient.signInIntent
        startActivityForResult(signInIntent, signInRequestCode)
    }

    private fun openRegisterScreen(view: View) {
        startActivity(Intent(this, RegisterActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other request codes are left to the superclass call above.
        if (requestCode == signInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val message = getString(R.string.siging_in_please_wait)
                // The loading bar is shown before getResult. The catch below hides it again when
                // getResult throws.
                showLoading(true, message)
                // Throws ApiException when sign-in failed or was cancelled.
                val account = task.getResult(ApiException::class.java)
                // The result comes back through onSuccess or onFailure on this
                // activity.
                viewModel.signInWithGoogle(account!!, this)
            } catch (e: ApiException) {
                // The failure is only logged; the user sees no message.
                Logger.error("Google sign in failed $e")
                showLoading(false, "")
            }
        }
    }
    override fun onBackPressed() {
        // Back handling is entirely the default.
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews, which writes into its views.
        binding = CardGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        setupGoogleSignIn()
        // Runs after the Google client is set up, as the last step of creation.
        AppSetup.setUp()
    }

}
