/*
 * Shows one day of the user's default workout plan and starts a workout session for it. In
 * onCreateView the fragment reads the onboarding answers, the user and the stored plans. It picks
 * the week and day, either from the arguments or as the next day after the last completed one. It
 * then works out the totals and a flat WorkoutData list, and hands the day's details to a Compose
 * tree. The tree draws a header with stats, warm-up and lap lists, and an overlay detail panel
 * that the view model's expanded flag shows or hides. onResume binds the shared primary FAB to
 * onFabClick. In gym mode the FAB first asks for the gym location through AddressCallback;
 * otherwise it opens WorkoutSessionFragment directly with the fields that onCreateView computed,
 * so onCreateView must have run first.
 */
package app.workout2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import callbacks.WorkoutHost as FabCallback
import com.google.accompanist.flowlayout.FlowRow
import com.google.gson.GsonBuilder
import app.workout.ui.BackButton
import components.HeaderImage
import app.workout.ui.InfoRow
import enums.LocationPurpose as LocationType
import enums.AppSection as Screen
import enums.FragmentTag as ScreenSource
import enums.AppMode as WorkoutPlace
import app.repository.AppState
import app.repository.ExerciseStore as ExerciseRepository
import app.repository.SessionManager2 as UserRepository
import app.support.JsonUtils as BodyPartsFormatter
import app.support.CalorieCalculator
import app.support.DialogHelper
import app.support.FragmentUtils as FragmentNavigator
import app.support.ImageLoader
import app.support.AppDataRepository as LocalStorage
import app.support.LocationHelper as LocationChecker
import app.support.PlanTitleFormatter as WorkoutPlanImages
import app.viewmodel.WorkoutEditorViewModel as ExerciseDetailViewModel
import dalsavia.com.weltelix.DB.Common.GymConfig
import dalsavia.com.weltelix.DB.Common.TimerState
import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.models.WorkoutData
import dalsavia.com.weltelix.models.workout.Exercise
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail
import dalsavia.com.weltelix.ui.MainActivity
import dalsavia.com.weltelix.ui.bottom_menu.workout.workouts.WorkoutSessionFragment
import java.util.Date
import kotlin.math.ceil

class WorkoutPlanDayFragment : Fragment() {
    /**
     * Blocks repeated FAB taps in gym mode. It is set before the location request and cleared
     * through setNavigating or onAddressResult.
     */
    private var isNavigating = false
    private lateinit var bodyParts: List<String>
    private lateinit var fitnessGoal: String
    /**
     * Fixed value sent to the session fragment as "WorkoutType".
     */
    private val workoutType = 3
    private var totalExercises = 0
    private var totalCalories = 0
    private var totalWorkoutTime = 0
    /**
     * Warm-up entries come first, then the day's exercises in plan order. launchWorkoutSession
     * serializes this list to JSON.
     */
    private lateinit var sessionData: MutableList<WorkoutData>
    private var workoutPlanId: Long = 0
    /**
     * Assigned only when the host context implements FabCallback. onResume and onFabClick read it
     * unconditionally, so the host must implement that interface.
     */
    private lateinit var _fabCallback: FabCallback
    /**
     * Both stay -1 only when the fragment has no arguments; Bundle.getInt returns 0 for a missing
     * key, and the dayNo == -1 branch does not catch 0.
     */
    private var weekNo = 0
    private var dayNo = 0
    /**
     * Lap size shared by the sessions count, the session index of each WorkoutData entry and the
     * lap titles in RenderExerciseList, so all three stay in step when it changes.
     */
    private val exercisesPerSession = 5

    /**
     * Fragment-scoped state for the detail panel: the expanded flag and the exercise's name,
     * description, image, date and categories.
     */
    private val viewModel: ExerciseDetailViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Any other host leaves _fabCallback unset.
        if (context is FabCallback) {
            this._fabCallback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        weekNo = arguments?.getInt("weekNo") ?: -1
        dayNo = arguments?.getInt("dayNo") ?: -1
        // Tied to viewLifecycleOwner, so the callback goes away with the view. While the detail
        // panel is open, back closes the panel. Otherwise the callback disables itself before
        // re-dispatching, because onBackPressed would route straight back into this enabled
        // callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isTimerRunning()) {
                    viewModel.toggleExpanded()
                } else {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
        // Submitted answers take priority, with stored onboarding data as the fallback. If both
        // are null, fitnessLevel stays "" and fitnessGoal stays unset, and launchWorkoutSession
        // later reads fitnessGoal.
        val submitAnswersRequest = LocalStorage.getOnboardingAnswers(context)
        var fitnessLevel = ""
        if (submitAnswersRequest != null) {
            // Fitness level and fitness goal from the questionnaire answers
            fitnessLevel = submitAnswersRequest.userAnswers[1].value.split("\n")[0].uppercase()
            fitnessGoal = submitAnswersRequest.userAnswers[5].value
        } else {
            val onboardingData = LocalStorage.getOnboardingData(context)
            if (onboardingData != null) {
                fitnessLevel = onboardingData.questionAnswers[1].answer.uppercase()
                fitnessGoal = onboardingData.questionAnswers[5].answer
            }
        }
        // getUser is dereferenced with !! below, so a user must be stored.
        val selectedUser = UserRepository.getInstance(context).getUser()
        // first throws NoSuchElementException if no stored plan is marked default.
        val selectedWorkoutPlan = LocalStorage.getWorkoutPlans(context).workoutPlans.first { it.default }

        val workoutPlanTitle = WorkoutPlanImages.getImageName(selectedUser!!, selectedWorkoutPlan)
        // Looks up the header image by name in the mipmap resources; getIdentifier returns 0 when
        // the name does not exist.
        val resId = requireActivity().resources.getIdentifier(workoutPlanTitle, "mipmap", requireActivity().packageName)

        val actualWorkoutPlanDetails = selectedWorkoutPlan.planDetails
        // If day is not given, then calculate the next day
        if (dayNo == -1) {
            // With days 1–3 completed this gives min(3 + 1, last day) = 4. With nothing completed,
            // maxOfOrNull is null and the day falls back to 1. With every day completed it stays
            // capped at the plan's highest dayNo.
            dayNo = minOf(actualWorkoutPlanDetails.filter { it.isCompleted }
                .maxOfOrNull { it.dayNo }?.plus(1) ?: 1, actualWorkoutPlanDetails.maxOf { it.dayNo })
            // The week is taken from the first detail with that dayNo; once the last day is
            // completed, that is the last day.
            weekNo = actualWorkoutPlanDetails
                .filter { it.dayNo == dayNo }[0].weekNo
        }

        // Warm-ups are taken from the whole plan, not just the chosen week and day, so every day
        // shows the same warm-up set.
        val warmupWorkoutPlanDetails = actualWorkoutPlanDetails.filter { it.isWarmUp }
        // A detail must match both week and day, so the same dayNo in another week is excluded.
        val dailyWorkoutPlanDetails = actualWorkoutPlanDetails.filter { it.weekNo == weekNo }.filter { it.dayNo == dayNo }

        val weeks = actualWorkoutPlanDetails.maxOf { it.weekNo }
        // Null body-part lists count as empty. The result is sorted and then de-duplicated, for
        // example ["legs","arms","legs"] becomes ["arms","legs"].
        bodyParts = dailyWorkoutPlanDetails.filter { !it.isWarmUp }.flatMap { it.bodyParts ?: emptyList() }.sorted().distinct()
        // With 12 day exercises and 3 warm-ups this is 15 exercises and 12 × 2 + 3 × 1 = 27
        // minutes. These are the same 2-minute and 1-minute lengths shown on the cards.
        totalExercises = dailyWorkoutPlanDetails.size + warmupWorkoutPlanDetails.size
        totalWorkoutTime = (dailyWorkoutPlanDetails.size * 2) + (warmupWorkoutPlanDetails.size * 1)

        val userWeightUnit = selectedUser.weightUnit.lowercase()
        var userWeight = selectedUser.weight
        // Any unit other than "kg" (compared case-insensitively) is treated as pounds and
        // converted.
        if (userWeightUnit != "kg") {
            // Convert weight to kg in calculation
            userWeight = CalorieCalculator.lbsToKg(userWeight)
        }
        // Each warm-up is costed from its MET and the weight in kg over 1 minute, and each day
        // exercise over 2 minutes, matching the time formula above.
        val warmupCalories = warmupWorkoutPlanDetails.sumOf { exercise -> CalorieCalculator.calculateDurationMinutes(exercise.exerciseMET, userWeight, 1f) }
        val dailyExercisesCalories = dailyWorkoutPlanDetails.sumOf { exercise -> CalorieCalculator.calculateDurationMinutes(exercise.exerciseMET, userWeight, 2f) }
        // RenderSummaryStats shows this total, which includes the warm-ups. The day-only figure
        // travels to the Compose tree as the calories argument.
        totalCalories = warmupCalories + dailyExercisesCalories

        // Calculation of total 5-exercises sessions
        val sessions = ceil(dailyWorkoutPlanDetails.size.toDouble() / exercisesPerSession).toInt()
        // Indexing [0] requires the chosen day to have at least one detail; the plan id is taken
        // from it.
        workoutPlanId = dailyWorkoutPlanDetails[0].workoutPlanID

        sessionData = mutableListOf()
        // Warm-up entries use 0 as their first argument and 5 as their second. Their duration of
        // 60 matches the 1-minute warm-up length used for time and calories.
        warmupWorkoutPlanDetails.forEach { exercise ->
            sessionData.add(
                WorkoutData(
                    0,
                    5,
                    Exercise(exercise.exerciseID, exercise.exerciseName, exercise.exerciseImage, exercise.exerciseLastUpdated).apply {
                        isWarmUp = exercise.isWarmUp
                        duration = 60
                        met = exercise.exerciseMET
                    }
                ))
        }
        // Session indices follow the laps, so with 12 exercises numbers 1–5 get session 0, 6–10
        // get 1 and 11–12 get 2. Warm-ups also carry 0 in that slot.
        var exerciseIndex = 0
        var sessionIndex = 0
        // The index from forEachIndexed is ignored; exerciseIndex counts from 1 instead, which the
        // division below needs.
        dailyWorkoutPlanDetails.forEachIndexed { _, exercise ->
            exerciseIndex++
            sessionIndex = (exerciseIndex - 1) / exercisesPerSession

            // Day entries use 1 as their second argument, where warm-ups use 5. Their duration of
            // 120 matches the 2-minute length.
            sessionData.add(
                WorkoutData(
                    sessionIndex,
                    1,
                    Exercise(exercise.exerciseID, exercise.exerciseName, exercise.exerciseImage, exercise.exerciseLastUpdated).apply {
                        isWarmUp = exercise.isWarmUp
                        duration = 120
                        met = exercise.exerciseMET
                    }
                ))
        }
        // The composable captures the values computed above. dayNo, weekNo and the totals are read
        // from the fields when it draws.
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                RenderWorkoutContent(resId, fitnessLevel, fitnessGoal, warmupWorkoutPlanDetails, dailyWorkoutPlanDetails, weeks, sessions, dailyExercisesCalories)
            }
        }
        return composeView
    }

    override fun onPause() {
        super.onPause()
        // Resets the shared screen state and the bottom menu on every pause, including when the
        // session fragment replaces this one.
        AppState.getInstance().setScreen(Screen.HOME)
        closeActivity()
    }

    override fun onResume() {
        super.onResume()
        // onFabClick only acts while the screen state is WORKOUT_WEEK_PLAN_DAY, so this must be
        // set before the FAB can launch anything.
        AppState.getInstance().setScreen(Screen.WORKOUT_WEEK_PLAN_DAY)
        registerFabCallback()
        syncActivityState()
    }

    private fun syncActivityState() {
        (activity as MainActivity?)!!.updateBottomMenu()
    }

    private fun registerFabCallback() {
        _fabCallback.animateFabVisibility(true)
        // The FAB comes from shared AppState, so this replaces whatever listener another screen
        // set on it.
        AppState.getInstance().getFabPrimary().setOnClickListener { onFabClick(it) }
    }

    /**
     * Resets the bottom menu and stops at a login prompt for guest users. It acts only while this
     * screen is current and the timer is not STARTED; from any other screen it returns the state
     * to HOME and shows the FAB.
     */
    private fun onFabClick(view: View?) {
        if (activity != null) {
            val mainActivity = activity as MainActivity?
            mainActivity!!.resetBottomMenu()
        }
        if (UserRepository.getInstance(context).getUser().isGuestUser) {
            DialogHelper.showLoginPrompt(context)
            return
        }

        if (AppState.getInstance().getScreen() == Screen.WORKOUT_WEEK_PLAN_DAY) {
            if (GymConfig.GetInstance().timerState != TimerState.STARTED) {
                // The gym tab needs a location check first, and every other tab starts the session
                // right away.
                when (AppState.getInstance().getTab()) {
                    WorkoutPlace.GYM -> {
                        // A second tap while the location request is pending returns here until
                        // AddressCallback calls setNavigating(false).
                        if (isNavigating) return

                        isNavigating = true
                        LocationChecker.requestLocation(
                            activity,
                            LocationType.GYM,
                            ScreenSource.WorkoutPlanFragment,
                            AddressCallback(this)
                        )
                    }

                    else -> {
                        // The FAB is hidden before the session fragment replaces this one.
                        _fabCallback.animateFabVisibility(false)
                        // The plan id is narrowed from Long to Int for the session id.
                        launchWorkoutSession(workoutPlanId.toInt(), weekNo, dayNo, totalExercises, sessionData)
                    }
                }
            }
        } else {
            AppState.getInstance().setScreen(Screen.HOME)
            _fabCallback.animateFabVisibility(true)
        }
    }

    // Read by AddressCallback when the gym location check answers.
    internal fun setNavigating(navigating: Boolean) { isNavigating = navigating }
    /**
     * Read-only access to the values computed in onCreateView, used by code outside this class
     * such as AddressCallback.
     */
    internal fun getFabCallback(): FabCallback = _fabCallback
    internal fun getWeekNo2(): Int = weekNo
    internal fun getDayNo2(): Int = dayNo
    internal fun getSessionData(): List<WorkoutData> = sessionData
    internal fun getWorkoutPlanId(): Long = workoutPlanId
    internal fun getTotalExercises(): Int = totalExercises

    private fun onAddressResult(result: Any?) {
        // Has the same effect as setNavigating(false).
        isNavigating = false
    }

    private fun closeActivity() {
        (activity as MainActivity?)!!.resetBottomMenu()
    }

    // Breaks between laps are currently never shown
    private fun shouldShowBreak(count: Int, lap: Int, totalLaps: Int): Boolean {
        return false
    }

    /**
     * Returns the detail panel's expanded flag. The back handler uses it to decide between closing
     * the panel and normal back navigation.
     */
    private fun isTimerRunning(): Boolean {
        return viewModel.expanded.value
    }

    internal fun launchWorkoutSession(workoutId: Int, weekNo: Int, dayNo: Int, exercises: Int, workoutData: List<WorkoutData>) {
        // serializeNulls keeps null fields as explicit JSON nulls instead of dropping them.
        val gson = GsonBuilder().serializeNulls().create()
        val json5 = gson.toJson(workoutData)

        val exercisesStr = json5
        val bundle = Bundle()
        // For plan 42, week 1, day 3 this gives "42-1-3".
        bundle.putString("WorkoutID", "${workoutId}-${weekNo}-${dayNo}") // ID-Week-Day
        // For example, "Lose weight - Day 4". This needs fitnessGoal to have been set from the
        // onboarding data.
        bundle.putString("WorkoutName", "$fitnessGoal - Day $dayNo")
        bundle.putInt("WorkoutType", workoutType)
        bundle.putString("WorkoutBodyPart", BodyPartsFormatter.toJson(bodyParts))
        bundle.putInt("TotalWorkoutTime", totalWorkoutTime)
        bundle.putInt("TotalExercises", exercises)
        bundle.putInt("TotalCalories", totalCalories)
        bundle.putString("Exercise_String", exercisesStr)

        val workoutSessionFragment = WorkoutSessionFragment()
        workoutSessionFragment.arguments = bundle
        // Uses the class's simple name as the fragment tag.
        FragmentNavigator.replaceFragment(activity, workoutSessionFragment, workoutSessionFragment.javaClass.simpleName)
    }

    private fun onHomeNavigate() {
        // With only this screen on the stack, clearing it leaves nothing to show, so the plan
        // overview is opened in its place. With deeper stacks, clearing alone returns to the root
        // entry.
        if (parentFragmentManager.backStackEntryCount == 1) {
            FragmentNavigator.clearBackStack(parentFragmentManager)
            val workoutPlanFragment = WorkoutPlanFragment.newInstance()
            FragmentNavigator.replaceFragment(activity, workoutPlanFragment, workoutPlanFragment.javaClass.simpleName)
        } else {
            FragmentNavigator.clearBackStack(parentFragmentManager)
        }
    }

    private fun onReloadClick() {
        // Called by the panel's close icon; toggling while the panel is open hides it.
        viewModel.toggleExpanded()
    }

    private fun onExerciseClick(exercise: WorkoutPlanDetail) {
        val exerciseData = ExerciseRepository.getInstance().getExercise(exercise.exerciseID)
        val formattedDescription = StringBuilder()
        // A single step is used as is. Several steps are numbered and joined with no separator, so
        // ["Stand","Squat"] gives "1 Stand2 Squat". An empty list leaves the text "".
        if (exerciseData.description.size == 1) formattedDescription.append(exerciseData.description[0])
        else if (exerciseData.description.size > 1) exerciseData.description.forEachIndexed { index, str -> formattedDescription.append("${index + 1} $str") }

        viewModel.apply {
            // Toggling first assumes the panel is closed. While it is open it covers the list, so
            // no card can be tapped.
            toggleExpanded()
            setName(exerciseData.name)
            setDescription(formattedDescription.toString())
            setImageUrl(exerciseData.image)
            setLastUpdated(exerciseData.lastUpdated)
            // Categories are de-duplicated before display.
            setExercises(exerciseData.categories.distinct())
        }
    }

    @Composable
    fun RenderWorkoutContent(
        resId: Int,
        fitnessLevel: String,
        fitnessGoal: String,
        warmupExercises: List<WorkoutPlanDetail>,
        exercises: List<WorkoutPlanDetail>,
        weeks: Int,
        sessions: Int,
        calories: Int
    ) {
        val scrollState = rememberScrollState()
        // The detail panel is drawn after the scrolling column inside the Box, so it sits on top
        // of it.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .background(Color.Black)
            ) {
                // The header scrolls away with the list because it lives inside the same scrolling
                // column.
                RenderWorkoutHeader(resId, weeks, fitnessLevel, fitnessGoal, calories)
                Spacer(modifier = Modifier.height(8.dp))
                RenderExerciseSections(warmupExercises, exercises, sessions)
                Spacer(modifier = Modifier.height(80.dp))
            }
            RenderExerciseDetail(scrollState)
        }
    }

    @Composable
    fun RenderWorkoutHeader(
        resId: Int,
        weeks: Int,
        fitnessLevel: String,
        fitnessGoal: String,
        calories: Int
    ) {
        // The image goes in first and the text column is drawn over it.
        Box(modifier = Modifier.fillMaxWidth()) {
            HeaderImage(resId)
            Column(modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 20.dp, bottom = 10.dp)) {
                // The back arrow uses stack-aware navigation, while the system back button goes
                // through the dispatcher callback.
                BackButton { onHomeNavigate() }
                Text(
                    text = "DAY $dayNo",
                    modifier = Modifier.padding(top = 15.dp),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                RenderSummaryStats(calories)
            }
        }
    }

    @Composable
    private fun RenderExerciseSections(
        warmupExercises: List<WorkoutPlanDetail>,
        exercises: List<WorkoutPlanDetail>,
        totalLaps: Int
    ) {
        // Passes the fragment's own weekNo and dayNo fields; RenderExerciseList does not use them
        // in its output.
        RenderExerciseList(weekNo, dayNo, warmupExercises, exercises, totalLaps)
    }

    @Composable
    fun RenderExerciseList(
        weekNo: Int,
        dayNo: Int,
        warmupExercises: List<WorkoutPlanDetail>,
        exercises: List<WorkoutPlanDetail>,
        totalLaps: Int
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp, vertical = 3.dp)
        ) {
            // The warm-up heading is skipped entirely when the plan has no warm-ups.
            if (warmupExercises.isNotEmpty()) {
                RenderWarmupTitle()
                for (exercise in warmupExercises) {
                    // Warm-up cards show 1 min and day cards show 2 min, the same lengths used for
                    // totalWorkoutTime.
                    RenderExerciseCard(1, exercise)
                    Spacer(modifier = Modifier.height(5.dp))
                }
            }
            var count = 0
            var lap = 0
            for (exercise in exercises) {
                // A new lap starts every exercisesPerSession exercises
                if (count % exercisesPerSession == 0) {
                    lap++
                    RenderLapTitle(lap, totalLaps)
                }
                count++
                RenderExerciseCard(2, exercise)
                // count has already been incremented, so it is the 1-based position of the card
                // just drawn.
                if (shouldShowBreak(count, lap, totalLaps)) {
                    RenderBreak()
                } else {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    @Composable
    private fun RenderWarmupTitle() {
        Text(
            text = "Warmup",
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    @Composable
    private fun RenderLapTitle(lap: Int, totalLaps: Int) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "Lap $lap of $totalLaps",
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(8.dp))
    }

    @Composable
    fun RenderExerciseCard(duration: Int, exercise: WorkoutPlanDetail) {
        // Tapping anywhere on the card opens the detail panel for that exercise.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onExerciseClick(exercise) },
            shape = RoundedCornerShape(8.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.DarkGray),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RenderExerciseThumbnail(exercise)
                Spacer(modifier = Modifier.width(16.dp))
                Column {
                    Text(
                        text = exercise.exerciseName,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = "$duration min",
                        modifier = Modifier.padding(top = 2.dp),
                        color = Color.LightGray,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }

    @Composable
    fun RenderExerciseThumbnail(exercise: WorkoutPlanDetail) {
        val context = LocalContext.current
        val density = LocalDensity.current
        // The ImageView's layout size in pixels is converted from the same 70dp used by the
        // Compose modifier, so the view and the clip agree.
        val sizePx = with(density) { 70.dp.toPx() }.toInt()
        AndroidView(
            factory = {
                ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(sizePx, sizePx)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            },
            modifier = Modifier
                .size(70.dp)
                .clip(RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)),
            update = { imageView ->
                ImageLoader.loadImage(
                    context,
                    imageView,
                    exercise.exerciseImage.replace("360p", "360st75"),
                    exercise.exerciseLastUpdated,
                    false
                )
            }
        )
    }

    @Composable
    private fun RenderExerciseImage(modifier: Modifier, imageUrl: String, imageLastUpdated: Date) {
        // The image is shown at a fixed 300dp height and full width, centre-cropped.
        AndroidView(
            factory = { context ->
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
            },
            modifier = modifier.height(300.dp),
            update = { imageView ->
                ImageLoader.loadImage(imageView.context, imageView, imageUrl, imageLastUpdated, true)
            }
        )
    }

    @Composable
    private fun RenderExerciseDetail(scrollState: ScrollState) {
        val detailScrollState = rememberScrollState()
        val isVisible = viewModel.expanded.value
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // Slides the detail panel in from below and fades it in while visible
        val offsetY by animateDpAsState(
            targetValue = if (isVisible) 0.dp else screenHeight,
            animationSpec = tween(500),
            label = ""
        )
        val alpha by animateFloatAsState(
            targetValue = if (isVisible) 1f else 0f,
            animationSpec = tween(500),
            label = ""
        )
        LaunchedEffect(isVisible) {
        }
        // The Gray box carries the offset and alpha, so the whole panel slides and fades as one.
        Box(
            modifier = Modifier
                .offset(y = offsetY)
                .graphicsLayer(alpha = alpha)
                .fillMaxSize()
                .background(Color.Gray)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
                    .verticalScroll(detailScrollState)
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 120.dp)
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // The close icon is aligned to the top end of the same box, over the image.
                    RenderExerciseImage(Modifier.fillMaxWidth(), viewModel.imageUrl.value, viewModel.lastUpdated.value)
                    Image(
                        painter = painterResource(R.drawable.ic_close_detail),
                        contentDescription = stringResource(2131951739),
                        modifier = Modifier
                            .size(40.dp)
                            .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                            .clickable { onReloadClick() },
                        contentScale = ContentScale.Crop
                    )
                }
                Spacer(modifier = Modifier.height(80.dp))
                // The categories show above the name, and the name is cut to a single line.
                RenderCategories(viewModel.exercises.map { it.toString() })
                Text(
                    text = viewModel.name.value,
                    color = Color.Black,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = viewModel.description.value,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF4F4F4F),
                    fontSize = 15.sp
                )
            }
        }
    }

    @Composable
    fun RenderCategories(items: List<String>) {
        // FlowRow wraps the category labels onto new lines with 8dp gaps both ways.
        FlowRow(
            mainAxisSpacing = 8.dp,
            crossAxisSpacing = 8.dp
        ) {
            items.forEach { category ->
                Text(text = category)
            }
        }
    }

    @Composable
    fun RenderBreak() {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "BREAK",
            modifier = Modifier.fillMaxWidth(),
            color = Color.Gray,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    fun RenderDivider() {
        // Used as a 32dp-high separator between the three stats.
        VerticalDivider(
            modifier = Modifier
                .height(32.dp)
                .width(1.dp),
            color = Color.Gray.copy(alpha = 0.5f)
        )
    }

    @Composable
    fun RenderSummaryStats(calories: Int) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            InfoRow(getString(R.string.fit_title_calories), totalCalories.toString())
            RenderDivider()
            InfoRow("Duration", "$totalWorkoutTime min")
            RenderDivider()
            InfoRow("Exercises", totalExercises.toString())
        }
    }
}
