/*
 * Carries a workout plan ID, week and day numbers, and a completion flag.
 */
package dalsavia.com.weltelix.services.webservices.Models

data class UpdateWorkoutWeekPlanRequest(
    val workoutPlanID: Long,
    val weekNo: Int,
    val dayNo: Int,
    val isCompleted: Boolean
)
