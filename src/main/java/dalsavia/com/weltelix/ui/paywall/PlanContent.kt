/*
 * Picks the plan flagged default and hands its details to buildPreviewItems; with no default plan,
 * first throws NoSuchElementException.
 */
package dalsavia.com.weltelix.ui.paywall

import androidx.compose.runtime.Composable
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlansResponse

internal class PlanContent(
    private val response: WorkoutPlansResponse,
    private val activity: GetPlanActivity
) {

    @Composable
    operator fun invoke() {
        val plan = response.workoutPlans.first { it.default }
        activity.buildPreviewItems(plan.planDetails)
    }
}
