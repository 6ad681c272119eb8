/*
 * Shows an onboarding question where the user picks an age from a scrolling wheel of 12 to 99,
 * stores the pick through the shared view model and plays haptic ticks while the wheel moves. The
 * view is inflated into a nullable binding in onCreateView and wired to the host activity and the
 * wheel callbacks in onViewCreated. It is faded in on every onResume and hidden again on onPause,
 * so the entrance animation replays each time the page comes back. The delayed animation posts and
 * the host's continue button both take their timing from animationDelay, which
 * startEntranceAnimation must fill in before showContinueButton reads it.
 */
package app.questions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import com.zyyoona7.wheel.WheelView

import app.logging.Logger
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import constants.PreferenceKeys
import app.ui.binding.AgeWheelBinding

import m7.b_2
import m7.a_2
import dalsavia.com.weltelix.R

class AgeWheelFragment : QuestionFragment() {

    private var _binding: AgeWheelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null then.
     */
    private val binding get() = _binding!!

    private var listener: OnboardingHost? = null
    private var vibrationListener: HapticFeedbackListener? = null

    private val delayMillis = PreferenceKeys.ANIMATION_START_DELAY

    private var animationDelay: Long = 0
    /**
     * Changed only by the wheel's selection callback, and this value is what sendAge stores.
     */
    private var selectedAge = 12

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AgeWheelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each cast yields null when the activity lacks that interface, and every later use goes
        // through ?. so the page still works without them.
        listener = activity as? OnboardingHost
        vibrationListener = activity as? HapticFeedbackListener
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Holds 88 labels with index 0 being "12", so position p maps to age p + 12 and "18" sits
        // at index 6.
        val ages = (12..99).map { it.toString() }
        binding.ageWheel.setData(ages)

        // Preselect age 18
        val index = ages.indexOf("18")
        if (index != -1) WheelView.B0(binding.ageWheel, index, false, 0, 6, null)

        binding.ageWheel.setOnItemSelectedListener(object : b_2 {
            override fun a(wheelView: WheelView, adapter: k7.a_2, position: Int) {
                // The position is looked up in the same list given to the wheel, so position 6
                // gives "18" and then the number 18.
                selectedAge = ages[position].toInt()
                sendAge()
                vibrationListener?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS)
            }
        })

        binding.ageWheel.setOnItemPositionChangedListener(object : a_2 {
            override fun a(wheelView: WheelView, position: Int, y: Int) {
                // Fires for each row the wheel passes while scrolling, giving one haptic tick per
                // row.
                vibrationListener?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        listener?.setHeader(
            getString(R.string.onboarding_title_age),
            getString(R.string.onboarding_sub_title_age)
        )
        listener?.setCurrentQuestion(questionIndex)
        binding.rootLayout.alpha = 1f
        startEntranceAnimation()
        // The button is enabled only when the view model already holds a non-empty age.
        listener?.setContinueEnabled(viewModel.age?.isNotEmpty() == true)

        // Uses the animationDelay left by startEntranceAnimation, so the button appears after both
        // the wheel and the label have begun animating.
        listener?.showContinueButton(
            true,
            animationDelay + PreferenceKeys.ONBOARDING_ANIMATION_CONTINUE_BUTTON_DELAY
        )
    }

    override fun onPause() {
        super.onPause()
        vibrationListener?.cancelVibration()
        // Hides the views so the next onResume starts its fade-in from invisible.
        alphaZeroAll()
        Logger.log("${questionIndex}. quesCheck age -> ${viewModel.age}")
    }

    private fun alphaZeroAll() {
        binding.ageWheel.alpha = 0f
        binding.ageLabel.alpha = 0f
        binding.rootLayout.alpha = 0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun sendAge() {
        // The age is stored as text, so age 18 is saved as "18".
        viewModel.saveAnswer(questionIndex, 3, -1, "$selectedAge")
    }

    private fun startEntranceAnimation() {
        binding.ageWheel.alpha = 0f
        binding.ageLabel.alpha = 0f

        binding.ageWheel.scaleX = 0f
        binding.ageLabel.translationX = 30f

        // Schedule: the wheel starts at delayMillis and the label 200 ms later, and animationDelay
        // ends at delayMillis + 400 for the continue button.
        animationDelay = delayMillis
        Handler(Looper.getMainLooper()).postDelayed({
            // The post can run after the view is gone; without this check binding would throw once
            // onDestroyView has cleared it.
            if (_binding == null) return@postDelayed
            binding.ageWheel.animate().alpha(1f).scaleX(1f).setDuration(300)
                .setInterpolator(DecelerateInterpolator()).start()
        }, animationDelay)
        animationDelay += 200
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding == null) return@postDelayed
            binding.ageLabel.animate().alpha(1f).translationX(0f).setDuration(200).setInterpolator(
                DecelerateInterpolator()).start()
        }, animationDelay)
        animationDelay += 200
    }

    companion object {
        fun create(index: Int): AgeWheelFragment {
            // The framework keeps fragment arguments across recreation, so the index survives
            // configuration changes.
            return AgeWheelFragment().apply {
                arguments = Bundle().apply {
                    putInt("question_index", index)
                }
            }
        }
    }
}
