/*
 * Runs the plan-building screen: an intro animation and a progress count to 100 while a workout
 * plan is generated from stored onboarding answers, then a profile summary, result rows and a
 * week-by-week exercise preview. A background thread started by playIntroAnimation raises progress
 * and holds at 90% until the planState observer set up in onResume reports success; progress and
 * responseReceived are the state it shares with the main thread. At 100% the thread saves the
 * plan, and after the exit animation showResults and showPlan run; composing PlanContent groups
 * the default plan into week cards via buildPreviewItems and preloads their images.
 * ImageLoadListener counts the loads into onImageLoaded, which composes PreviewContent, and
 * PreviewCard and ExerciseRowItem call back into this activity's composables.
 */
package dalsavia.com.weltelix.ui.paywall

import dalsavia.com.weltelix.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.MainScreenBinding
import enums.AppSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.Logger
import app.support.AppDataRepository
import app.support.ImageLoader
import app.support.MessageHelper
import app.repository.AppState
import app.viewmodel.AppViewModelFactory
import app.viewmodel.WorkoutPlanViewModel2 as WorkoutPlanViewModel
import dalsavia.com.weltelix.models.UiState
import dalsavia.com.weltelix.models.paywall.PlanPreviewItem
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlansResponse

class GetPlanActivity : AppCompatActivity() {

    // Profile data
    private lateinit var gender: String
    private lateinit var fitnessLevel: String
    /**
     * Holds newlines in place of spaces when the goal is longer than 11 characters; see
     * readIntentExtras.
     */
    private lateinit var fitnessGoal: String
    private lateinit var workoutDuration: String
    private lateinit var focusArea: String
    private lateinit var trainingLocation: String

    // Progress state
    private var planRequested = false
    /**
     * Percent from 0 to 100, raised only by the counting thread in playIntroAnimation and read on
     * the main thread to draw the bar and label.
     */
    private var progress = 0
    /**
     * Written on the main thread when the plan arrives and polled by the counting thread, so
     * Volatile makes the write visible there; it ends the 90% hold and slows steps from 40 to 70
     * ms.
     */
    @Volatile
    private var responseReceived = false
    /**
     * Makes the Glide preload run once per activity instance; preloadImages sets it, and later
     * calls go straight to the preview.
     */
    private var imagesRequested = false

    /**
     * Assigned on UiState.Success and read once progress reaches 100, to save and show the plan.
     */
    private lateinit var workoutPlanResponse: WorkoutPlansResponse

    // Data-binding and helpers
    private lateinit var binding: MainScreenBinding
    /**
     * Put in place of "360p" in every exercise image URL, both when preloading and when
     * displaying, so both build the same URL.
     */
    private val imageSuffix: String = "360st75"
    private val viewModel: WorkoutPlanViewModel by viewModels { createViewModelFactory() }

    // Handlers and runnables
    private var animationHandler = Handler(Looper.getMainLooper())
    /**
     * Main-looper handler through which the counting thread and onPlansLoaded touch the progress
     * views on the UI thread.
     */
    private val progressHandler = Handler(Looper.getMainLooper())

    /**
     * Pulses the header and footer images outward while fading them, then snaps each back to full
     * size and opacity on end; started from showResults and stopped in onDestroy.
     */
    private var progressRunnable: Runnable = object : Runnable {
        override fun run() {
            binding.headerImage.animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .alpha(0f)
                .setDuration(1000L)
                .withEndAction { resetHeaderImage() }
            binding.footerImage.animate()
                .scaleX(1.5f)
                .scaleY(1.5f)
                .alpha(0f)
                .setDuration(700L)
                .withEndAction { resetFooterImage() }
            // Reposting every 1500 ms leaves each pulse 500 ms or more to finish and reset before
            // the next one starts; a destroyed activity stops the pulse.
            if (!isDestroyed) animationHandler.postDelayed(this, 1500L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        imagesRequested = false
        readIntentExtras()
        // Also starts, after 1000 ms, the thread that counts progress and drives the rest of the
        // screen.
        playIntroAnimation()
    }

    override fun onResume() {
        super.onResume()
        AppState.getInstance().setScreen(AppSection.PAYWALL)
        // Runs on every resume: the first asks for a plan, later ones reuse the stored plan when
        // there is one.
        loadWorkoutPlans()
    }

    override fun onDestroy() {
        // Stops the pulse loop so no repost touches the binding after destruction.
        animationHandler.removeCallbacks(progressRunnable)
        super.onDestroy()
    }

    private fun resetHeaderImage() {
        binding.headerImage.setScaleX(1.0f)
        binding.headerImage.setScaleY(1.0f)
        binding.headerImage.setAlpha(1.0f)
    }

    private fun resetFooterImage() {
        binding.footerImage.setScaleX(1.0f)
        binding.footerImage.setScaleY(1.0f)
        binding.footerImage.setAlpha(1.0f)
    }

    /**
     * Lays out the preview title and one card per item with 16 dp between cards but none after the
     * last; three items get two spacers.
     */
    @Composable
    internal fun showPlanPreview(list: List<PlanPreviewItem>) {
        // Shuffled quotes, one per preview card
        val stringArray = resources.getStringArray(R.array.fitness_quotes)
        // Reshuffled on every composition; the array needs at least one quote per card, since
        // quotes[index] is read for each item.
        val quotes = stringArray.toList().shuffled()
        val modifier = Modifier
        val spacing = 16.dp
        Column(modifier = modifier) {
            Text(
                text = "Plan Preview",
                modifier = modifier.padding(bottom = spacing),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            list.forEachIndexed { index, item ->
                previewCard(item.title, quotes[index], item.exercises)
                if (index < list.size - 1) {
                    Spacer(modifier = Modifier.height(spacing))
                }
            }
        }
        fadeIn(binding.composeView, 100L)
    }

    private fun slideUp(view: View, delay: Long = 0L) {
        view.translationY = 100f
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).alpha(1f).setDuration(500L)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    /**
     * Replaces the compose content; composing PlanContent starts the preview build and image
     * preload.
     */
    private fun showPlan(response: WorkoutPlansResponse) {
        binding.composeView.setContent { PlanContent(response, this)() }
    }

    /**
     * Swaps the loader for the results and staggers the fades: lines at 0 and 200 ms, summary at
     * 400, results at 650, while the button bar slides up.
     */
    private fun showResults() {
        binding.loadingContainer.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        binding.btnContainer.visibility = View.VISIBLE
        fadeIn(binding.line1, 0L)
        fadeIn(binding.line2, 200L)
        setupSummary()
        setupResults()
        slideUp(binding.btnContainer)
        // Runs the first pulse at once; the runnable then reposts itself every 1500 ms.
        progressRunnable.run()
        binding.continueButton.setOnClickListener {
            startActivity(Intent(this, PaywallActivity::class.java))
        }
    }

    /**
     * Called from each image listener with the shared count; only the call where the count reaches
     * the total, such as 12 of 12, switches to Main, hides the status section and shows the
     * preview.
     */
    internal fun onImageLoaded(loadedImages: Int, totalImages: Int, items: List<PlanPreviewItem>) {
        if (loadedImages == totalImages) {
            CoroutineScope(Dispatchers.Main).launch {
                Logger.info("Finished loading all images")
                setLoadingState(false, "")
                binding.composeView.setContent {
                    PreviewContent(this@GetPlanActivity, items)()
                }
            }
        }
    }

    /**
     * Starts the view transparent and 30 px low, then after the given delay eases it up and in
     * over 600 ms.
     */
    private fun fadeIn(view: View, delay: Long) {
        view.alpha = 0f
        view.translationY = 30f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).translationY(0f).setStartDelay(delay).setDuration(600L)
            .setInterpolator(DecelerateInterpolator()).start()
    }

    private fun submitAnswers() {
        val request = AppDataRepository.getOnboardingAnswers(this)
        // The onboarding answers must already be stored; a null result throws here instead of
        // sending a request.
        viewModel.generatePlan(request!!)
    }

    private fun onPlansLoaded() {
        responseReceived = true
        // Waits a second off the main thread, then posts the current progress to the bar and label
        // through progressHandler.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000L)
            progressHandler.post {
                binding.progressIndicator.setProgress(progress)
                binding.progressText.text = "$progress%"
            }
        }
    }

    private fun readIntentExtras() {
        // Keys match those written by start; a missing extra falls back to the default after the
        // elvis operator.
        gender = intent.getStringExtra("gender") ?: "Male"
        val goal = intent.getStringExtra("fitness_goal") ?: "Get Toned"
        fitnessGoal = goal
        // Long goals are wrapped onto several lines
        if (goal.length > 11) {
            // Example: "Build Muscle" has 12 characters and becomes two lines, while "Lose Weight"
            // has 11 and the default "Get Toned" 9, so both stay on one line.
            fitnessGoal = fitnessGoal.replace(" ", "\n")
        }
        fitnessLevel = intent.getStringExtra("fitness_level") ?: "Beginner"
        workoutDuration = intent.getStringExtra("workout_duration") ?: "15-30 min"
        focusArea = intent.getStringExtra("focus_area") ?: "Full Body"
        trainingLocation = intent.getStringExtra("training_location") ?: "Home"
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return AppViewModelFactory(applicationContext)
    }

    /**
     * Preloads every exercise image once and leaves showing the preview to onImageLoaded; a repeat
     * call skips loading and shows the preview at once.
     */
    private fun preloadImages(
        context: GetPlanActivity,
        exercises: List<WorkoutPlanDetail>,
        items: List<PlanPreviewItem>
    ) {
        if (imagesRequested) {
            setLoadingState(false, "")
            binding.composeView.setContent { PreviewContent(this, items)() }
            return
        }
        imagesRequested = true
        // One-element array used as a counter that all listeners share by reference, so they add
        // to one total.
        val loadedImages = intArrayOf(0)
        for (exercise in exercises) {
            com.bumptech.glide.Glide.with(context)
                .load(exercise.exerciseImage.replace("360p", imageSuffix))
                .apply(com.bumptech.glide.request.RequestOptions.signatureOf(g3.d_2(exercise.exerciseLastUpdated)))
                .listener(ImageLoadListener(loadedImages, this, exercises, items))
                .preload()
        }
    }

    private fun loadWorkoutPlans() {
        val startTime = System.currentTimeMillis()
        // The hasObservers check registers the observer only once across resumes; that observer
        // keeps the startTime captured by the call that registered it.
        if (!viewModel.planState.hasObservers()) viewModel.planState.observe(this) { state ->
            when (state) {
                is UiState.Loading -> {}
                is UiState.Success -> {
                    onPlansLoaded()
                    Logger.debug("paywall image:: api call took " + (System.currentTimeMillis() - startTime) + "ms")
                    workoutPlanResponse = state.data as WorkoutPlansResponse
                }
                is UiState.Error -> {
                    Logger.debug("paywall image:: api call took " + (System.currentTimeMillis() - startTime) + "ms")
                    setLoadingState(false, "")
                    MessageHelper.showAlert(this, getString(R.string.plan_load_failed))
                }
                UiState.Idle -> {}
            }
        }
        // The first call on this instance sends the answers; later resumes try the plan stored by
        // the counting thread and resend only if none is stored.
        if (!planRequested) {
            planRequested = true
            submitAnswers()
        } else {
            val response = AppDataRepository.getWorkoutPlans(this)
            if (response == null) {
                submitAnswers()
                return
            }
            showPlan(response)
        }
    }

    // Keeps the status overlay aligned with the current scroll position
    private fun adjustHeaderMargin() {
        val params = binding.statusSection.root.layoutParams as ConstraintLayout.LayoutParams
        // Example: scrolled down 240 px, the status section gets a 240 px top margin and sits at
        // the visible top.
        params.topMargin = binding.scrollView.scrollY
        binding.statusSection.root.layoutParams = params
    }

    /**
     * Fills the three result rows from fixed string and drawable resources, matched to the views
     * by index, so both lists must keep the same length.
     */
    private fun setupResults() {
        val views = listOf(binding.result1, binding.result2, binding.result3)
        val results = listOf(
            Triple(getString(R.string.plan_result_1_title), getString(R.string.plan_result_1_value), R.drawable.plan_result_1),
            Triple(getString(R.string.plan_result_2_title), getString(R.string.plan_result_2_value), R.drawable.plan_result_2),
            Triple(getString(R.string.plan_result_3_title), getString(R.string.plan_result_3_value), R.drawable.plan_result_3)
        )
        views.forEachIndexed { index, item ->
            item.title.text = results[index].first
            item.value.text = results[index].second
            item.icon.setImageResource(results[index].third)
        }
        fadeIn(binding.resultsContainer, 650L)
    }

    private fun setupSummary() {
        val views = listOf(binding.summary1, binding.summary2, binding.summary3, binding.summary4)
        val summary = listOf(
            Pair(getString(R.string.plan_summary_goal), fitnessGoal),
            Pair(getString(R.string.plan_summary_focus_area), focusArea),
            Pair(getString(R.string.plan_summary_duration), workoutDuration),
            Pair(getString(R.string.plan_summary_level), fitnessLevel)
        )
        views.forEachIndexed { index, item ->
            item.title.text = summary[index].first
            item.value.text = summary[index].second
        }
        // Only a Female gender, in any letter case, swaps the avatar; any other value keeps the
        // layout's image.
        if (gender.equals("Female", ignoreCase = true)) {
            binding.avatarImage.setImageResource(R.mipmap.plan_avatar_female)
            // 25 dp in pixels, rounded: at density 2.0 this is 25 * 2 + 0.5 = 50.5, truncated to
            // 50 px.
            val paddingEnd = (25 * resources.displayMetrics.density + 0.5f).toInt()
            binding.avatarImage.setPadding(0, 0, paddingEnd, 0)
        }
        fadeIn(binding.summaryContainer, 400L)
    }

    /**
     * Hides the intro pieces one after another, 200 ms apart at 0, 200, 400, 600 and 800 ms, then
     * after a 300 ms pause fades introRight from 1300 to 1600 ms, inside the 2000 ms wait before
     * showResults.
     */
    private fun playExitAnimation() {
        var duration = 200L
        var delay = 0L
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introCenter.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(duration)
                .setInterpolator(AccelerateInterpolator()).start()
        }, delay)
        delay += duration
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introBottom.animate().alpha(0f).translationY(200f).setDuration(duration)
                .setInterpolator(AccelerateInterpolator()).start()
        }, delay)
        delay += duration
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introLine.animate().alpha(0f).translationY(300f).setDuration(duration)
                .setInterpolator(AccelerateInterpolator()).start()
        }, delay)
        delay += duration
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introLeft.animate().alpha(0f).translationY(-200f).setDuration(duration)
                .setInterpolator(AccelerateInterpolator()).start()
        }, delay)
        delay += duration
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introRight.animate().scaleX(2f).scaleY(2f).translationY(-500f).setDuration(duration)
                .setInterpolator(AccelerateInterpolator()).start()
        }, delay)
        delay += duration + 300
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introRight.animate().alpha(0f).scaleX(3.5f).scaleY(3.5f).setDuration(300L)
                .setInterpolator(AccelerateInterpolator()).start()
        }, delay)
    }

    /**
     * Launched in lifecycleScope so the work stops with the activity. It switches to Main so it
     * can be called from any thread.
     */
    private fun setLoadingState(loading: Boolean, message: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                binding.statusSection.root.visibility = if (loading) View.VISIBLE else View.GONE
                binding.statusSection.captionText.text = message
                adjustHeaderMargin()
            }
        }
    }

    /**
     * Starts every intro piece hidden and offset, then reveals them: the line stretches at 0 and
     * settles at 200 ms, bottom at 400, center at 550, left at 750, right at 850, ending at 1250
     * ms.
     */
    private fun playIntroAnimation() {
        binding.introLine.alpha = 0f
        binding.introBottom.alpha = 0f
        binding.introCenter.alpha = 0f
        binding.introLeft.alpha = 0f
        binding.introRight.alpha = 0f
        binding.introBottom.translationY = 200f
        binding.introCenter.scaleX = 0.3f
        binding.introLeft.translationX = -300f
        binding.introRight.translationX = 300f
        Handler(Looper.getMainLooper()).post {
            binding.introLine.animate().alpha(1f).scaleX(3.5f).setDuration(200L)
                .setInterpolator(DecelerateInterpolator()).start()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introLine.animate().alpha(1f).scaleX(1f).setDuration(200L)
                .setInterpolator(DecelerateInterpolator()).start()
        }, 200L)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introBottom.animate().alpha(1f).translationY(0f).setDuration(400L)
                .setInterpolator(DecelerateInterpolator()).start()
        }, 400L)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introCenter.animate().alpha(1f).scaleX(1f).setDuration(400L)
                .setInterpolator(DecelerateInterpolator()).start()
        }, 550L)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introLeft.animate().alpha(1f).translationX(0f).setDuration(400L)
                .setInterpolator(DecelerateInterpolator()).start()
        }, 750L)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.introRight.animate().alpha(1f).translationX(0f).setDuration(400L)
                .setInterpolator(DecelerateInterpolator()).start()
        }, 850L)
        Handler(Looper.getMainLooper()).postDelayed({
            // Counting runs on a plain thread so its sleeps never block the main thread; all view
            // updates go through progressHandler.
            Thread {
                while (true) {
                    val current = progress
                    if (current >= 100) {
                        break
                    }
                    // Hold at 90% until the plans have arrived
                    if (current >= 90 && !responseReceived) {
                        continue
                    }
                    progress = current + 1
                    progressHandler.post {
                        binding.progressIndicator.setProgress(progress)
                        binding.progressText.text = "$progress%"
                    }
                    // Before the plan arrives, 90 steps at 40 ms take about 3.6 s; after it, each
                    // step takes 70 ms, so from 50% the last 50 steps take about 3.5 s.
                    Thread.sleep(if (responseReceived) 70L else 40L)
                }
                // At 100%, waits 1500 ms, plays the exit, and 2000 ms later shows the results and
                // builds the plan preview.
                progressHandler.postDelayed({
                    playExitAnimation()
                    Handler(Looper.getMainLooper()).postDelayed({
                        showResults()
                        showPlan(workoutPlanResponse)
                    }, 2000L)
                }, 1500L)
                // Stores the plan from the counting thread right away, before the posted steps
                // run; later resumes read it in loadWorkoutPlans.
                AppDataRepository.saveWorkoutPlans(this, workoutPlanResponse)
            }.start()
        }, 1000L)
    }

    @Composable
    fun exerciseRow(exercise: WorkoutPlanDetail) {
        val modifier = Modifier
        Column(
            modifier = modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            exerciseImage(exercise)
            Text(
                text = "2 min",
                modifier = modifier.padding(top = 8.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    @Composable
    fun exerciseRowList(list: List<WorkoutPlanDetail>) {
        // Horizontally scrolling row with 12 dp gaps; only visible cells are composed, each
        // through ExerciseRowItem by index.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            items(list.size) { index -> ExerciseRowItem(this@GetPlanActivity, list)(this, index) }
        }
    }

    /**
     * Groups the plan into week cards, then starts the preload. With a last week of 5 the loop
     * runs for weeks 1 and 3, giving Week 1 - 2 and Week 3 - 4 with up to 15 exercises each, then
     * Week 5 with up to 10; with a last week of 1 only Week 1 is made. An empty list throws from
     * maxOf.
     */
    fun buildPreviewItems(list: List<WorkoutPlanDetail>) {
        val items = ArrayList<PlanPreviewItem>()
        val lastWeek = list.maxOf { it.weekNo }
        val remainder = lastWeek % 2
        // Weeks are grouped in pairs; an odd last week gets its own card
        for (startWeek in 1..(if (remainder == 1) lastWeek - 1 else lastWeek) step 2) {
            val endWeek = (startWeek + 1).coerceAtMost(lastWeek)
            val weekExercises = list.filter { it.weekNo in startWeek..endWeek }
            val preview = weekExercises.take(if (weekExercises.size < 15) weekExercises.size else 15)
            items.add(PlanPreviewItem("Week $startWeek - $endWeek", preview))
        }
        if (remainder == 1) {
            val lastWeekExercises = list.filter { it.weekNo == lastWeek }.take(10)
            val preview = lastWeekExercises.take(if (lastWeekExercises.size < 15) lastWeekExercises.size else 15)
            items.add(PlanPreviewItem("Week $lastWeek", preview))
        }
        val allExercises = ArrayList<WorkoutPlanDetail>()
        for (item in items) {
            allExercises.addAll(item.exercises)
        }
        // distinct drops exercises shared between cards, so each image is preloaded and counted
        // once and the total matches the number of loads.
        preloadImages(this, allExercises.distinct(), items)
    }

    @Composable
    fun previewCard(title: String, quote: String, list: List<WorkoutPlanDetail>) {
        Card(shape = RoundedCornerShape(16.dp)) { PreviewCard(title, quote, this@GetPlanActivity, list)(this) }
    }

    /**
     * Hosts a classic ImageView sized 70 dp square and clipped to 12 dp corners; at density 3.0
     * that is 210 px.
     */
    @Composable
    fun exerciseImage(exercise: WorkoutPlanDetail) {
        val context = LocalContext.current
        val density = LocalDensity.current
        val size = 70.dp
        val sizePx = with(density) { size.toPx() }.toInt()
        // The factory builds the view; update loads the image into it through ImageLoader, with
        // the same "360p" rewrite as preloadImages.
        AndroidView(
            factory = { _: Context ->
                val view = ImageView(context)
                view.layoutParams = ViewGroup.LayoutParams(sizePx, sizePx)
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                view
            },
            modifier = Modifier.size(size).clip(RoundedCornerShape(12.dp)),
            update = { imageView: ImageView ->
                ImageLoader.loadImage(
                    context,
                    imageView,
                    exercise.exerciseImage.replace("360p", imageSuffix),
                    exercise.exerciseLastUpdated,
                    true
                )
            }
        )
    }

    companion object {
        /**
         * Starts this screen with the six profile answers as string extras, under the same keys
         * that readIntentExtras reads.
         */
        fun start(
            context: Context,
            gender: String,
            fitnessLevel: String,
            fitnessGoal: String,
            workoutDuration: String,
            focusArea: String,
            trainingLocation: String
        ) {
            val intent = Intent(context, GetPlanActivity::class.java)
            intent.putExtra("gender", gender)
            intent.putExtra("fitness_level", fitnessLevel)
            intent.putExtra("fitness_goal", fitnessGoal)
            intent.putExtra("workout_duration", workoutDuration)
            intent.putExtra("focus_area", focusArea)
            intent.putExtra("training_location", trainingLocation)
            context.startActivity(intent)
        }
    }
}
