/*
 * Runs the paywall step of onboarding: on each resume it fetches Firebase Remote Config and, from
 * the flags, shows a premium card backed by billing products, a freemium period, or a free plan
 * with static terms. The continue button starts Google sign-in, and onActivityResult hands the
 * account to AuthViewModel. The callbacks then run in order: onSuccess(user) saves the session and
 * submits onboarding answers, onSuccess() reloads the user, and the chain ends in a purchase or in
 * MainActivity. A completed purchase goes to SubscriptionManager, then the app moves on to
 * MainActivity. The flow relies on shared state in paywallEnabled, products and membershipBundle,
 * which earlier steps must set before later callbacks read them.
 */
package dalsavia.com.weltelix.ui.paywall

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.Intent
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import billing.BillingResponse
import androidx.compose.ui.graphics.Color
import app.callback.ErrorCallbacks as AnswersCallback
import app.callback.UserCallback
import app.callback.GoogleSignInCallback as SignInCallback
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import constants.PreferenceKeys
import app.ui.binding.MainScreenBinding2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import listeners.PurchaseListener as BillingListener
import app.logging.Logger
import app.repository.SessionManager2 as UserSession
import tracking.Tracker
import app.support.ActivityNavigator
import app.support.AppDataRepository
import app.support.LinkOpener
import app.support.MembershipBundleBuilder
import app.support.MessageHelper
import app.support.PrefsUtils
import app.support.SubscriptionManager
import app.viewmodel.AuthViewModel
import app.viewmodel.ViewModelFactory as AuthViewModelFactory
import app.viewmodel.BillingViewModel
import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.models.MembershipBundle
import dalsavia.com.weltelix.models.User
import dalsavia.com.weltelix.models.paywall.PaywallListItem
import dalsavia.com.weltelix.ui.MainActivity
import dalsavia.com.weltelix.ui.onboarding.RegisterOptionsActivity

/**
 * Serves as its own listener for sign-in, answer submission, billing and purchase events, so the
 * view models report back through the overrides below instead of through separate objects.
 */
class PaywallActivity : AppCompatActivity(),
    BillingListener,
    SignInCallback,
    AnswersCallback {

    /**
     * Inflated in onCreate; every view access goes through it, so nothing that touches the UI may
     * run before onCreate.
     */
    private lateinit var binding: MainScreenBinding2
    /**
     * Set only in onProductsLoaded, and only when at least one bundle was built; the fetchUser
     * callback reads it when paywallEnabled is true, so it must be loaded by then.
     */
    private lateinit var membershipBundle: MembershipBundle
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var billingViewModel: BillingViewModel
    /**
     * Holds the last non-empty product list from billing; startPurchase looks products up here by
     * productId.
     */
    private var products: List<ProductDetails>? = null
    /**
     * Refreshed on every onResume and read again in the fetchUser callback to choose between
     * buying and going straight to MainActivity.
     */
    private var paywallEnabled: Boolean = false
    /**
     * Holds the plan card that switchPlanCard chose, so the posted animatePlanCardIn call knows
     * which view to fade in.
     */
    private var animatedView: View? = null
    /**
     * Passed to startActivityForResult and matched in onActivityResult to pick out the sign-in
     * result.
     */
    private val googleSignInRequestCode = 99991

    /**
     * Created lazily on first access; the factory gets the application context rather than the
     * activity, so the view model does not hold this screen.
     */
    private val viewModel: AuthViewModel by viewModels {
        AuthViewModelFactory(applicationContext)
    }

    /**
     * Stores the signed-in user's language and session before submitting the onboarding answers;
     * onSuccess() later reads this saved session back.
     */
    override fun onSuccess(user: User) {

        FirebaseCrashlytics.getInstance().log("test firebase crashlytics log")

        setLoading(true, getString(R.string.please_wait))
        PrefsUtils.putValue(this, PreferenceKeys.LANGUAGE, user.languagePreference)
        UserSession.getInstance(this).saveUser(user)
        val submitAnswersRequest = AppDataRepository.getOnboardingAnswers(this)

        // Onboarding answers must already be stored, because the !! throws on a null result.
        viewModel.submitAnswers(user.userID, submitAnswersRequest!!, this)
    }

    /**
     * Any failure in this chain shows the generic error toast and hides the loading header.
     */
    override fun onFailure(message: String) {
        MessageHelper.showToast(this, getString(R.string.something_went_wrong))
        setLoading(false, "")
    }


    /**
     * The loader shown here stays up until onActivityResult or a later view model callback clears
     * it.
     */
    private fun onSignInClicked(view: View) {
        setLoading(true, getString(R.string.please_wait))
        val intent = googleSignInClient.signInIntent
        startActivityForResult(intent, googleSignInRequestCode)
    }

    /**
     * Writes the flag before navigating, so the register flow sees it set.
     */
    private fun onRegisterClicked(view: View) {
        PrefsUtils.putValue(this, "SHOW_HOME_MENU", false)
        ActivityNavigator.openActivity(this, RegisterOptionsActivity::class.java)
    }

    /**
     * Only the paywall and freemium branches call this, so the free-plan branch never renders the
     * feature list.
     */
    private fun initComposeContent() {
        binding.composeView.setContent {
            MaterialTheme {
                renderFeatureList()
            }
        }
    }

    private fun fetchRemoteConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                onRemoteConfigFetched(task)
            }
    }

    /**
     * Picks one of three layouts. If enable_paywall is true, it shows the premium card and loads
     * products. If enable_freemium is true instead, it shows the premium card with a free period.
     * Otherwise it shows the free card with static terms. A failed fetch takes the free-card path
     * too.
     */
    private fun onRemoteConfigFetched(task: Task<*>) {
        if (task.isSuccessful) {
            if (paywallEnabled) {
                initComposeContent()
                switchPlanCard(showFreeItems = false)
                initBillingViewModel()
                return
            }

            // Read after the fetch has been activated, so this value reflects the config that was
            // just fetched, unlike paywallEnabled.
            val freemiumEnabled =
                FirebaseRemoteConfig.getInstance().getBoolean("enable_freemium")

            if (freemiumEnabled) {
                initComposeContent()
                switchPlanCard(showFreeItems = false)

                val freePeriodDays =
                    FirebaseRemoteConfig.getInstance().getLong("freemium_length_days")

                // Builds an ISO-8601 day duration, for example 14 days gives "P14D", which is then
                // formatted for the language of the device's first locale.
                val freePeriodString = MembershipBundleBuilder.formatPeriod("P${freePeriodDays}D", resources.configuration.locales[0].language)
                showFreePeriod(freePeriodString)

            } else {
                switchPlanCard(showFreeItems = true)
                updateContinueButton(null)
                bindTermsAndPrivacy()
            }
        } else {
            switchPlanCard(showFreeItems = true)
            updateContinueButton(null)
            bindTermsAndPrivacy()
        }
    }

    private fun applyPeriodPlaceholder(
        membershipBundle: MembershipBundle,
        termsText: String
    ): String {
        // A value of 1 gives the month_one string. A value of 12 gives "12 " followed by
        // month_other. The result replaces every {PERIOD} in the text.
        val periodStr = if (membershipBundle.months == 1)
            getString(R.string.month_one)
        else
            String.format("%d %s", membershipBundle.months, getString(R.string.month_other))
        return termsText.replace("{PERIOD}", periodStr)
    }

    private fun applyPricePlaceholder(
        membershipBundle: MembershipBundle,
        termsText: String
    ): String {
        // The bundle's price text must be non-null; an empty price leaves {PRICE} in the text
        // unchanged.
        val priceString = membershipBundle.priceText!!
        return if (priceString.isNotEmpty())
            termsText.replace("{PRICE}", priceString)
        else
            termsText
    }

    private fun applyTrialPlaceholder(
        membershipBundle: MembershipBundle,
        termsText: String
    ): String {
        val trialPeriod = membershipBundle.trialPeriod
        // A null or empty trial leaves {TRIAL_PERIOD} in place; bindTermsText calls this only
        // after checking that the trial is non-empty.
        val trialStr = trialPeriod.get()
        return if (!trialStr.isNullOrEmpty())
            termsText.replace("{TRIAL_PERIOD}", trialPeriod.get())
        else
            termsText
    }


    /**
     * The view model is scoped to this activity, which is registered as both billing and purchase
     * listener. The loader stays visible until the products LiveData emits a value.
     */
    private fun initBillingViewModel() {
        billingViewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        billingViewModel.setBillingListener(this)
        billingViewModel.setPurchaseListener(this)
        setLoading(true, getString(R.string.please_wait))

        // The observer is tied to this activity's lifecycle, so emissions stop once it is
        // destroyed.
        billingViewModel.products.observe(this) { billingProducts ->
            onProductsLoaded(billingProducts)
        }
    }

    private fun onProductsLoaded(billingProducts: List<ProductDetails>?) {
        // The loader is hidden before any branch runs, so the empty-bundle return below leaves the
        // screen interactive.
        setLoading(false, "")
        // A null or empty list is reported as ITEM_NOT_OWNED. onError has no branch for
        // that code, so the screen stays as it is.
        if (billingProducts != null && billingProducts.isNotEmpty()) {
            products = billingProducts

            // Check the `locale` of the user and return the corresponding subscription bundles
            val systemLang = resources.configuration.locales[0].language
            // Builds bundles for the device language, then keeps only the MembershipBundle
            // instances.
            val membershipBundles = MembershipBundleBuilder.buildBundles(billingProducts, systemLang).filterIsInstance<MembershipBundle>()
            // With no usable bundle, it only logs to Crashlytics and returns, leaving
            // membershipBundle unset.
            if (membershipBundles.isEmpty()) {
                FirebaseCrashlytics.getInstance().log(
                    if (billingProducts.isEmpty()) "subscription products are empty" else "subscription products are NOT empty"
                )
                FirebaseCrashlytics.getInstance()
                    .log("membership bundles are empty")
                return
            }

            // Only the first bundle is used, and it feeds the trial title, the button, the terms
            // and the later purchase id.
            membershipBundle = membershipBundles[0]

            showTrialInfo(membershipBundle)
            updateContinueButton(membershipBundle)
            bindTermsText(membershipBundle, "")

        } else {
            onError(BillingResponse.ITEM_NOT_OWNED)
        }
    }

    private fun navigateToMain(activity: PaywallActivity, userPaid: Boolean) {
        // Opens MainActivity through openClearedActivity, so this screen does not stay on the back
        // stack.
        ActivityNavigator.openClearedActivity(this, MainActivity::class.java)
    }


    /**
     * Navigation starts before subscribePremium is called, so the premium update finishes while
     * MainActivity is already showing.
     */
    private fun onPurchaseAcknowledged(task: Task<*>?) {
        navigateToMain(this, userPaid = true)
        SubscriptionManager.subscribePremium(this) { completedTask ->
            onAcknowledgeHandled(completedTask)
        }
    }

    private fun onAcknowledgeHandled(task: Task<*>?) {}


    private fun onBillingErrorHandled(task: Task<*>?) {}


    /**
     * Runs on every onResume, so tracking, the config read and the fetch repeat each time the
     * screen returns to the foreground. The click listeners are re-set each time and replace the
     * previous ones.
     */
    private fun bindClickListeners() {
        Tracker.track()

        // Read before fetchAndActivate completes, so this returns the last activated value or the
        // default, not the one being fetched now.
        paywallEnabled = FirebaseRemoteConfig.getInstance().getBoolean("enable_paywall")

        fetchRemoteConfig()

        binding.continueButton.setOnClickListener { view ->
            onSignInClicked(view)
        }
        binding.registerButton.setOnClickListener { view ->
            onRegisterClicked(view)
        }
    }

    /**
     * A trial of "7 days" gives the title "7 days " followed by free_trial_title. A null bundle or
     * an empty trial falls back to free_trial_txt. The subtitle is always hidden here.
     */
    private fun showTrialInfo(membershipBundle: MembershipBundle?) {
        binding.trialTitleText.visibility = View.VISIBLE
        binding.trialSubtitleText.visibility = View.GONE

        val trialPeriod = membershipBundle?.trialPeriod?.get()
        val trialPeriodTxt = if (trialPeriod.isNullOrEmpty()) {
            getString(R.string.free_trial_txt)
        } else {
            "$trialPeriod ${getString(R.string.free_trial_title)}"
        }

        binding.trialTitleText.text = trialPeriodTxt
    }

    private fun updateContinueButton(membershipBundle: MembershipBundle?) {
        // The button text is free_trial_start_btn whatever bundle is passed, including null.
        val iTxt = getString(R.string.free_trial_start_btn)

        val continueBtnTxt = "$iTxt"
        binding.continueButton.text = continueBtnTxt
    }

    private fun switchPlanCard(showFreeItems: Boolean) {
        animatedView = if (showFreeItems) binding.freeItemsContainer
        else binding.premiumItemsContainer

        // The card is animated only while fully transparent. Posting with zero delay runs the
        // animation after the current main-thread message finishes.
        if (this.animatedView?.alpha == 0f) {
            Handler(Looper.getMainLooper()).postDelayed({
                animatePlanCardIn()
            }, 0)
        }

        // Hide the card that is not shown so it can slide in later
        if (this.animatedView == binding.freeItemsContainer) {
            binding.premiumItemsContainer.apply {
                translationX = 100f
                alpha = 0f
            }
        } else {
            binding.freeItemsContainer.apply {
                translationX = 100f
                alpha = 0f
            }
        }
    }

    private fun animatePlanCardIn() {
        // If no card has been chosen, there is nothing to animate.
        val viewToAnimate = animatedView ?: return
        // Fades the card to full opacity and slides it back to its resting x over 300 ms, slowing
        // as it ends.
        viewToAnimate.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun setLoading(isLoading: Boolean, message: String) {
        // Works as a loading overlay: the header and its message are changed on the main thread.
        // An empty message with false hides it. The coroutine belongs to lifecycleScope, so it is
        // dropped once the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                val vis = if (isLoading) View.VISIBLE else View.GONE
                binding.headerSection.root.visibility = vis
                binding.headerSection.messageText.text = message
            }
        }
    }

    @Composable
    private fun renderFeatureList() {

        // The five feature strings are fixed resources and do not depend on the plan or billing
        // data.
        val featuresList = listOf(
            PaywallListItem(getString(R.string.pro_text_default)),
            PaywallListItem(getString(R.string.note_wo)),
            PaywallListItem(getString(R.string.swap_ex)),
            PaywallListItem(getString(R.string.sessions_log)),
            PaywallListItem(getString(R.string.all_programs)),
        )

        Column {
            featuresList.forEach { item ->
                renderListItem(item)
            }
        }
    }

    @Composable
    fun renderListItem(item: PaywallListItem) {
        // Each row puts a 20 dp check icon and an 8 dp gap before the white feature text, with 16
        // dp side and 8 dp vertical padding.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = "icon",
                modifier = Modifier.size(20.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = item.text,
                color = Color.White,
            )
        }
    }

    private fun startPurchase(productId: String) {
        // The products list must have loaded, because the !! throws while it is null. An id that
        // is not in the list only hides the loader.
        val selectedProduct = products!!.firstOrNull { it.productId == productId }

        if (selectedProduct == null) {
            setLoading(false, "")
            return
        }

        setLoading(true, getString(R.string.please_wait))
        // Keeps the loader up; the outcome comes back through onPurchase, onError or
        // onPurchaseError.
        billingViewModel.launchPurchase(this, selectedProduct)
    }

    private fun configureGoogleSignIn() {
        // Requests an ID token for the web client id and the email address; onSignInClicked uses
        // the resulting client.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, options)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                setLoading(true, getString(R.string.please_wait))
                // getResult throws ApiException when sign-in failed or was cancelled, which the
                // catch below turns into a toast and a hidden loader.
                val account = task.getResult(ApiException::class.java)
                // On success, the loader stays up until AuthViewModel answers through
                // onSuccess(user) or onFailure.
                viewModel.signInWithGoogle(account!!, this)

            } catch (e: ApiException) {
                Logger.log("Google sign in failed $e")
                MessageHelper.showToast(this, "Failed to login to Google")
                setLoading(false, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the sign-in client is set up here; the listeners, tracking and config fetch wait
        // for onResume.
        configureGoogleSignIn()
    }

    override fun onResume() {
        super.onResume()
        bindClickListeners()
    }

    /**
     * ITEM_ALREADY_OWNED goes straight to MainActivity. ERROR hides the loader and calls
     * subscribeBasic. USER_CANCELED only hides the loader. Any other code, such as the
     * ITEM_NOT_OWNED sent by onProductsLoaded, leaves the screen unchanged.
     */
    override fun onError(responseCode: BillingResponse) {
        if (responseCode == BillingResponse.ITEM_ALREADY_OWNED) {
            navigateToMain(this, true)

        } else if (responseCode == BillingResponse.ERROR) {
            setLoading(false, "")
            SubscriptionManager.subscribeBasic(this) { task ->
                onBillingErrorHandled(task)
            }
        } else if (responseCode == BillingResponse.USER_CANCELED) {
            setLoading(false, "")
        }
    }

    fun onPurchaseError(message: String) {
        MessageHelper.showToast(this, getString(R.string.something_went_wrong))
        setLoading(false, "")
    }

    /**
     * Runs after the onboarding answers are submitted. It reads the session that onSuccess(user)
     * saved and refreshes that user from the server before deciding to buy or to continue.
     */
    override fun onSuccess() {

        setLoading(true, getString(R.string.please_wait))

        // Reads back the user that onSuccess(user) saved before submitting the answers.
        val user = UserSession.getInstance(this).getUser()
        // A missing session shows the invalid-token toast and stops the flow.
        if (user == null) {
            MessageHelper.showToast(this, getString(R.string.invalid_token))
            setLoading(false, "")
            return
        }

        // The anonymous callback carries its own onSuccess and onFailure, so this step does not
        // re-enter the activity's overrides.
        viewModel.fetchUser(user.userID, object : UserCallback {
            override fun onSuccess(user: User?) {
                setLoading(true, getString(R.string.please_wait))

                if (user != null) {
                    PrefsUtils.putValue(
                        this@PaywallActivity,
                        PreferenceKeys.LANGUAGE,
                        user.languagePreference
                    )
                    UserSession.getInstance(this@PaywallActivity).saveUser(user)

                    // When the paywall is on, it buys the first loaded bundle by its id; the
                    // lateinit bundle must have been set by onProductsLoaded first.
                    if (paywallEnabled) {
                        val membershipId = membershipBundle.id
                        startPurchase(membershipId)
                    } else {
                        navigateToMain(this@PaywallActivity, true)
                    }
                } else {
                    // A null user from the server only hides the loader, with no message.
                    setLoading(false, "")
                }
            }

            override fun onFailure(message: String) {
                MessageHelper.showToast(this@PaywallActivity, getString(R.string.invalid_token))
                setLoading(false, "")
            }
        })
    }

    override fun onPurchase(purchase: Purchase) {
        // Hides the loader and hands the purchase to SubscriptionManager; its completion then
        // sends the user to MainActivity.
        setLoading(false, "")
        SubscriptionManager.sendPurchase(this, purchase) { task ->
            onPurchaseAcknowledged(task)
        }
    }

    /**
     * Fills {TERMS} and {PRIVACY}, then colours each label and makes it clickable at its first
     * occurrence. For "Read {TERMS} and {PRIVACY}" with the labels "Terms" and "Privacy", the
     * spans cover 5 to 10 and 15 to 22.
     */
    private fun bindTermsAndPrivacy() {
        val termsSuffix = getString(R.string.terms_of_service)
        val privacySuffix = getString(R.string.privacy_policy)
        val termsPolicyTxt = getString(R.string.tos_privacy_policy_txt)
            .replace("{TERMS}", termsSuffix)
            .replace("{PRIVACY}", privacySuffix)

        val colorTerms = getColor(R.color.green_light)
        val colorPrivacy = getColor(R.color.green_light)

        val spannableString = SpannableString(termsPolicyTxt)

        // Both labels must appear in the filled text, since an indexOf of -1 would give setSpan a
        // negative start.
        val termsStartingIndex = termsPolicyTxt.indexOf(termsSuffix)
        val termsEndIndex = termsStartingIndex + termsSuffix.length

        val privacyStartingIndex = termsPolicyTxt.indexOf(privacySuffix)
        val privacyEndIndex = privacyStartingIndex + privacySuffix.length

        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LinkOpener.open(this@PaywallActivity, "https://app.example/terms")
            }
        }

        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LinkOpener.open(this@PaywallActivity, "https://app.example/privacy")
            }
        }

        spannableString.setSpan(
            termsClickableSpan,
            termsStartingIndex,
            termsEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(colorTerms),
            termsStartingIndex,
            termsEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            privacyClickableSpan,
            privacyStartingIndex,
            privacyEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(colorPrivacy),
            privacyStartingIndex,
            privacyEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The centre alignment covers the whole text with inclusive bounds, so it applies to the
        // full paragraph.
        spannableString.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            termsPolicyTxt.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.termsText.text = spannableString
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpans.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Chooses among three templates. A null bundle uses the free text with {FREE_PERIOD}. A bundle
     * without a trial uses the subscription text. A bundle with a trial uses the fee text with
     * {TRIAL_PERIOD}. The labels then get the same spans as in bindTermsAndPrivacy, in a lighter
     * colour.
     */
    private fun bindTermsText(membershipBundle: MembershipBundle?, freePeriod: String) {
        val termsSuffix = getString(R.string.terms_of_service)
        val privacySuffix = getString(R.string.privacy_policy)

        val termsPolicyTxt = if (membershipBundle == null) {
            getString(R.string.free_tos_privacy_policy)
                .replace("{FREE_PERIOD}", freePeriod)
        } else {
            val trialPeriod = membershipBundle.trialPeriod.get()
            val termsStartingText = if (trialPeriod.isNullOrEmpty()) {
                getString(R.string.free_tos_privacy_policy_subscription)
            } else {
                applyTrialPlaceholder(membershipBundle, getString(R.string.apply_fee_tos_and_privacy_txt))
            }
            // {PRICE} is replaced first, then {PERIOD}, and the label placeholders last, after
            // either branch has returned its text.
            applyPeriodPlaceholder(
                membershipBundle,
                applyPricePlaceholder(membershipBundle, termsStartingText)
            )
        }
            .replace("{TERMS}", termsSuffix)
            .replace("{PRIVACY}", privacySuffix)

        val colorTerms = getColor(R.color.green_super_light)
        val colorPrivacy = getColor(R.color.green_super_light)

        val spannableString = SpannableString(termsPolicyTxt)

        val termsStartingIndex = termsPolicyTxt.indexOf(termsSuffix)
        val termsEndIndex = termsStartingIndex + termsSuffix.length

        val privacyStartingIndex = termsPolicyTxt.indexOf(privacySuffix)
        val privacyEndIndex = privacyStartingIndex + privacySuffix.length

        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LinkOpener.open(this@PaywallActivity, "https://app.example/terms")
            }
        }

        val privacyClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                LinkOpener.open(this@PaywallActivity, "https://app.example/privacy")
            }
        }

        spannableString.setSpan(
            termsClickableSpan,
            termsStartingIndex,
            termsEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(colorTerms),
            termsStartingIndex,
            termsEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            privacyClickableSpan,
            privacyStartingIndex,
            privacyEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(colorPrivacy),
            privacyStartingIndex,
            privacyEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            termsPolicyTxt.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.termsText.text = spannableString
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showFreePeriod(freePeriod: String) {
        binding.trialTitleText.visibility = View.VISIBLE
        binding.trialSubtitleText.visibility = View.VISIBLE

        // The title joins the formatted period with a fixed English suffix, for example a
        // formatted "14 days" becomes "14 days Free Premium".
        val freePeriodTxt = "$freePeriod Free Premium"
        binding.trialTitleText.text = freePeriodTxt
        binding.trialSubtitleText.text = getString(R.string.in_progress_freemium)

        updateContinueButton(null)
        // A null bundle selects the free-period terms template, with this period filled in.
        bindTermsText(null, freePeriod)
    }
}
