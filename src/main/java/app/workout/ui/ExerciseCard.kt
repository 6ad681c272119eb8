/*
 * Renders one workout-day card with an image, the day number, minutes, exercise count and a
 * completion tick, and opens that day's detail fragment when an active card is tapped.
 * renderExerciseCard chooses its modifier from isActive and from whether the card is the current
 * day, reading the looping value from rememberPulseState through getAnimatedScale into a
 * graphicsLayer scale. showDayFragment packs week and day into a Bundle and swaps in
 * WorkoutPlanDayFragment.
 */
package app.workout.ui

import android.os.Bundle
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import app.support.FragmentUtils
import app.workout2.WorkoutPlanDayFragment
import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

@Composable
fun renderExerciseCard(
    activity: FragmentActivity,
    weekNo: Int,
    dayNo: Int,
    minutes : Int,
    exerciseCount: Int,
    exercise: WorkoutPlanDetail,
    currentDay: Int,
    isActive: Boolean,
    dimmed : Boolean
) {
    // Only the day number is compared, so with currentDay 3 the card for day 3 counts as current
    // whatever its week.
    val isCurrentDay = dayNo == currentDay

    val cardModifier = if (isActive) {
        // The pulse transition is created only for active cards; inactive cards compose no
        // animation.
        val pulseValue = rememberPulseState()
        Modifier
            .clickable { showDayFragment(activity, weekNo, dayNo) }
            .then(
                if (isCurrentDay) {
                    // Both axes read the same animated value, so the card grows evenly between
                    // 100% and 105% of its size; active cards that are not the current day stay at
                    // full scale but are still clickable.
                    Modifier.graphicsLayer(
                        scaleX = getAnimatedScale(pulseValue),
                        scaleY = getAnimatedScale(pulseValue)
                    )
                } else Modifier
            )
    } else {
        // Inactive cards get no click handler and are drawn at half opacity.
        Modifier
            .alpha(0.5f)
            .pointerInput(Unit) {}
    }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .then(cardModifier),
        shape = RoundedCornerShape(8.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.DarkGray),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dimmed flag goes to ExerciseImage separately from isActive, so image dimming and
            // card fading are set independently.
            ExerciseImage(exercise, dimmed)

            Spacer(modifier = Modifier.width(16.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Day $dayNo",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "$minutes min  |  $exerciseCount Exercises",
                    color = Color.LightGray,
                    fontSize = 14.sp
                )
            }

            if (exercise.isCompleted){
                // The weighted spacer takes the leftover row width, pushing the tick to the right
                // edge; padding comes after size, so the icon is drawn in 24 - 5 = 19 dp each way
                // inside its 24 dp box.
                Spacer(Modifier.weight(1f))
                // Completion status
                Image(
                    painter = painterResource(id = R.drawable.completed_24px),
                    contentDescription = "$dayNo Workout Completed",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 5.dp, bottom = 5.dp)
                        .align(Alignment.Bottom)
                )
            }
        }

    }
}



@Composable
fun rememberPulseState(): State<Float> {
    val infiniteTransition = rememberInfiniteTransition()
    // Animates from 1.0 to 1.05 over 500 ms with FastOutSlowInEasing, then reverses, so one
    // grow-and-shrink cycle takes 1000 ms and repeats for as long as the caller stays composed.
    return infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
}

private fun getAnimatedScale(pulseValue: State<Float>) = pulseValue.value

/**
 * Builds a new WorkoutPlanDayFragment on each tap, stores weekNo and dayNo as Int arguments under
 * those exact keys, and hands it to FragmentUtils.replaceFragment with the tag
 * WorkoutPlanDayFragment.
 */
fun showDayFragment(activity: FragmentActivity, weekNo: Int, dayNo: Int) {
    val dayFragment = WorkoutPlanDayFragment()
    val args = Bundle().apply {
        putInt("weekNo", weekNo)
        putInt("dayNo", dayNo)
    }
    dayFragment.arguments = args
    FragmentUtils.replaceFragment(activity, dayFragment, "WorkoutPlanDayFragment")
}
