/*
 * Holds a plan's goal, level and exercises, and works out the current day, progress and week count
 * from those exercises each time they are read.
 */
package dalsavia.com.weltelix.models.workoutplan

import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

class WorkoutPlan(
    var fitnessGoal: String = "",
    var fitnessLevel: String = "",
    var exercises: List<WorkoutPlanDetail>? = null,
    val default: Boolean = false,
    val imageName: String
) {
    // The day after the last completed one
    val dayNo
        get() = getCompletedDays() + 1

    // Completed days as a rounded percentage of all days
    val progress
        get() = if (getTotalDays() == 0) 0
        else Math.rint((getCompletedDays().toFloat() / getTotalDays() * 100).toDouble())
            .toFloat().toInt()

    /**
     * Counts distinct week numbers; 0 when exercises is null or empty.
     */
    val totalWeeks
        get() = exercises?.map { it.weekNo }?.distinct()?.size ?: 0

    /**
     * Highest day number among completed exercises, not a count: days 1 and 3 done gives 3.
     */
    private fun getCompletedDays() =
        exercises?.filter { it.isCompleted }?.maxOfOrNull { it.dayNo } ?: 0

    /**
     * Highest day number of any exercise; 0 here makes progress return 0.
     */
    private fun getTotalDays() =
        exercises?.maxOfOrNull { it.dayNo } ?: 0
}
