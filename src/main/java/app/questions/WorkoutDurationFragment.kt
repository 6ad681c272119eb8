/*
 * Shows one onboarding question as four radio options whose labels are not set here, drops the
 * rows in one after another on each resume, and on the first accepted tap stores the answer
 * through the shared view model and asks the host activity to move on. Every entrance step goes
 * through a single main-thread Handler, which onDestroyView clears so that no pending slide-in
 * reaches a released binding. clickLocked is cleared in onResume and set again by the first
 * accepted tap, which allows one saved answer per resume.
 */
package app.questions

import constants.PreferenceKeys
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RadioButton
import dalsavia.com.weltelix.R
import app.ui.binding.RadioGroupBinding
import app.logging.Logger

class WorkoutDurationFragment : QuestionFragment() {

    private var _binding: RadioGroupBinding? = null
    /**
     * Throws if it is used outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var listener: OnboardingHost? = null
    private var vibrationListener: HapticFeedbackListener? = null
    private lateinit var options: List<RadioButton>

    /**
     * Locked until the first onResume, so taps made earlier only change which button is checked.
     */
    private var clickLocked = true

    private val delay = PreferenceKeys.ANIMATION_DELAY

    /**
     * One shared handler, so all pending slide-ins can be dropped at once in onDestroyView.
     */
    private val animationHandler = Handler(Looper.getMainLooper())

    companion object {
        fun newInstance(questionIndex: Int) = WorkoutDurationFragment().apply {
            arguments = Bundle().apply { putInt("question_index", questionIndex) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RadioGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending callbacks are removed before the binding is cleared; a slide-in that ran later
        // would throw through binding's !!.
        animationHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        vibrationListener?.cancelVibration()
        binding.layoutOne.alpha = 0f
        binding.layoutTwo.alpha = 0f
        binding.layoutThree.alpha = 0f
        binding.layoutFour.alpha = 0f
        // The root is hidden on pause and restored in onResume, where the rows are reset and
        // animated again.
        binding.rootLayout.alpha = 0f
        Logger.log("$questionIndex. quesCheck workout duration -> ${viewModel.workoutDuration}")
    }

    override fun onResume() {
        super.onResume()
        clickLocked = false
        listener?.apply {
            setHeader(getString(R.string.question_header_27), getString(R.string.question_content_27))
            setCurrentQuestion(questionIndex)
        }
        binding.rootLayout.alpha = 1f
        startEntranceAnimations()
        // Continue becomes enabled only once a workout duration answer is already stored.
        listener?.setContinueEnabled(!viewModel.workoutDuration.isNullOrEmpty())
        listener?.showContinueButton(false, 0L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = activity as? OnboardingHost
        vibrationListener = activity as? HapticFeedbackListener
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // Must run after the binding exists, because the option list is read from it.
        setupOptionListeners()
    }

    private fun setupOptionListeners() {
        options = listOf(binding.radioOne, binding.radioTwo, binding.radioThree, binding.radioFour)
        options.forEach { option -> option.setOnClickListener { onOptionClick(it) } }
    }

    private fun onOptionClick(view: View) = onOptionSelected(view as RadioButton)

    private fun onOptionSelected(selectedRadioButton: RadioButton) {
        // The check mark moves even when the lock rejects the tap, so the visual selection can
        // differ from the saved answer.
        updateCheckedState(selectedRadioButton)

        if (clickLocked) return
        clickLocked = true

        val workoutDuration = selectedRadioButton.text.toString()
        // The tag must parse as an integer, or toInt throws before anything is saved.
        viewModel.saveAnswer(
            questionIndex,
            7,
            selectedRadioButton.tag.toString().toInt(),
            workoutDuration
        )

        vibrationListener?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS)
        listener?.onNextClicked()
    }

    private fun updateCheckedState(radioButton: RadioButton) {
        options.forEach { radio ->
            val isSelected = radio.id == radioButton.id
            radio.isChecked = isSelected
        }
    }

    private fun startEntranceAnimations() {
        binding.apply {
            layoutOne.alpha = 0f
            layoutTwo.alpha = 0f
            layoutThree.alpha = 0f
            layoutFour.alpha = 0f

            // The rows start 80 px above their place and invisible, and the slide-ins bring them
            // down to 0.
            layoutOne.translationY = -80f
            layoutTwo.translationY = -80f
            layoutThree.translationY = -80f
            layoutFour.translationY = -80f
        }

        // The starts fall at delay, +200, +400 and +600 ms, and each animation lasts 200 ms, so
        // the rows arrive in sequence and the last settles at delay + 800 ms.
        animationHandler.postDelayed({ slideInOption1() }, delay)
        animationHandler.postDelayed({ slideInOption2() }, delay + 200)
        animationHandler.postDelayed({ slideInOption3() }, delay + 400)
        animationHandler.postDelayed({ slideInOption4() }, delay + 600)

    }

    private fun slideInOption1() {
        // The first row speeds up as it moves, while rows two to four slow down as they settle.
        binding.layoutOne.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun slideInOption2() {
        binding.layoutTwo.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun slideInOption3() {
        binding.layoutThree.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun slideInOption4() {
        binding.layoutFour.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}
