/*
 * Lists a week's training days, one exercise card per distinct day number in ascending order, each
 * followed by an 8dp gap.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

@Composable
fun WeekPlan(
    activity: FragmentActivity,
    weekNumber: Int,
    warmupExercises: List<WorkoutPlanDetail>,
    weekExercises: List<WorkoutPlanDetail>,
    currentDay: Int
) {
    // Duplicate day numbers collapse and the rest are sorted, so days 3, 1, 3, 2 render as 1, 2,
    // 3.
    val groupedByDay = weekExercises.map { it.dayNo }.distinct().sorted()

    for (day in groupedByDay) {
        val exercisesForDay = weekExercises.filter { it.dayNo == day }
        // Every day up to and including currentDay counts as completed; only the day equal to
        // currentDay is current.
        val isCompleted = day <= currentDay
        val isCurrent = day == currentDay

        // With 3 warm-ups and 4 exercises that day, the card shows 7 exercises and 3 + 4 × 2 = 11
        // minutes.
        val totalCount = exercisesForDay.size + warmupExercises.size
        val onlyWarmUpCount = warmupExercises.size
        val onlyExercisesCount = exercisesForDay.size * 2
        val totalWarmUpCount = onlyWarmUpCount + onlyExercisesCount
        // Each day came from at least one exercise, so the filter is never empty and first()
        // always finds an element.
        renderExerciseCard(
            activity = activity,
            weekNo = weekNumber,
            dayNo = day,
            minutes = totalWarmUpCount,
            exerciseCount = totalCount,
            exercise = exercisesForDay.first(),
            currentDay = currentDay,
            isActive = isCompleted,
            dimmed = isCurrent
        )

        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
}
