/*
 * Immutable snapshot of the workout plan screen's data, replaced as a whole by
 * WorkoutPlanViewModel. The defaults remain when a load returns early.
 */
package app.viewmodel

import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

data class WorkoutPlanState(
    val headerImage: String = "",
    val gender: String = "",
    val fitnessLevel: String = "",
    val fitnessGoal: String = "",
    val allExercises: List<WorkoutPlanDetail> = listOf(),
    val totalWeeks: Int = 0,
    val totalDays: Int = 0,
    val completedDays: Int = 0,
    val weekNo: Int = 0,
    val nextActiveDay: Int = 0,
    val targetProgress: Float = 0.0f,
    val workoutQuotes: List<String> = listOf()
)
