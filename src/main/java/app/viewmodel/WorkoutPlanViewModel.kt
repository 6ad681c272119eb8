/*
 * Assembles one WorkoutPlanState during construction from the session user, the stored onboarding
 * data and the stored workout plans, then publishes it as Compose state. The load runs
 * synchronously, and it returns early, keeping the defaults, when onboarding data or plans are
 * missing.
 */
package app.viewmodel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.repository.SessionManager2
import app.support.AppDataRepository
import app.support.PlanTitleFormatter
import dalsavia.com.weltelix.R

class WorkoutPlanViewModel(
    private val context: Context
) : ViewModel() {

    // Mutable state holder
    private val _state: MutableState<WorkoutPlanState> = mutableStateOf(WorkoutPlanState())

    // Public state to observe
    val state: MutableState<WorkoutPlanState> = _state

    init {
        loadWorkoutPlan()
    }

    private fun loadWorkoutPlan() {
        val gender = SessionManager2.getInstance(context).user.gender

        var fitnessLevel = ""
        var fitnessGoal = ""

        val onboardingAnswers = AppDataRepository.getOnboardingAnswers(context)
        if (onboardingAnswers != null) {
            // The fitness level is the first line of the second stored answer, uppercased. The
            // goal is the sixth answer. Either index throws if fewer answers are stored.
            fitnessLevel = onboardingAnswers.userAnswers[1].value.split("\n")[0].uppercase()
            fitnessGoal = onboardingAnswers.userAnswers[5].value
        } else {
            val onboardingData = AppDataRepository.getOnboardingData(context) ?: return
            fitnessLevel = onboardingData.questionAnswers.first { it.questionID == 2 }.answer.uppercase()
            fitnessGoal = onboardingData.questionAnswers[5].answer
        }

        val workoutPlanResponse = AppDataRepository.getWorkoutPlans(context) ?: return
        val user = SessionManager2.getInstance(context).user

        // first throws if no plan is flagged default, and maxOf below throws if that plan's
        // details are empty.
        val selectedPlan = workoutPlanResponse.workoutPlans.first { it.default }
        val headerImage = PlanTitleFormatter.format(user, selectedPlan)

        val allExercises = selectedPlan.planDetails
        val totalWeeks = allExercises.maxOf { it.weekNo }
        val totalDays = allExercises.maxOf { it.dayNo }
        // Example: a plan with days 1 to 6 over 2 weeks and days 1 to 3 completed gives
        // completedDays 3, nextActiveDay 4 and targetProgress 0.5. With all 6 days completed, day
        // 7 matches nothing, so weekNo becomes totalWeeks.
        val completedDays = allExercises.filter { it.isCompleted }.maxOfOrNull { it.dayNo } ?: 0
        val nextActiveDay = completedDays + 1
        // Falls back to the last week when no detail has dayNo equal to nextActiveDay.
        val currentWeek = allExercises.firstOrNull { it.dayNo == nextActiveDay }?.weekNo ?: totalWeeks

        // This is float division, so a highest dayNo of 0 gives NaN instead of an exception.
        val targetProgress = completedDays.toFloat() / totalDays.toFloat() // normalize

        // The quotes are reshuffled on every load.
        val quotes = context.resources.getStringArray(R.array.fitness_quotes)
            .toList()
            .shuffled()

        // Update state
        _state.value = WorkoutPlanState(
            headerImage = headerImage,
            gender = gender,
            fitnessLevel = fitnessLevel,
            fitnessGoal = fitnessGoal,
            allExercises = allExercises,
            totalWeeks = totalWeeks,
            totalDays = totalDays,
            completedDays = completedDays,
            weekNo = currentWeek,
            nextActiveDay = nextActiveDay,
            targetProgress = targetProgress,
            workoutQuotes = quotes
        )
    }
}
