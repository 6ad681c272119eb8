/*
 * Asks where the user trains: home, gym or both, chosen by tapping an image or its label, and each
 * tap also toggles a bolt marker. Every toggle saves question type 9 as "home" (id 1), "gym" (id
 * 2), "both" (id 3) or an empty value (id 0). It also shows or hides the host's continue button.
 * Images depend on the stored gender. After onPause hides the views, each resume slides both
 * sections in through one shared handler, restores the bolts matching the stored location, and
 * times the continue button from that.
 */
package app.questions

import constants.PreferenceKeys
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import images.LocationImages
import animation.ViewAnimations
import app.ui.binding.ImageGridBinding
import app.logging.Logger

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import dalsavia.com.weltelix.R

class WorkoutLocationFragment : QuestionFragment() {

    private var _binding: ImageGridBinding? = null
    private val binding get() = _binding!!

    /**
     * Index 0 is the home image and index 1 the gym image; filled in onViewCreated, which runs
     * before onResume reads it.
     */
    private lateinit var optionImages: List<Int>

    private var listener: OnboardingHost? = null
    private var haptics: HapticFeedbackListener? = null

    /**
     * Option ids taken from view tags (1 home, 2 gym) plus the matching label words; toggleOption
     * changes both sets together.
     */
    private val selectedIds = mutableSetOf<Int>()
    private val selectedLabels = mutableSetOf<String>()

    /**
     * Selection count before the latest tap, used to show the continue button only on the first
     * pick.
     */
    private var previousCount = 0

    /**
     * Delay until the home section finishes entering; updateContinueButton adds the button delay
     * to it.
     */
    private var animationDelay = 0L
    private var firstLaunch = true

    private val delay = PreferenceKeys.ONBOARDING_ANIMATION_DELAY
    private val animationDuration = 400L

    /**
     * A single handler carries every entry animation, so onDestroyView can cancel all pending
     * callbacks at once.
     */
    private val animationHandler = Handler(Looper.getMainLooper())

    companion object {
        fun newInstance(index: Int): WorkoutLocationFragment {
            return WorkoutLocationFragment().apply {
                arguments = Bundle().apply {
                    putInt("question_index", index)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ImageGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling first keeps queued animations from reaching the binding after it becomes
        // null.
        animationHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        haptics?.cancelVibration()
        // Bolts are hidden too; on resume they fade back only if the stored location includes
        // them.
        binding.homeImg.alpha = 0f
        binding.textTwo.alpha = 0f
        binding.homeBolt.alpha = 0f
        binding.gymImg.alpha = 0f
        binding.gymLbl.alpha = 0f
        binding.gymBolt.alpha = 0f
        binding.rootLayout.alpha = 0f
    }

    override fun onResume() {
        super.onResume()

        firstLaunch = false

        listener?.setHeader(getString(R.string.onboarding_workout_location_main_title), getString(R.string.workout_location))
        listener?.setCurrentQuestion(questionIndex = getCurrentQuestionPosition())

        binding.homeImg.setImageResource(optionImages[0])
        binding.gymImg.setImageResource(optionImages[1])

        binding.rootLayout.alpha = 1f

        startAnimations()

        // The stored location decides whether continue is enabled, not the selection sets, which
        // start empty for each new fragment instance.
        val hasInputValue = !afViewModel.getTrainLocation().isNullOrEmpty()
        listener?.setContinueEnabled(hasInputValue)

        // Runs after startAnimations so animationDelay already holds the home section's length.
        updateContinueButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listener = activity as? OnboardingHost
        haptics = activity as? HapticFeedbackListener

        binding.viewModel = afViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Must come before onResume, which reads optionImages.
        loadOptionImages()
        setupClickListeners()
    }

    private fun startAnimations() {
        animateHomeSection()
        animateIconsIn()
    }

    /**
     * The gym image and label rise from 150 px below while the home items drop from 150 px above,
     * all posted at the same delay, so both sections move together.
     */
    private fun animateIconsIn() {
        val animImg = binding.gymImg
        val animLbl = binding.gymLbl

        animImg.alpha = 0f
        animLbl.alpha = 0f
        animImg.translationY = 150f
        animLbl.translationY = 150f

        animationHandler.postDelayed({ animateImageIn(animImg, this) }, delay)
        animationHandler.postDelayed({ animateLabelIn(animLbl, this) }, delay)

        val selection = afViewModel.getTrainLocation()
        // The gym bolt animates only when the stored location is "gym" or "both"; otherwise it
        // keeps the zero alpha set in onPause.
        if (selection != "gym" && selection != "both") return

        binding.gymBolt.translationY = 150f

        animationHandler.postDelayed({ animateGymBoltIn() }, delay)
    }

    /**
     * Both helpers read the duration through the passed fragment, which every caller passes as
     * this same instance.
     */
    private fun animateImageIn(img: ImageView, frag: WorkoutLocationFragment) {
        img.animate().alpha(1f).translationY(0f).setDuration(frag.animationDuration).setInterpolator(DecelerateInterpolator()).start()
    }

    private fun animateLabelIn(lbl: TextView, frag: WorkoutLocationFragment) {
        lbl.animate().alpha(1f).translationY(0f).setDuration(frag.animationDuration).setInterpolator(DecelerateInterpolator()).start()
    }

    private fun animateGymBoltIn() {
        binding.gymBolt.animate().alpha(1f).translationY(0f).setDuration(animationDuration).setInterpolator(DecelerateInterpolator()).start()
    }

    private fun animateHomeSection() {
        binding.homeImg.alpha = 0f
        binding.textTwo.alpha = 0f

        binding.homeImg.translationY = -150f
        binding.textTwo.translationY = -150f

        // Reset on each call so the delay does not grow across resumes.
        animationDelay = delay

        animationHandler.postDelayed({ animateHomeImageIn() }, animationDelay)
        animationHandler.postDelayed({ animateHomeLabelIn() }, animationDelay)

        val isHomeSelected = afViewModel.getTrainLocation()
        if (isHomeSelected != "home" && isHomeSelected != "both") return

        val bolt = binding.homeBolt
        bolt.translationY = -150f
        animationHandler.postDelayed({ animateHomeBoltIn() }, animationDelay)
        // Only a selected home bolt extends the delay: with home or both stored, the button waits
        // delay + 400 ms plus its own delay, otherwise delay plus its own delay.
        animationDelay += animationDuration
    }

    private fun animateHomeImageIn() {
        binding.homeImg.animate().alpha(1f).translationY(0f).setDuration(animationDuration).setInterpolator(DecelerateInterpolator()).start()
    }

    private fun animateHomeLabelIn() {
        binding.textTwo.animate().alpha(1f).translationY(0f).setDuration(animationDuration).setInterpolator(DecelerateInterpolator()).start()
    }

    private fun animateHomeBoltIn() {
        binding.homeBolt.animate().alpha(1f).translationY(0f).setDuration(animationDuration).setInterpolator(DecelerateInterpolator()).start()
    }

    private fun loadOptionImages() {
        // Case-insensitive match; a null or any other gender picks the female images.
        val isMaleGender = afViewModel.gender?.lowercase() == "male".lowercase()
        optionImages = if (isMaleGender) LocationImages.male() else LocationImages.female()
    }

    private fun toggleOption(optionImage: ImageView) {
        // The tag must hold an integer string; 1 and 2 are the ids handled below.
        val id = optionImage.tag.toString().toInt()
        previousCount = selectedIds.size

        if (id in selectedIds) {
            selectedIds.remove(id)
            when (id) {
                1 -> {
                    selectedLabels.remove("home")
                    binding.textTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_darker))
                }
                2 -> {
                    selectedLabels.remove("gym")
                    binding.gymLbl.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_darker))
                }
            }
        } else {
            selectedIds.add(id)
            when (id) {
                1 -> {
                    selectedLabels.add("home")
                    binding.textTwo.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                }
                2 -> {
                    selectedLabels.add("gym")
                    binding.gymLbl.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
                }
            }
        }

        // Example: with home already picked, tapping gym gives ids {1, 2} and "both"; tapping home
        // again leaves {2} and "gym".
        val workoutLocation = when (selectedIds.size) {
            1 -> selectedLabels.first()
            2 -> "both"
            else -> ""
        }

        // Clearing every option saves an empty location, hides the button and returns.
        if (workoutLocation.isEmpty()) {
            afViewModel.saveAnswer(getCurrentQuestionPosition(), 9, 0, workoutLocation)
            listener?.showContinueButton(isTrue = false, afterDelay = 0L)
            return
        }

        // Both selected maps to id 3, otherwise the single remaining id.
        val selectedId = if (selectedIds.size == 2) 3 else (selectedIds.firstOrNull() ?: 0)

        afViewModel.saveAnswer(getCurrentQuestionPosition(), 9, selectedId, workoutLocation)
        Logger.log("${getCurrentQuestionPosition()}. quesCheck train location -> ${afViewModel.getTrainLocation()}")

        haptics?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS.toLong())

        // The button is shown only when going from no selection to one; moving between one and two
        // selections leaves it as it is.
        when {
            selectedId == 0 -> listener?.showContinueButton(isTrue = false, afterDelay = 0L)
            previousCount == 0 && selectedIds.size == 1 -> listener?.showContinueButton(isTrue = true, afterDelay = 0L)
        }

        previousCount = selectedIds.size
    }

    private fun setupClickListeners() {
        // The image and the label of one option both toggle it; the label handlers pass the image
        // so toggleOption reads the image's tag.
        binding.homeImg.setOnClickListener { onHomeBoltClick(it) }
        binding.gymImg.setOnClickListener { onGymBoltClick(it) }

        binding.textTwo.setOnClickListener { onHomeLabelClick(it) }
        binding.gymLbl.setOnClickListener { onGymImageClick(it) }

    }

    private fun onHomeBoltClick(view: View) {
        // Flips the bolt's visibility on each tap, matching the selection toggle that follows.
        if (binding.homeBolt.visibility == View.GONE) {
            ViewAnimations.reveal(binding.homeBolt)
        } else {
            binding.homeBolt.visibility = View.GONE
        }
        this.toggleOption(view as ImageView)
    }

    private fun onGymBoltClick(view: View) {
        if (binding.gymBolt.visibility == View.GONE) {
            ViewAnimations.reveal(binding.gymBolt)
        } else {
            binding.gymBolt.visibility = View.GONE
        }
        this.toggleOption(view as ImageView)
    }

    private fun onHomeLabelClick(view: View) {
        if (binding.homeBolt.visibility == View.GONE) {
            ViewAnimations.reveal(binding.homeBolt)
        } else {
            binding.homeBolt.visibility = View.GONE
        }
        this.toggleOption(binding.homeImg as ImageView)
    }

    private fun onGymImageClick(view: View) {
        if (binding.gymBolt.visibility == View.GONE) {
            ViewAnimations.reveal(binding.gymBolt)
        } else {
            binding.gymBolt.visibility = View.GONE
        }
        this.toggleOption(binding.gymImg as ImageView)
    }

    /**
     * An empty stored location hides the button at once; otherwise it appears after the entry
     * animation plus the button delay.
     */
    private fun updateContinueButton() {
        val location = afViewModel.getTrainLocation()

        if (location.isNullOrEmpty()) {
            listener?.showContinueButton(isTrue = false, afterDelay = 0L)
            return
        }

        listener?.showContinueButton(isTrue = true, afterDelay = animationDelay + PreferenceKeys.ONBOARDING_ANIMATION_CONTINUE_BUTTON_DELAY)
        Logger.log("quesCheck -> showContinueButton: $location")

    }

}
