/*
 * Builds the weekly plan screen as a black, vertically scrollable column. It takes one snapshot of
 * the plan view model's state, then shows a summary header, a gap, the weekly plan list and
 * trailing space.
 */
package app.workout2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.viewmodel.WorkoutPlanViewModel
import app.workout.ui.WorkoutSummary
import app.workout.ui.renderWorkoutPlan

@Composable
fun ShowWeekPlan(activity: FragmentActivity,
                 planViewModel: WorkoutPlanViewModel) {
    // Every section below reads from this single snapshot of the state.
    val planState = planViewModel.state.value

    // Looks up the header image name as a mipmap resource at runtime. getIdentifier returns 0 when
    // no such resource exists, and that 0 is passed to the summary unchanged.
    val resourceId = activity.resources.getIdentifier(
        planState.headerImage, "mipmap", activity.packageName
    )

    // Main Screen
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)
        .verticalScroll(rememberScrollState())) {

        // Workout Header Summary
        WorkoutSummary(activity, resourceId, planState.gender,
            planState.totalWeeks, planState.fitnessLevel,
            planState.fitnessGoal, planState.targetProgress
        )

        Spacer(Modifier.height(16.dp))

        // Weekly Workout Plan
        renderWorkoutPlan(activity, planState.workoutQuotes,
            planState.allExercises, planState.nextActiveDay)

        // This extra space at the end of the scrollable column lets the last plan item scroll up
        // past the bottom edge.
        Spacer(Modifier.height(80.dp)) // space below
    }

}
