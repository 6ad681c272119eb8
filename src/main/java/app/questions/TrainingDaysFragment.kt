/*
 * Shows a slider question for how many days per week the user trains, with a large number, a unit
 * word and a descriptive label that follow the slider. When the view is created, the view model
 * receives a default answer of two days. After that it receives a new answer each time a drag
 * ends. On every resume the texts and slider start hidden and fade in one after another. The
 * host's continue button is scheduled to appear once that sequence ends.
 */
package app.questions

import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import constants.PreferenceKeys
import app.ui.binding.SliderPanelBinding
import app.logging.Logger

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import com.google.android.material.slider.Slider
import dalsavia.com.weltelix.R

class TrainingDaysFragment : QuestionFragment() {

    private var _binding: SliderPanelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this accessor throws.
     */
    private val binding get() = _binding!!

    private var listener: OnboardingHost? = null
    private var haptics: HapticFeedbackListener? = null

    /**
     * Total length of the entry sequence; startEntryAnimation rebuilds it and onResume reads it to
     * time the continue button.
     */
    private var animationDelay = 0L
    private var firstLaunch = true

    private val initialDelay = PreferenceKeys.ONBOARDING_ANIMATION_DELAY

    /**
     * Lazy so getString runs only once the fragment is attached; index 0 holds the two-day label.
     */
    private val optionLabels: List<String> by lazy { buildOptionLabels() }

    companion object {
        /**
         * Stores the question position under "question_index" in the arguments bundle.
         */
        fun newInstance(index: Int): TrainingDaysFragment {
            return TrainingDaysFragment().apply {
                arguments = Bundle().apply {
                    putInt("question_index", index)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SliderPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        haptics?.cancelVibration()
        // Hiding every view here lets the next onResume start the entry animation from an
        // invisible state instead of showing the old layout first.
        binding.titleText.alpha = 0f
        binding.labelText.alpha = 0f
        binding.subtitleText.alpha = 0f
        binding.slider.alpha = 0f
        binding.rootLayout.alpha = 0f
        Logger.log("${getCurrentQuestionPosition()}. quesCheck training days -> ${afViewModel.trainingDays}")
    }

    override fun onResume() {
        super.onResume()

        firstLaunch = false

        listener?.setHeader(getString(R.string.onboarding_workouts_per_week_main_title), getString(R.string.onboarding_input_weight_title))
        listener?.setCurrentQuestion(questionIndex = getCurrentQuestionPosition())

        binding.rootLayout.alpha = 1f
        // Must run before showContinueButton below, because it recomputes the animationDelay used
        // there.
        startEntryAnimation()

        // A null or empty trainingDays leaves the continue button disabled.
        val hasInputValue = !afViewModel.trainingDays.isNullOrEmpty()
        listener?.setContinueEnabled(hasInputValue)

        // Example: with the sequence ending at initialDelay + 750 ms, the button appears that long
        // after resume plus the button's own delay.
        listener?.showContinueButton(isTrue = true, afterDelay = animationDelay + PreferenceKeys.ONBOARDING_ANIMATION_CONTINUE_BUTTON_DELAY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = activity as? OnboardingHost
        haptics = activity as? HapticFeedbackListener

        binding.viewModel = afViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Runs before the change listener is attached, so setting the default never reaches
        // onSliderChanged.
        setupDefaultValue()
        binding.slider.addOnChangeListener(::onSliderChanged)

        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            // Answers are saved only when a drag ends, not on every step; the option id is days
            // plus four, so 3 days saves id 7.
            override fun onStopTrackingTouch(slider: Slider) {
                val workoutDays = slider.value.toInt()
                updateDisplay(workoutDays)

                afViewModel.saveAnswer(
                    questionIndex = getCurrentQuestionPosition(),
                    questionType = 10,
                    optionId = workoutDays + 4,
                    optionValue = workoutDays.toString()
                )
            }
        })
    }

    private fun animateValue() {
        binding.titleText.animate()
            .alpha(1f)
            .scaleX(1f)
            .setDuration(100)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun animateUnit() {
        binding.labelText.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(100)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun animateLabel() {
        binding.subtitleText.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(100)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun animateSlider(duration: Long) {
        binding.slider.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(duration)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    /**
     * Updates the texts and vibrates on each user-driven step; changes made from code are ignored.
     */
    private fun onSliderChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            val workoutDays = slider.value.toInt()
            updateDisplay(workoutDays)
            haptics?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS.toLong())
        }
    }

    private fun buildOptionLabels(): List<String> {
        return listOf(
            getString(R.string.onboarding_workouts_per_week_two),
            getString(R.string.onboarding_workouts_per_week_three),
            getString(R.string.onboarding_workouts_per_week_four),
            getString(R.string.onboarding_workouts_per_week_five),
            getString(R.string.onboarding_workouts_per_week_six),
            getString(R.string.onboarding_workouts_per_week_seven)
        )
    }

    private fun setupDefaultValue() {
        // Two is the lowest value optionLabels can show; it saves option id 6 with the value text
        // including the days unit.
        val defaultValue = 2

        binding.slider.value = defaultValue.toFloat()
        updateDisplay(defaultValue)
        afViewModel.saveAnswer(
            getCurrentQuestionPosition(), 10, defaultValue + 4, "${defaultValue} ${getString(R.string.days)}"
        )
    }

    private fun updateDisplay(value: Int) {
        // The singular unit is chosen only for values of 1 or less.
        val unitText = if (value > 1) getString(R.string.days) else getString(R.string.onboarding_day)

        binding.titleText.text = value.toString()
        binding.labelText.text = unitText
        // Value v reads entry v - 2 of the six labels (two to seven days), so v must lie in 2..7
        // or this throws IndexOutOfBoundsException.
        binding.subtitleText.text = optionLabels[value - 2]
    }

    /**
     * Timeline from initialDelay D: number at D, unit at D+250, label at D+500, slider at D+600
     * for 150 ms, leaving animationDelay at D+750.
     */
    private fun startEntryAnimation() {
        binding.titleText.alpha = 0f
        binding.labelText.alpha = 0f
        binding.subtitleText.alpha = 0f
        binding.slider.alpha = 0f
        binding.titleText.scaleX = 0f

        // The title grows from zero width while the unit, label and slider rise from offsets of
        // 20, 100 and 160 px.
        binding.labelText.translationY = 20f
        binding.subtitleText.translationY = 100f
        binding.slider.translationY = 160f


        animationDelay = initialDelay

        // Each callback checks _binding because the view may be destroyed before the delay runs.
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) animateValue()
        }, animationDelay)

        val step = 250L

        animationDelay += step

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) animateUnit()
        }, animationDelay)

        animationDelay += step

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) animateLabel()
        }, animationDelay)

        animationDelay += 100L

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) animateSlider(duration = 150L)
        }, animationDelay)

        animationDelay += 150L
    }

}
