/*
 * Shows a Compose height picker as one onboarding question and saves each picked height as a JSON
 * answer through the shared view model. onViewCreated looks up the hosting activity for header,
 * progress and haptic callbacks. Each onResume then sets the header and rebuilds the picker. It
 * fades and slides the picker in after a delay and schedules the continue button relative to that
 * animation. onPause hides the views again, so the next resume replays the entrance from an
 * invisible state.
 */
package app.questions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import app.height.HeightPicker
import app.support.JsonUtils
import app.logging.Logger
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import constants.PreferenceKeys
import app.ui.binding.ComposeHostBinding
import app.ui.theme.WelteLixTheme
import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.models.onboarding.HeightData

/**
 * Onboarding question asking for the user's height through a Compose picker.
 * The picked height is serialized and stored as the answer.
 */
class HeightFragment : QuestionFragment() {

    private var _binding: ComposeHostBinding? = null
    /**
     * Non-null from onCreateView until onDestroy clears it; code that may run after that, like the
     * delayed animation, checks _binding instead.
     */
    private val binding get() = _binding!!
    private var onboardingHost: OnboardingHost? = null
    private var hapticFeedbackListener: HapticFeedbackListener? = null
    private var heightData: HeightData? = null
    /**
     * Holds the end of the last scheduled entrance step, so the continue button can be timed after
     * it.
     */
    private var animationDelay = 0L
    private var isFirstResume = true
    private val delay = PreferenceKeys.ONBOARDING_ANIMATION_DELAY

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeHostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Either cast yields null if the activity lacks that interface, and every later call uses
        // ?. so those callbacks are then skipped.
        onboardingHost = activity as? OnboardingHost
        hapticFeedbackListener = activity as? HapticFeedbackListener
        binding.apply {
            this.viewModel = this@HeightFragment.viewModel
            this.lifecycleOwner = viewLifecycleOwner
        }
    }

    override fun onResume() {
        super.onResume()
        isFirstResume = false
        onboardingHost?.apply {
            setHeader(getString(R.string.height_question_title), getString(R.string.your_current_height))
            setCurrentQuestion(questionIndex)
        }
        // Called on every resume, so the picker content is replaced each time the question comes
        // back into view.
        binding.composeView.setContent {
            WelteLixTheme {
                // Each picked HeightData is kept, serialized to JSON, saved as the answer and
                // followed by a short vibration.
                HeightPicker(viewModel.genderAnswer()) { heightData ->
                    this@HeightFragment.heightData = heightData
                    val json = JsonUtils.toJson(this@HeightFragment.heightData)
                    reportHeight(json)
                    hapticFeedbackListener?.vibrate(
                        PreferenceKeys.VIBRATION_DURATION_IN_SECONDS.toLong()
                    )
                }
            }
        }
        binding.rootLayout.alpha = 1f
        startAnimation()
        // Continue stays disabled until a height answer exists, so a first visit needs a pick
        // before moving on.
        onboardingHost?.setContinueEnabled(!viewModel.heightAnswer().isNullOrEmpty())
        // With an animation delay D, the picker starts at D and the button is scheduled at D + 300
        // plus the continue delay.
        onboardingHost?.showContinueButton(
            true,
            animationDelay + PreferenceKeys.ONBOARDING_ANIMATION_CONTINUE_BUTTON_DELAY
        )
    }

    override fun onPause() {
        super.onPause()
        // Both views are reset to invisible here so the fade-in in onResume starts from zero
        // alpha.
        binding.composeView.alpha = 0f
        binding.rootLayout.alpha = 0f
        Logger.log("$questionIndex. quesCheck height -> ${viewModel.heightAnswer()}")
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun startAnimation() {
        binding.composeView.apply {
            alpha = 0f
            translationX = -100f
        }
        animationDelay = delay
        // The check skips the animation if the binding was cleared before the delay ran out.
        Handler(Looper.getMainLooper()).postDelayed({ if (_binding != null) animateHeightIn(300L) }, animationDelay)
        animationDelay += 300L
    }

    private fun animateHeightIn(duration: Long) {
        binding.composeView.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun reportHeight(json: String) {
        viewModel.saveAnswer(questionIndex, 5, -1, json)
    }

    companion object {
        /**
         * The index is stored in the arguments under "question_index".
         */
        fun newInstance(index: Int): HeightFragment {
            return HeightFragment().apply {
                arguments = Bundle().apply {
                    putInt("question_index", index)
                }
            }
        }
    }
}
