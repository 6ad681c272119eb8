/*
 * Draws the header of a workout plan: a header image, a back button, the plan length and level,
 * the goal, and a percentage beside an animated progress bar. WorkoutSummary does not pass
 * progress straight to ProgressIndicator. It feeds it through a remembered displayedProgress that
 * starts at 0 and is updated by a LaunchedEffect. ProgressIndicator then eases toward each new
 * target over 3 seconds, so the bar visibly fills from empty on first show and glides to later
 * values.
 */
package app.workout.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import components.HeaderImage

import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.ui.MainActivity

@Composable
fun ProgressIndicator(progress: Float) {
    // When progress changes mid-animation, the animation retargets from the value currently shown
    // instead of jumping to the new one.
    val transition = animateFloatAsState(
        progress,
        animationSpec = tween(
            durationMillis = 3000, easing = FastOutSlowInEasing
        ),
        label = "Progress Animation"
    )
    // The State is read inside the progress lambda rather than in this function body, so the
    // indicator picks up each animated frame without recomposing ProgressIndicator itself.
    LinearProgressIndicator(
        progress = {
            transition.value
        },
        modifier = Modifier.height(12.dp)
            .clip(RoundedCornerShape(4.dp)),
        color = Color.White,
        trackColor = Color.Black
    )
}

@Composable
fun WorkoutSummary(
    activity: FragmentActivity,
    weekNumber: Int,
    gender: String,
    numberOfWeeks: Int,
    fitnessLevel: String,
    fitnessGoal: String,
    progress: Float
) {
    // Both children align to the top start, so the text column is drawn on top of the header image
    // instead of below it.
    Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart
    ) {
        HeaderImage(weekNumber)
        Column(
            modifier = Modifier.padding(
                start = 15.dp, top = 15.dp, end = 20.dp, bottom = 10.dp
            )
        ) {
            // The safe cast makes the click do nothing when the host activity is not a
            // MainActivity.
            BackButton(onClick = {
                (activity as? MainActivity)?.showHomeTab()
            })
            Text(
                text = "$numberOfWeeks WEEKS · $fitnessLevel",
                modifier = Modifier.padding(top = 20.dp),
                color = colorResource(R.color.accent_orange),
                fontSize = 14.sp,
            )


            Text(
                text = fitnessGoal,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                fontSize = 20.sp,
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Progress is treated as a fraction and truncated, so 0.456 becomes 45.6 and shows
                // as 45%. This text shows the target value at once while the bar is still
                // animating toward it.
                Text(
                    text = "${(progress * 100).toInt()}%",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    modifier = Modifier.padding(end = 8.dp)
                )

                // remember keeps the value across recompositions. Because the effect is keyed on
                // progress, it sets it on entering composition and whenever progress changes.
                var displayedProgress by remember {
                    mutableStateOf(0f)
                }

                // Starts from 0 so the bar animates up to the current progress
                LaunchedEffect(progress) {
                    displayedProgress = progress
                }

                // The bar is given displayedProgress rather than progress, which is what makes it
                // start from 0 on first composition.
                ProgressIndicator(
                    progress = displayedProgress
                )
            }
        }
    }

}
