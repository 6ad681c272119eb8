/*
 * A goal's plan: its id, name, default flag and the plan's day details.
 */
package dalsavia.com.weltelix.models.yougymapi

data class WorkoutPlan(
    val goalId: Int,
    val goal: String,
    var default: Boolean,
    val planDetails: List<WorkoutPlanDetail>
)
