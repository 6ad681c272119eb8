/*
 * Renders one cell of the activity's exercise LazyRow by handing the exercise at the given index
 * to GetPlanActivity.exerciseRow; the index must lie within the list.
 */
package dalsavia.com.weltelix.ui.paywall

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

internal class ExerciseRowItem(
    private val activity: GetPlanActivity,
    private val exercises: List<WorkoutPlanDetail>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        activity.exerciseRow(exercises[index])
    }
}
