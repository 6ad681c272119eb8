/*
 * Wraps the list of workout plans returned in one response.
 */
package dalsavia.com.weltelix.models.yougymapi

class WorkoutPlansResponse(
    val workoutPlans: List<WorkoutPlan>
)
