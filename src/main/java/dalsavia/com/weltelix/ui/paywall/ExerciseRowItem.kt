package dalsavia.com.weltelix.ui.paywall

import J.m_2
import y.c_2
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

/**
 * Item content for the exercise list. It renders exercises[index] through exerciseRow, so index
 * must be within the list.
 */
internal class ExerciseRowItem(
    private val activity: GetPlanActivity,
    private val exercises: List<WorkoutPlanDetail>
) : (c_2, Int, m_2, Int) -> Unit {
    override fun invoke(itemScope: c_2, index: Int, composer: m_2, changed: Int) {
        var dirty = changed
        if ((changed and 0x70) == 0) {
            dirty = changed or (if (composer.i(index)) 32 else 16)
        }
        if ((dirty and 0x2d1) == 144 && composer.r()) {
            composer.y()
        } else {
            activity.exerciseRow(exercises[index], composer, 72)
        }
    }
}
