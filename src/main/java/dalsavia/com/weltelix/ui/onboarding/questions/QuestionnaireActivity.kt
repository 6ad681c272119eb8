/*
 * Runs a paged onboarding questionnaire: the pager shows question pages from
 * OnboardingPagerAdapter, and each page drives this activity through the OnboardingHost callbacks.
 * When a page becomes current, it calls setCurrentQuestion and setHeader, then showContinueButton
 * or setContinueEnabled to reveal its buttons. Button clicks funnel into onNextClicked, which
 * fades the header, moves the progress bar one 100-unit step and, after a short delay, either
 * turns the page or submits. Swiping is turned off whenever a header is set and turned back on
 * after a next click. On the last page the answers are checked for completeness, saved under a new
 * session id, and handed to GetPlanActivity.
 */
package dalsavia.com.weltelix.ui.onboarding.questions

import app.questions.OnboardingPagerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import constants.PreferenceKeys
import app.ui.binding.ViewPagerScreenBinding
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import app.support.ActivityNavigator
import app.support.AppDataRepository
import app.support.HapticFeedback
import app.support.JsonUtils
import utils.QuestionnaireEvents
import app.support.QuizSession
import app.support.SessionIdProvider
import app.viewmodel.QuizViewModel
import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.services.webservices.Models.SubmitAnswersRequest
import dalsavia.com.weltelix.ui.paywall.GetPlanActivity
import dalsavia.com.weltelix.ui.shared_components.TypeWriterTextView

class QuestionnaireActivity : FragmentActivity(), OnboardingHost, HapticFeedbackListener {

    private lateinit var binding: ViewPagerScreenBinding
    private val viewModel: QuizViewModel by viewModels()

    /**
     * Used only to cancel vibrations, on pause and through cancelVibration; the buzzing itself
     * goes through HapticFeedback.
     */
    private var vibrator: Vibrator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViewPagerScreenBinding.inflate(layoutInflater)
        vibrator = getSystemService(Vibrator::class.java)
        setContentView(binding.root)
        // Fills the first step of the progress bar, 0 to 100, so the first page already shows one
        // segment.
        animateProgressForward(0)
        binding.pager.adapter = OnboardingPagerAdapter(this)
        binding.pager.offscreenPageLimit = 1

        // Swiping stays off until the first next click, so pages can only be left through the
        // host's own controls.
        setBackEnabled(false)
        // contentLayout acts as the back control; updateStepIndicator hides it on page 0.
        binding.contentLayout.setOnClickListener { onBackPressed() }
        // On page 0 the footer leads to login; setContinueEnabled later reuses the same footer as
        // an animated reveal.
        binding.footerLayout.setOnClickListener { ActivityNavigator.openLoginScreen(this) }
    }

    override fun onNextClicked() {
        // The page is read before the delayed post, so the delayed advance uses the page the click
        // happened on, not whatever is current 200–400 ms later.
        val page = binding.pager.currentItem
        // Empty strings hide the overlay through setHeader's early return; that call also disables
        // swiping, which the last line of this method turns back on.
        setHeader("", "")

        // From page 2, for example, this animates progress from 300 to 400.
        animateProgressForward(page + 1)
        animateBackButtonOut()

        Handler(Looper.getMainLooper()).postDelayed({ advanceOrSubmit(page) }, if (page == 0) 400L else 200L)
        setBackEnabled(true)
    }

    override fun onBackPressed() {
        val page = binding.pager.currentItem
        // Going back from page 3 calls animateProgressBackward(4), which animates from 400 to 300
        // and mirrors the forward step that led there.
        if (binding.pager.currentItem > 0) {
            binding.pager.setCurrentItem(page - 1)
            setHeader("", "")
            animateProgressBackward(page + 1)
        } else {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        vibrator?.cancel()
    }

    override fun setBackEnabled(isEnabled: Boolean) {
        binding.pager.isUserInputEnabled = isEnabled
    }

    override fun vibrate(durationInSeconds: Long) = HapticFeedback.vibrate()
    override fun onSelectionFeedback() = HapticFeedback.selectionFeedback()
    override fun cancelVibration() {
        vibrator?.cancel()
    }
    override fun setGenderResource(genderResource: Int) {
        binding.headerImage.setImageResource(genderResource)
    }

    override fun setCurrentQuestion(questionIndex: Int) {
        // Page 0 hides the step indicator and shows the login footer; every other page does the
        // reverse.
        updateStepIndicator(questionIndex)
        updateFirstPageView(questionIndex)
        QuestionnaireEvents.onQuestionChanged()
    }

    private fun updateFirstPageView(position: Int) {
        binding.footerLayout.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * An empty description clears the overlay and returns with swiping still disabled. On later
     * pages the header image slides in, then the card pops and types. On page 0 typing starts at
     * once, centered and without a card background.
     */
    override fun setHeader(question: String, desc: String) {
        setBackEnabled(false)

        if (desc.isEmpty()) {
            binding.overlayLayout.visibility = View.INVISIBLE
            binding.typingText.text = desc
            return
        }

        // The question starts transparent and is faded in later by animateQuestionIn.
        binding.subtitleText.alpha = 0f
        binding.overlayLayout.visibility = View.VISIBLE
        setQuestionCardVisible(false)

        val currentPage = binding.pager.currentItem
        if (currentPage > 0) {
            binding.typingText.background =  ContextCompat.getDrawable(this, R.drawable.bg_rounded_onboarding_step_indicator)
        } else {
            binding.typingText.background = null
        }
        binding.typingText.textAlignment =
            if (currentPage != 0) View.TEXT_ALIGNMENT_VIEW_START else View.TEXT_ALIGNMENT_CENTER
        binding.typingText.gravity = (if (currentPage == 0) Gravity.CENTER_HORIZONTAL else Gravity.START)

        updateBackButtonVisibility(currentPage)
        // The text is collapsed to zero scale here so that showDescriptionCard can pop it back to
        // full size with an overshoot.
        if (currentPage > 0) {
            // Start header image offscreen
            binding.headerImage.translationX = -40f
            binding.typingText.scaleX = 0f
            binding.typingText.scaleY = 0f
            binding.typingText.alpha = 0f

            // Slide the header image in, then show the description card
            binding.headerImage.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction {
                    showDescriptionCard(desc, question)
                }
                .start()
        } else {
            setQuestionCardVisible(false)
            binding.typingText.startTyping(desc)
            // The question appears after 20 ms per character; a 30-character question waits 600
            // ms.
            showQuestionText(question, question.length * 20L)
        }
    }

    private fun showDescriptionCard(desc: String, question: String) {
        setQuestionCardVisible(true)
        binding.typingText
            .animate().scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(200)
            .setInterpolator(OvershootInterpolator())
            .withEndAction { typeDescriptionThenQuestion(desc, question) }
            .start()
    }

    /**
     * The question's fade-in is timed from its own length, not from the description's typing.
     */
    private fun typeDescriptionThenQuestion(desc: String, question: String) {
        binding.typingText.startTyping(desc)
        val delay = question.length * 20L
        showQuestionText(question, delay)
    }

    override fun setContinueEnabled(show: Boolean) {
        // The footer is hidden and shifted 30 px down each time, so it reappears after 1600 ms
        // only when show is true.
        binding.footerLayout.alpha = 0f
        binding.footerLayout.translationY = 30f
        if (show) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    revealSkipButton()
                }, 1500 + 100
            )
        }
        if (show) {
            binding.actionButton.setOnClickListener { onSkipButtonClicked() }
        }
    }

    /**
     * The action button starts 100 px low and transparent; when show is false it is also GONE and
     * keeps its previous click listener.
     */
    override fun showContinueButton(show: Boolean, delay: Long) {
        binding.actionButton.alpha = 0f
        binding.actionButton.translationY = 100f
        binding.actionButton.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            Handler(Looper.getMainLooper()).postDelayed({ revealNextButton() }, delay)
            binding.actionButton.setOnClickListener { onSubmitButtonClicked() }
        }
    }

    private fun updateBackButtonVisibility(pageIndex: Int) {
        binding.headerImage.visibility = if (pageIndex == 0) View.GONE else View.VISIBLE
        // Alpha is zeroed so the slide-in in setHeader fades from transparent;
        // animateProgressForward leaves the header image alone.
        binding.headerImage.alpha = 0f
    }

    private fun updateStepIndicator(pageIndex: Int) {
        binding.contentLayout.visibility = if (pageIndex == 0) View.GONE else View.VISIBLE
        // The slide-in runs only on page 1, the first page where the indicator becomes visible;
        // later pages just keep it visible.
        if (pageIndex == 1) {
            binding.contentLayout.alpha = 0f
            binding.contentLayout.translationX = -150f
            binding.contentLayout.animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(150)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    private fun setQuestionCardVisible(show: Boolean) {
        binding.iconImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * ObjectAnimator sets the bar's "progress" property on each frame, by default linearly over
     * 500 ms.
     */
    private fun animateProgressBar(progressBar: ProgressBar, from: Int, to: Int, duration: Long = 500L) {
        val animator = ObjectAnimator.ofInt(progressBar, "progress", from, to)
        animator.duration = duration
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * Each page spans 100 progress units; index 2 animates from 200 to 300.
     */
    private fun animateProgressForward(index: Int) {
        animateProgressBar(binding.progressBar, index * 100, (index + 1) * 100)
    }

    private fun animateProgressBackward(index: Int) {
        // start is 0 only for index 1, where no backward animation runs.
        val start = (index - 1)
        if (start == 0) return
        animateProgressBar(binding.progressBar, index * 100, start * 100)
    }

    private fun animateBackButtonOut() {
        // No start() is called; a ViewPropertyAnimator begins on its own at the next frame.
        binding.headerImage.animate()
            .translationX(-40f)
            .alpha(0f)
            .setDuration(300)
            .setInterpolator(AccelerateInterpolator())
    }

    private fun showQuestionText(question: String, delay: Long) {
        // Text is set immediately but stays invisible and 30 px high until the delayed animation
        // brings it down.
        binding.subtitleText.text = question
        binding.subtitleText.translationY = -30f
        Handler(Looper.getMainLooper()).postDelayed({ animateQuestionIn() }, delay)
    }

    private fun animateQuestionIn() {
        binding.subtitleText.animate()
            .alpha(1f).translationY(0f).setDuration(500)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    private fun revealSkipButton() {
        binding.footerLayout.animate()
            .alpha(1f).translationY(0f).setDuration(200)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    private fun revealNextButton() {
        binding.actionButton.animate().alpha(1f).translationY(0f).setDuration(200).start()
    }

    private fun advanceOrSubmit(currentPage: Int) {
        // With questionCount 8, page 6 moves to page 7 and page 7 submits.
        if (currentPage < viewModel.questionCount - 1) {
            binding.pager.setCurrentItem(currentPage + 1)
        } else submitAnswers()
    }

    private fun submitAnswers() {
        // Incomplete answers send the user back to page 0 instead of submitting.
        if (viewModel.allAnswers.size < viewModel.questionCount) {
            binding.pager.setCurrentItem(0); return
        }

        // A new session id is created on each submit; it is stored and also put into the request,
        // so both carry the same id.
        val sessionId = SessionIdProvider.newSessionId()
        QuizSession.saveSessionId(this, sessionId)

        val request = SubmitAnswersRequest(viewModel.allAnswers, sessionId)
        AppDataRepository.saveOnboardingAnswers(this, request)
        val gender = viewModel.gender.toString()
        val workoutDuration = viewModel.workoutDuration.toString()
        val fitnessLevel = viewModel.fitnessLevel.toString()
        val focusArea = viewModel.focusArea.toString()
        val goals = viewModel.goals.toString()
        // Only the location conversion is inside the try. On an exception the saved request is
        // logged to Crashlytics as JSON with the exception, and the plan screen still opens with
        // the fixed location "3".
        try {
            val location = viewModel.trainingLocation.toString()
            GetPlanActivity.start(this, gender, fitnessLevel, goals, workoutDuration, focusArea, location)
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().log(JsonUtils.toJson2(request))
            FirebaseCrashlytics.getInstance().recordException(ex)
            GetPlanActivity.start(this, gender, fitnessLevel, goals, workoutDuration, focusArea, "3")
        }
    }

    /**
     * Both buttons buzz and then take the same path as onNextClicked.
     */
    private fun onSubmitButtonClicked() {
        vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS.toLong())
        onNextClicked()
    }

    private fun onSkipButtonClicked() {
        vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS.toLong())
        onNextClicked()
    }
}
