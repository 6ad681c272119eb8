/*
 * Shows an onboarding question where the user picks one of three fitness levels on a slider,
 * updating a title, subtitle, image and three timeline dots as the thumb moves. Dragging only
 * refreshes the display; releasing the thumb saves the answer through the view model and animates
 * the slider to the nearest whole value. The image set depends on the gender already stored in the
 * view model and must be loaded before any image is shown. Views are hidden on onPause and faded
 * back in on onResume with staggered delayed posts, whose summed delay also times the host's
 * continue button.
 */
package app.questions

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.google.android.material.slider.Slider
import com.google.android.material.slider.b_2

import app.images.ImageSets
import app.logging.Logger
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import constants.PreferenceKeys
import app.ui.binding.SliderLayoutBinding

import kotlin.math.roundToInt
import dalsavia.com.weltelix.R

class OptionSliderFragment : QuestionFragment() {

    private var _binding: SliderLayoutBinding? = null
    private val binding get() = _binding!!

    private var listener: OnboardingHost? = null
    private var vibrationListener: HapticFeedbackListener? = null

    /**
     * Index i of labels, altLabels and optionImages describes the same level, so the slider's
     * rounded value has to stay within 0..2.
     */
    private val labels by lazy {
        listOf(
            getString(R.string.level_beginner),
            getString(R.string.level_intermediate),
            getString(R.string.level_advanced)
        )
    }

    private val altLabels by lazy {
        listOf(
            getString(R.string.level_beginner_alt),
            getString(R.string.level_intermediate_alt),
            getString(R.string.level_advanced_alt)
        )
    }

    private lateinit var optionImages: List<Int>
    private var selectedIndex = 0
    /**
     * Previous rounded position, kept so a vibration fires only when the thumb crosses into
     * another level rather than on every value change.
     */
    private var lastIndex = 0
    private lateinit var selectedOption: String

    private lateinit var dots: List<View>
    private var animationDelay: Long = 0L
    private var firstAnimation = true

    private val delayMillis = PreferenceKeys.ANIMATION_START_DELAY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // labels reads string resources, so it is first touched here, once the fragment is
        // attached to a context.
        selectedOption = labels[selectedIndex]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SliderLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = activity as? OnboardingHost
        vibrationListener = activity as? HapticFeedbackListener

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.valueSlider.setTickVisible(true)

        dots = listOf(
            binding.dividerOne, binding.dividerTwo, binding.dividerThree
        )

        // Must run before showOptionImage and the slider listeners, since all of them index into
        // optionImages.
        loadOptionImages()
        showOptionImage(0)
        // Records the first level as the default answer with code 1, matching the selectedIndex +
        // 1 numbering used on release.
        viewModel.saveAnswer(questionIndex, 2, 1, labels[0])

        binding.valueSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                // A drag at 1.6 rounds to 2 and shows the third label, subtitle and image.
                selectedIndex = value.roundToInt()
                selectedOption = labels[selectedIndex]
                binding.titleText.text = selectedOption
                binding.subtitleText.text = altLabels[selectedIndex]
                binding.iconImage.setImageResource(optionImages[selectedIndex])

                if (lastIndex != selectedIndex) {
                    vibrationListener?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS)
                }

                lastIndex = selectedIndex
                updateDots(value)
            }
        }
        // On release the answer is saved and the slider snaps to the nearest option
        binding.valueSlider.addOnSliderTouchListener(object : b_2 {
            override fun onStartTrackingTouch(slider: Slider) {}

            override fun onStopTrackingTouch(slider: Slider) {
                // Nearest whole value, so a release at 1.4 gives target 1.0 and index 1.
                val target = slider.value.roundToInt().toFloat()

                selectedIndex = target.roundToInt()
                selectedOption = labels[selectedIndex]
                binding.titleText.text = selectedOption
                binding.subtitleText.text = altLabels[selectedIndex]
                binding.iconImage.setImageResource(optionImages[selectedIndex])

                // The stored code is one-based, so index 1 is saved as 2.
                viewModel.saveAnswer(
                    questionIndex,
                    2,
                    selectedIndex + 1,
                    selectedOption
                )

                val startFrom = slider.value
                // Moves the thumb from where it was released to the target over 150 ms instead of
                // jumping there.
                val animator = ValueAnimator.ofFloat(startFrom, target).apply {
                    duration = 150L
                    interpolator = LinearInterpolator()
                    addUpdateListener { slider.value = it.animatedValue as Float }
                }
                animator.start()

                updateDots(slider.value)
            }

            // a and b forward to the named callbacks by casting their argument to Slider.
            override fun a(slider: Any) {
                onStartTrackingTouch(slider as Slider)
            }

            override fun b(slider: Any) {
                onStopTrackingTouch(slider as Slider)
            }
        })
    }

    private fun loadOptionImages() {
        // Any gender other than "male" in any letter case, null included, selects the female image
        // set.
        optionImages = if (viewModel.gender?.lowercase() == "male".lowercase()) {
            ImageSets.DEFAULT.maleImages()
        } else {
            ImageSets.DEFAULT.femaleImages()
        }
    }

    private fun showOptionImage(optionId: Int) {
        binding.iconImage.setImageResource(optionImages[optionId])
    }

    private fun updateDots(value: Float) {
        // Dot i is active when i <= value, so 0.5 lights dot 0 only, while 1.0 or 1.4 light dots 0
        // and 1.
        dots.forEachIndexed { index, dot ->
            dot.background = if (index <= value) {
                ContextCompat.getDrawable(requireContext(), R.drawable.views_timeline_circle_active)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.views_timeline_circle_inactive)
            }
        }
    }

    companion object {
        fun create(index: Int): OptionSliderFragment {
            return OptionSliderFragment().apply {
                arguments = Bundle().apply {
                    // The framework keeps fragment arguments when it recreates the fragment, so
                    // the question index is not lost.
                    putInt("question_index", index)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        firstAnimation = false
        listener?.setHeader(
            getString(R.string.onboarding_title_fitness_level),
            getString(R.string.onboarding_sub_title_fitness_level)
        )
        listener?.setCurrentQuestion(questionIndex)
        binding.rootLayout.alpha = 1f
        startEntranceAnimations()
        // Enabled only when the view model already holds a non-empty fitness level.
        listener?.setContinueEnabled(viewModel.fitnessLevel?.isNotEmpty() == true)
        // Reads the animationDelay total that startEntranceAnimations has just set.
        listener?.showContinueButton(true, animationDelay + PreferenceKeys.ONBOARDING_ANIMATION_CONTINUE_BUTTON_DELAY)
    }

    override fun onPause() {
        super.onPause()
        vibrationListener?.cancelVibration()
        // Hides the views so each return to the page replays the fade-in from invisible.
        alphaZero()
        Logger.log("${questionIndex}. quesCheck fitness level -> ${viewModel.fitnessLevel}")
    }

    private fun alphaZero() {
        binding.iconImage.alpha = 0f
        binding.titleText.alpha = 0f
        binding.subtitleText.alpha = 0f
        binding.valueSlider.alpha = 0f
        binding.rootLayout.alpha = 0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun startEntranceAnimations() {
        // Sets the start offsets that the posts below animate back to zero.
        alphaZeroTranslationY()

        // Schedule with D = delayMillis: image at D, title at D + 200, subtitle at D + 300, slider
        // and content together at D + 450, and animationDelay ends at D + 600.
        Handler(Looper.getMainLooper()).postDelayed({
            // Skips the animation if the view was destroyed before the delay elapsed, because
            // binding would throw then.
            if (_binding == null) return@postDelayed
            binding.iconImage.animate().alpha(1f).translationY(0f).setDuration(300).setInterpolator(
                DecelerateInterpolator()).start()
        }, delayMillis)
        animationDelay = delayMillis + 200

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding == null) return@postDelayed
            binding.titleText.animate().alpha(1f).translationY(0f).setDuration(300).setInterpolator(
                DecelerateInterpolator()).start()
        }, animationDelay)
        animationDelay += 100

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding == null) return@postDelayed
            binding.subtitleText.animate().alpha(1f).translationY(0f).setDuration(300).setInterpolator(
                DecelerateInterpolator()).start()
        }, animationDelay)
        animationDelay += 150

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding == null) return@postDelayed
            binding.valueSlider.animate().alpha(1f).translationY(0f).setDuration(150).setInterpolator(
                DecelerateInterpolator()).start()
        }, animationDelay)

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding == null) return@postDelayed
            binding.contentLayout.animate().alpha(1f).translationY(0f).setDuration(150).setInterpolator(
                DecelerateInterpolator()).start()
        }, animationDelay)
        animationDelay += 150
    }

    /**
     * Offsets are larger for the upper views (60 for image and title, 20 for slider and content),
     * so they travel further while fading in.
     */
    private fun alphaZeroTranslationY() {
        binding.iconImage.alpha = 0f
        binding.titleText.alpha = 0f
        binding.subtitleText.alpha = 0f
        binding.valueSlider.alpha = 0f
        binding.contentLayout.alpha = 0f

        binding.iconImage.translationY = 60f
        binding.titleText.translationY = 60f
        binding.subtitleText.translationY = 40f
        binding.valueSlider.translationY = 20f
        binding.contentLayout.translationY = 20f
    }
}
