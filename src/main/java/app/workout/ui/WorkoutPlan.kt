/*
 * Splits the flat exercise list into warmup entries (weekNo 0) and week entries (weekNo above 0),
 * then emits one week section per distinct week, each given the same quotes, warmup list and
 * current day.
 */
package app.workout.ui

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

@Composable
fun renderWorkoutPlan(
    activity: FragmentActivity,
    quotes: List<String>,
    exercises: List<WorkoutPlanDetail>,
    dayNo: Int
) {
    val warmupExercises = exercises.filter { it.weekNo == 0 }
    val weekExercises = exercises.filter { it.weekNo > 0 }
    // groupBy keeps weeks in first-appearance order, so weekNos [0, 2, 1, 2] give sections for
    // week 2 then week 1; entries with negative weekNo match neither filter and are not shown.
    val exercisesByWeek = weekExercises.groupBy { it.weekNo }

    for ((weekNo, weeklyExercises) in exercisesByWeek) {
        renderWeekSection(
            activity = activity,
            quotes = quotes,
            weekNo = weekNo,
            warmupExercises = warmupExercises,
            weekExercises = weeklyExercises,
            dayNo = dayNo
        )
    }
}
