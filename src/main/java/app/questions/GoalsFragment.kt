/*
 * Shows one onboarding question as four radio options whose labels depend on the stored gender,
 * slides the rows in one after another on every resume, and on the first accepted tap saves the
 * choice to the shared view model and asks the host activity to move on. The host and haptic
 * callbacks are taken from the activity in onViewCreated; when the activity does not implement
 * them they stay null and their calls are skipped. clickLocked links onResume and the click
 * handler so that only one answer is recorded per resume.
 */
package app.questions

import constants.PreferenceKeys
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import app.options.OptionSets
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RadioButton
import dalsavia.com.weltelix.R
import app.ui.binding.RadioOptionsBinding
import app.logging.Logger

class GoalsFragment : QuestionFragment() {

    private var _binding: RadioOptionsBinding? = null
    /**
     * Non-null access to _binding that throws before onCreateView or after onDestroyView, which is
     * why the delayed callbacks test _binding instead.
     */
    private val binding get() = _binding!!
    private lateinit var options: List<RadioButton>

    private var listener: OnboardingHost? = null
    private var vibrationListener: HapticFeedbackListener? = null
    /**
     * Starts locked, so taps before the first onResume only move the check mark; onResume unlocks
     * it and the first accepted tap locks it again.
     */
    private var clickLocked = true

    private val delay = PreferenceKeys.ANIMATION_DELAY

    companion object {
        fun newInstance(questionIndex: Int) = GoalsFragment().apply {
            arguments = Bundle().apply { putInt("question_index", questionIndex) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RadioOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        vibrationListener?.cancelVibration()
        // Everything is hidden on pause; onResume restores only the root and leaves
        // startEntranceAnimations to fade the rows back in.
        binding.layoutOne.alpha = 0f
        binding.layoutTwo.alpha = 0f
        binding.layoutThree.alpha = 0f
        binding.layoutFour.alpha = 0f
        binding.rootLayout.alpha = 0f
        Logger.log("$questionIndex. quesCheck goals -> ${viewModel.goals}")
    }

    override fun onResume() {
        super.onResume()
        clickLocked = false
        listener?.apply {
            setHeader(getString(R.string.question_header_18), getString(R.string.question_content_18))
            setCurrentQuestion(questionIndex)
        }
        binding.rootLayout.alpha = 1f
        startEntranceAnimations()
        // Continue is enabled only when a goals answer is already stored, for example when the
        // user comes back to this page.
        listener?.setContinueEnabled(!viewModel.goals.isNullOrEmpty())
        listener?.showContinueButton(false, 0L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener = activity as? OnboardingHost
        vibrationListener = activity as? HapticFeedbackListener
        binding.setListener(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        val gender = viewModel.gender?.lowercase()
        // A null gender fails the comparison, so the default texts are used; the match is
        // case-insensitive against "male".
        val optionTexts =
            if (gender == "Male".lowercase()) OptionSets.maleGoals() else OptionSets.defaultGoals()

        options = listOf(binding.radioOne, binding.radioTwo, binding.radioThree, binding.radioFour)
        // optionTexts needs at least four entries, because a shorter list throws on the index
        // access.
        options.forEachIndexed { i, opt ->
            opt.text = optionTexts[i]
            opt.setOnClickListener { onOptionClick(it) }
        }
    }

    private fun onOptionClick(view: View) = onOptionSelected(view as RadioButton)

    private fun onOptionSelected(selectedRadioButton: RadioButton) {
        // The check state changes even while locked, so a tapped button looks selected although no
        // answer is saved.
        updateCheckedState(selectedRadioButton)

        if (clickLocked) return
        clickLocked = true

        val goals = selectedRadioButton.text.toString()
        // The button's tag must hold an integer string, or toInt throws.
        viewModel.saveAnswer(questionIndex, 6, selectedRadioButton.tag.toString().toInt(), goals)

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

            layoutOne.translationX = 250f
            layoutTwo.translationX = 250f
            layoutThree.translationX = 250f
            layoutFour.translationX = 250f
        }

        // The rows start at delay, +200, +400 and +600 ms, and each animation lasts 200 ms, so
        // each row begins as the previous one ends and the last finishes at delay + 800 ms.
        // Nothing removes these posts, so each callback checks _binding and does nothing once
        // onDestroyView has cleared it.
        Handler(Looper.getMainLooper()).postDelayed({ if (_binding != null) slideInOption1() }, delay)
        Handler(Looper.getMainLooper()).postDelayed({ if (_binding != null) slideInOption2() }, delay + 200)
        Handler(Looper.getMainLooper()).postDelayed({ if (_binding != null) slideInOption3() }, delay + 400)
        Handler(Looper.getMainLooper()).postDelayed({ if (_binding != null) slideInOption4() }, delay + 600)
    }

    private fun slideInOption1() {
        // Fades the row in and moves it from 250 px to the right back to its layout position,
        // speeding up as it goes.
        binding.layoutOne.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun slideInOption2() {
        binding.layoutTwo.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun slideInOption3() {
        binding.layoutThree.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }

    private fun slideInOption4() {
        binding.layoutFour.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(200)
            .setInterpolator(AccelerateInterpolator())
            .start()
    }
}
