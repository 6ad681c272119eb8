/*
 * Lets the user pick a weight on a wheel and switch between kg and lbs as one onboarding question,
 * saving a "weight unit" string through the shared view model. The wheel holds whole numbers
 * 30–400 for kg or 66–881 for lbs, and weightList mirrors the wheel's data so a selected position
 * maps back to a weight. The weight and unit fields are the shared state that wheel selections,
 * unit switches and each resume write back through reportWeight. onViewCreated fills weightList
 * and wires listeners before onResume positions the wheel, animates it in and shows the continue
 * button.
 */
package app.questions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import app.logging.Logger
import app.onboarding.HapticFeedbackListener
import app.onboarding.OnboardingHost
import constants.PreferenceKeys
import app.ui.binding.WheelPickerBinding
import com.zyyoona7.wheel.WheelView
import dalsavia.com.weltelix.R
import kotlin.math.ceil

/**
 * Onboarding question asking for the user's weight, picked on a wheel in kg or lbs.
 */
class WeightFragment : QuestionFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that span throws on
     * the !!.
     */
    private var _binding: WheelPickerBinding? = null
    private val binding get() = _binding!!
    private var onboardingHost: OnboardingHost? = null
    private var hapticFeedbackListener: HapticFeedbackListener? = null
    /**
     * Filled by populateWeightList; reading it before onViewCreated runs throws.
     */
    private lateinit var weightList: List<Int>
    /**
     * Must match the text shown on the kg and lbs views, since selectUnit copies the tapped view's
     * text into it.
     */
    private var unit = "kg"
    /**
     * Always in the current unit; replaced by the gender default on the first resume.
     */
    private var weight = 30
    private var isFirstResume = true
    private val delay = PreferenceKeys.ONBOARDING_ANIMATION_DELAY
    private var animationDelay = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WheelPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        onboardingHost?.apply {
            setHeader(getString(R.string.weight_question_title), getString(R.string.your_current_weight))
            setCurrentQuestion(questionIndex)
        }
        updateWheelPosition()
        isFirstResume = false
        // Saves the current weight and unit on every resume; updateWheelPosition moves the wheel
        // and sets weight to the default only on the first resume.
        reportWeight()
        binding.rootLayout.alpha = 1f
        startAnimations()
        onboardingHost?.setContinueEnabled(!viewModel.weightAnswer().isNullOrEmpty())
        // With delay D, the wheel animates at D, the unit container at D + 200 and the button at D
        // + 400 plus the continue delay.
        onboardingHost?.showContinueButton(
            true,
            animationDelay + PreferenceKeys.ONBOARDING_ANIMATION_CONTINUE_BUTTON_DELAY
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops any vibration still running when the question leaves the screen.
        hapticFeedbackListener?.cancelVibration()
        binding.wheelView.alpha = 0f
        binding.container.alpha = 0f
        binding.rootLayout.alpha = 0f
        Logger.log("$questionIndex. quesCheck weight -> ${viewModel.weightAnswer()}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onboardingHost = activity as? OnboardingHost
        hapticFeedbackListener = activity as? HapticFeedbackListener
        binding.apply {
            this.viewModel = this@WeightFragment.viewModel
            this.lifecycleOwner = viewLifecycleOwner
            weightKg.setOnClickListener { onKgClicked(it) }
            weightLbs.setOnClickListener { onLbsClicked(it) }
        }
        populateWeightList()
        // The position indexes weightList, which is the same list given to the wheel in
        // populateWeightList, so the two stay aligned.
        binding.wheelView.setOnItemSelectedListener(object : m7.b_2 {
            override fun a(wheelView: WheelView, adapter: k7.a_2, position: Int) {
                weight = weightList[position]
                reportWeight()
                hapticFeedbackListener?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS.toLong())
            }
        })
        // Vibrates on every position change while scrolling, not only on the final selection.
        binding.wheelView.setOnItemPositionChangedListener(object : m7.a_2 {
            override fun a(wheelView: WheelView, oldPosition: Int, newPosition: Int) {
                hapticFeedbackListener?.vibrate(PreferenceKeys.VIBRATION_DURATION_IN_SECONDS.toLong())
            }
        })
    }

    private fun startAnimations() {
        binding.wheelView.alpha = 0f
        binding.container.alpha = 0f
        binding.wheelView.alpha = 0f
        binding.container.alpha = 0f
        // The wheel grows horizontally from zero width, while the unit container slides in from 30
        // px to the right.
        binding.wheelView.scaleX = 0f
        binding.container.translationX = 30f
        animationDelay = delay
        // Each step checks _binding, since the view may be destroyed before the delay passes.
        Handler(Looper.getMainLooper()).postDelayed({ if (_binding != null) animateWeightKg() }, animationDelay)
        animationDelay += 200L
        Handler(Looper.getMainLooper()).postDelayed({ if (_binding != null) animateWeightLbs(200L) }, animationDelay)
        animationDelay += 200L
    }

    private fun animateWeightKg() {
        binding.wheelView.animate()
            .alpha(1f)
            .scaleX(1f)
            .setDuration(300L)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun animateWeightLbs(duration: Long) {
        binding.container.animate()
            .alpha(1f)
            .translationX(0f)
            .setDuration(duration)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /**
     * selectUnit takes the tapped view first, and that view becomes the selected unit.
     */
    private fun onKgClicked(view: View) {
        val weightKg = binding.weightKg
        val weightLbs = binding.weightLbs
        selectUnit(weightKg, weightLbs)
    }

    private fun onLbsClicked(view: View) {
        val weightLbs = binding.weightLbs
        val weightKg = binding.weightKg
        selectUnit(weightLbs, weightKg)
    }

    /**
     * The answer text is the weight and unit separated by a space, for example "177 lbs".
     */
    private fun reportWeight() {
        // Report both value and unit
        viewModel.saveAnswer(questionIndex, 4, -1, "$weight $unit")
    }

    /**
     * Kg and lbs use different selected and unselected drawables. Tapping the already selected
     * unit only repaints the views and does not convert or save.
     */
    private fun selectUnit(view1: TextView, view2: TextView) {
        val oldUnit = unit
        if (view1 === binding.weightKg) {
            view1.setBackgroundResource(R.drawable.selected_bg)
            view2.setBackgroundResource(R.drawable.unselected_bg)
        } else {
            view1.setBackgroundResource(R.drawable.selected_bg2)
            view2.setBackgroundResource(R.drawable.unselected_bg2)
        }
        unit = view1.text.toString()
        if (oldUnit != unit) {
            populateWeightList()
            // The current weight is still in the previous unit
            weight = if (unit == "kg") {
                ceil(lbsToKg(weight.toDouble())).toInt()
            } else {
                ceil(kgToLbs(weight.toDouble())).toInt()
            }
            // Keeps the converted value on the new wheel, for example 400 kg gives ceil(881.85) =
            // 882, which is clamped to 881.
            weight = weight.coerceIn(weightList.first(), weightList.last())
            // The list is a contiguous range and weight was just clamped into it, so indexOf finds
            // the value.
            binding.wheelView.B0(weightList.indexOf(weight))
            reportWeight()
        }
    }

    private fun kgToLbs(kg: Double): Double {
        return kg * 2.20462
    }

    private fun lbsToKg(lbs: Double): Double {
        return lbs / 2.20462
    }

    /**
     * Builds a local list with the same ranges as populateWeightList only to look up an index,
     * which equals the value minus the range start.
     */
    private fun updateWheelPosition() {
        val weightList = ArrayList<Int>()
        if (unit == "kg") {
            for (i in 30..400) {
                weightList.add(i)
            }
        } else {
            for (i in 66..881) {
                weightList.add(i)
            }
        }
        // Any gender other than "male" in any case, including null, gets the 60 default.
        val genderString = viewModel.genderAnswer()?.lowercase()
        val defaultWeight = if (genderString == "male") {
            80
        } else {
            60
        }
        // For example, in the kg list starting at 30, the male default 80 maps to index 50; later
        // resumes keep the user's current weight instead.
        val index = if (isFirstResume) weightList.indexOf(defaultWeight) else weightList.indexOf(weight)
        if (isFirstResume) weight = defaultWeight
        binding.wheelView.B0(index)
    }

    /**
     * Replaces both weightList and the wheel's data; runs once on view creation and again on every
     * unit change.
     */
    private fun populateWeightList() {
        val weightList = ArrayList<Int>()
        if (unit == "kg") {
            for (i in 30..400) {
                weightList.add(i)
            }
        } else {
            for (i in 66..881) {
                weightList.add(i)
            }
        }
        this.weightList = weightList
        binding.wheelView.setData(this.weightList)
    }

    companion object {
        /**
         * The index is stored in the arguments under "question_index".
         */
        fun newInstance(index: Int): WeightFragment {
            val fragment = WeightFragment()
            val args = Bundle()
            args.putInt("question_index", index)
            fragment.arguments = args
            return fragment
        }
    }
}
