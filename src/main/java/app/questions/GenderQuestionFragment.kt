/*
 * Shows a gender question with two image-and-label rows and a separate button, slides them in when
 * the view is created, and turns the first accepted tap into a saved answer. Every tap goes
 * through selectGender, which restyles the views, saves the tapped view's tag through
 * viewModel.saveAnswer, sets the host's header avatar and asks the host to move on. The
 * selectionLocked flag is the shared gate: it starts closed, opens in onResume and closes again on
 * the first accepted tap.
 */
package app.questions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.ui.binding.PanelBaseBinding
import constants.PreferenceKeys
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import app.logging.Logger
import dalsavia.com.weltelix.R

class GenderQuestionFragment : QuestionFragment() {

    private var _binding: PanelBaseBinding? = null
    /**
     * Non-null accessor for _binding that throws between onDestroyView and the next onCreateView,
     * which is why the posted callbacks test _binding instead.
     */
    private val binding get() = _binding!!
    private var listener: OnboardingHost? = null
    private var vibrationListener: HapticFeedbackListener? = null

    // Prevent rapid repeated taps
    private var selectionLocked = true
    /**
     * Base offset in milliseconds for the row reveals; the third row waits 400 ms longer.
     */
    private val delay = PreferenceKeys.ANIMATION_DELAY

    companion object {
        private const val SELECTION_TYPE = 1
        fun newInstance(questionIndex: Int): GenderQuestionFragment =
            GenderQuestionFragment().apply {
                arguments = Bundle().apply { putInt("question_index", questionIndex) }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PanelBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe casts leave these null when the activity lacks the interface, and every host call
        // below is then skipped.
        listener = activity as? OnboardingHost
        vibrationListener = activity as? HapticFeedbackListener

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Handle user taps for gender
        binding.rightImage.setOnClickListener { onMaleCardClicked(it) }
        binding.leftImage.setOnClickListener { onFemaleCardClicked(it) }
        // Labels follow their rows: subtitleText pairs with rightImage as male, and titleText
        // pairs with leftImage as female.
        binding.subtitleText.setOnClickListener { onMaleLabelClicked(it) }
        binding.titleText.setOnClickListener { onFemaleLabelClicked(it) }
        binding.actionButton.setOnClickListener { onOthersClicked(it) }

        // Animate card visibility
        startSecondRowAnimation()
        // Each start call hides its views at once and posts the reveal; the first two rows share
        // the same delay, so their call order does not change the timing.
        startFirstRowAnimation()
        startThirdRowAnimation()

        notifyReady()
    }

    private fun notifyReady() {
        listener?.setBackEnabled(true)
    }

    /** ---------------- Click Handlers ---------------- */

    private fun onMaleCardClicked(view: View) = selectGender("male")
    private fun onFemaleCardClicked(view: View) = selectGender("female")
    private fun onMaleLabelClicked(view: View) = selectGender("male")
    private fun onFemaleLabelClicked(view: View) = selectGender("female")
    private fun onOthersClicked(view: View) = selectGender("others")

    // Handle gender selection and update UI state
    private fun selectGender(gender: String) {
        // Closed from construction until onResume and again after the first accepted tap, so early
        // taps and repeat taps are dropped until the fragment resumes.
        if (selectionLocked) return
        selectionLocked = true // Lock to prevent repeated input

        vibrationListener?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS.toLong())

        // Reset all visuals to default
        binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_grey))
        binding.rightImage.alpha = 0.5f
        binding.boltMale.visibility = View.GONE

        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.main_grey))
        binding.leftImage.alpha = 0.5f
        binding.boltFemale.visibility = View.GONE

        binding.actionButton.isSelected = false

        // Highlights only the chosen option and returns that view's tag as text, which becomes the
        // saved answer; for example "female" restores leftImage to full alpha, whitens titleText,
        // pops boltFemale and yields leftImage's tag.
        val tag = when (gender.lowercase()) {
            "male" -> {
                binding.rightImage.alpha = 1.0f
                binding.subtitleText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white_color)
                )
                showBoltAnimation(binding.boltMale)
                binding.rightImage.tag.toString()
            }

            "female" -> {
                binding.leftImage.alpha = 1.0f
                binding.titleText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white_color)
                )
                showBoltAnimation(binding.boltFemale)
                binding.leftImage.tag.toString()
            }

            "others" -> {
                binding.actionButton.isSelected = true
                binding.actionButton.tag.toString()
            }

            else -> ""
        }

        // Record selection
        viewModel.saveAnswer(questionIndex, SELECTION_TYPE, -1, tag)

        // The avatar follows what the view model now reports, not the tapped string: only a
        // reported value of male, in any letter case, picks the male avatar, while female, others
        // or null pick header_avatar_other.
        listener?.setGenderResource(
            if (viewModel.selectedGender()?.lowercase() == "male")
                R.mipmap.header_avatar_male
            else
                R.mipmap.header_avatar_other
        )
        // Advances right after saving; the lock stays closed, so a second tap during the
        // transition cannot save again.
        listener?.onNextClicked()
    }

    /** ---------------- Animations ---------------- */

    // Shows a quick "pop" animation for the selected icon
    private fun showBoltAnimation(bolt: ImageView) {
        bolt.visibility = View.VISIBLE
        bolt.alpha = 0f
        bolt.rotation = -45f
        bolt.scaleX = 0.3f
        bolt.scaleY = 0.3f

        // Returns to the neutral pose in 200 ms; the overshoot makes scale and rotation briefly
        // pass their targets before settling.
        bolt.animate()
            .alpha(1f)
            .rotation(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(200L)
            .setInterpolator(OvershootInterpolator())
            .start()
    }

    private fun startFirstRowAnimation() {
        // Hide left image and title
        binding.leftImage.alpha = 0f
        binding.titleText.alpha = 0f

        // Slide left image in from right, title in from farther right
        binding.leftImage.translationX = 30f
        binding.titleText.translationX = 120f

        // This post is never cancelled, so the check is what stops the reveal from touching a
        // destroyed view.
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) animateFirstRow()
        }, delay)
    }

    /**
     * Both animations start together, but the image takes 1000 ms and the title 200 ms, so the
     * label lands while the image is still easing in.
     */
    private fun animateFirstRow() {
        binding.leftImage.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(1000L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.titleText.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(200L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun startSecondRowAnimation() {
        // Hide right image and subtitle
        binding.rightImage.alpha = 0f
        binding.subtitleText.alpha = 0f

        // Slide right image in from left, subtitle in from farther left
        binding.rightImage.translationX = -30f
        binding.subtitleText.translationX = -120f

        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) animateSecondRow()
        }, delay)
    }

    private fun animateSecondRow() {
        binding.rightImage.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(1000L)
            .setInterpolator(DecelerateInterpolator())
            .start()

        binding.subtitleText.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(200L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun startThirdRowAnimation() {
        // Hide the "others" option initially
        binding.actionButton.alpha = 0f
        binding.actionButton.translationY = 100f // Start below

        // Starts at delay + 400 and lasts 200 ms, so with a delay D the button settles at D + 600,
        // before the images finish at D + 1000.
        Handler(Looper.getMainLooper()).postDelayed({
            if (_binding != null) animateThirdRow()
        }, delay + 400)
    }

    private fun animateThirdRow() {
        binding.actionButton.animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /** ---------------- Lifecycle ---------------- */

    override fun onPause() {
        super.onPause()
        vibrationListener?.cancelVibration()
        Logger.log("$questionIndex. quesCheck gender -> ${viewModel.selectedGender()}")
    }

    override fun onResume() {
        super.onResume()
        // Opens the tap gate each time the fragment resumes, including after a selection has
        // closed it.
        selectionLocked = false

        listener?.setHeader(
            getString(R.string.gender_question_title),
            getString(R.string.gender_question_message)
        )

        listener?.showContinueButton(false, 0L)

        listener?.setCurrentQuestion(questionIndex)

        // Continue is enabled only when a non-empty gender is already saved, for example when the
        // user returns to this question.
        listener?.setContinueEnabled(!viewModel.selectedGender().isNullOrEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view; any reveals still posted then find _binding null and skip.
        _binding = null
    }
}
