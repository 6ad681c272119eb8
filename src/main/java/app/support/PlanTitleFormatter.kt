package app.support

import dalsavia.com.weltelix.models.User
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlan

/** The mipmap that pictures a workout plan: "wp_<goal id>_<gender>", e.g. "wp_2_female"; the user's gender code is M, F or N, no user pictures it male. */
object PlanTitleFormatter {
    fun getImageName(user: User?, plan: WorkoutPlan): String =
        "wp_" + plan.goalId + "_" + (if (user?.gender.equals("F", ignoreCase = true)) "female" else "male")

    fun format(user: User, plan: WorkoutPlan): String = getImageName(user, plan)
}
