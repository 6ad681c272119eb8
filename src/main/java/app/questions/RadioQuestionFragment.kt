/*
 * Shows a four-option radio question, saves the first accepted tap and then asks the host to
 * advance. Each option's text and integer tag are saved through viewModel.saveAnswer under
 * SELECTION_TYPE. On every resume the options are hidden and then revealed one after another
 * through a shared handler. onPause cancels those posts and hides the views, so a posted reveal
 * never runs after the view is gone. selectionLocked gates taps: it stays closed until onResume
 * and closes again after one selection.
 */
package app.questions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RadioButton
import app.ui.binding.RadioGroupLayoutBinding
import constants.PreferenceKeys
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import app.logging.Logger
import dalsavia.com.weltelix.R

class RadioQuestionFragment : QuestionFragment() {

    private var _binding: RadioGroupLayoutBinding? = null
    private val binding get() = _binding!!
    private var listener: OnboardingHost? = null
    private var vibrationListener: HapticFeedbackListener? = null

    private var selectionLocked = true
    private val delay = PreferenceKeys.ANIMATION_DELAY
    /**
     * One handler carries all reveal posts, so onPause can cancel them with a single call.
     */
    private val animationHandler = Handler(Looper.getMainLooper())


    companion object {
        const val SELECTION_TYPE = 8
        fun newInstance(questionIndex: Int) = RadioQuestionFragment().apply {
            arguments = Bundle().apply { putInt("question_index", questionIndex) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = RadioGroupLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = activity as? OnboardingHost
        vibrationListener = activity as? HapticFeedbackListener

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        bindOptionClicks()
    }

    private fun bindOptionClicks() {
        listOf(
            binding.optionOne,
            binding.optionTwo,
            binding.optionThree,
            binding.optionFour
        ).forEach { radioButton ->
            radioButton.setOnClickListener { onOptionSelected(it as RadioButton) }
        }
    }

    private fun onOptionSelected(selectedRadioButton: RadioButton) {
        // Drops taps that arrive before onResume, and every tap after the first, until the
        // fragment resumes again.
        if (selectionLocked) return
        selectionLocked = true

        val answerText = selectedRadioButton.text.toString()
        // Each option's tag must be an integer string, because toInt throws otherwise; a tag of
        // "3" saves 3 with the button's label as the text.
        val answerValue = selectedRadioButton.tag.toString().toInt()

        viewModel.saveAnswer(questionIndex, SELECTION_TYPE, answerValue, answerText)

        vibrationListener?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS.toLong())
        // Vibrates and then advances; the lock stays closed, so no second answer is saved in
        // between.
        listener?.onNextClicked()
    }

    override fun onResume() {
        super.onResume()
        selectionLocked = false

        listener?.setHeader(
            getString(R.string.foolish_decision_title),
            getString(R.string.foolish_decision_desc)
        )

        listener?.setCurrentQuestion(questionIndex)

        // Undoes the root alpha that onPause set to 0 before the options animate back in.
        binding.rootLayout.alpha = 1f
        startEntranceAnimations()

        // Continue is enabled only if a focus area is already saved; the value logged below comes
        // from the same getter.
        listener?.setContinueEnabled(!viewModel.selectedFocusArea().isNullOrEmpty())

        listener?.showContinueButton(false, 0L)

        Logger.log("$questionIndex. quesCheck focus area -> ${viewModel.selectedFocusArea()}")

    }

    private fun startEntranceAnimations() {
        binding.optionOne.alpha = 0f
        binding.optionTwo.alpha = 0f
        binding.optionThree.alpha = 0f
        binding.optionFour.alpha = 0f

        binding.optionOne.translationX = 80f
        binding.optionTwo.translationX = 80f
        binding.optionThree.translationX = 80f
        binding.optionFour.translationX = 80f

        // The reveals are spaced 200 ms apart and each lasts 200 ms, so one option finishes as the
        // next starts; with a delay D the last option settles at D + 800.
        animationHandler.postDelayed({ animateOptionOne() }, delay)
        animationHandler.postDelayed({ animateOptionTwo() }, delay + 200)
        animationHandler.postDelayed({ animateOptionThree() }, delay + 400)
        animationHandler.postDelayed({ animateOptionFour() }, delay + 600)
    }

    private fun animateOptionOne() {
        binding.optionOne.animate().alpha(1f).translationX(0f).setDuration(200L)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    private fun animateOptionTwo() {
        binding.optionTwo.animate().alpha(1f).translationX(0f).setDuration(200L)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    private fun animateOptionThree() {
        binding.optionThree.animate().alpha(1f).translationX(0f).setDuration(200L)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    private fun animateOptionFour() {
        binding.optionFour.animate().alpha(1f).translationX(0f).setDuration(200L)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    override fun onPause() {
        super.onPause()
        vibrationListener?.cancelVibration()
        // Drops reveals that are still queued; since onPause runs before onDestroyView, the posted
        // lambdas, which read binding without a check, never run against a null binding.
        animationHandler.removeCallbacksAndMessages(null)

        // Reset for next trigger
        binding.optionOne.alpha = 0f
        binding.optionTwo.alpha = 0f
        binding.optionThree.alpha = 0f
        binding.optionFour.alpha = 0f
        binding.rootLayout.alpha = 0f
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
