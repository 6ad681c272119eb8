package dalsavia.com.weltelix.ui.paywall

import J.m_2
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlansResponse

internal class PlanContent(
    private val response: WorkoutPlansResponse,
    private val activity: GetPlanActivity
) : (m_2, Int) -> Unit {

    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.y()
        } else {
            // first throws when no plan has default set. Only the default plan's details feed the
            // preview.
            val plan = response.workoutPlans.first { it.default }
            activity.buildPreviewItems(plan.planDetails)
        }
    }
}
