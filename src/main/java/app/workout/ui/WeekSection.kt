/*
 * Lays out one week as a full-width column with 8 dp side padding: the quote block for that week,
 * a 16 dp gap, the week's plan, then another 16 dp gap that separates it from the next week's
 * section.
 */
package app.workout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

@Composable
fun renderWeekSection(
    activity: FragmentActivity,
    quotes: List<String>,
    weekNo: Int,
    warmupExercises: List<WorkoutPlanDetail>,
    weekExercises: List<WorkoutPlanDetail>,
    dayNo: Int
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        QuoteSection(quotes, weekNo)
        Spacer(modifier = Modifier.height(16.dp))
        // WeekPlan receives the shared warmup list together with this week's own exercises and the
        // current day number.
        WeekPlan(activity, weekNo, warmupExercises, weekExercises, dayNo)
        Spacer(modifier = Modifier.height(16.dp))
    }
}
