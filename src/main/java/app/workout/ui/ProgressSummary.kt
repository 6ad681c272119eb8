package app.workout.ui

import V.b_2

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import c0.s0_2

import t.D_2

import dalsavia.com.weltelix.R
import dalsavia.com.weltelix.ui.MainActivity

@Composable
fun ProgressIndicator(progress: Float) {
    // Animates from the last value to the new target over 3000 ms, so a jump from 0 to 0.6 takes
    // the full three seconds.
    val transition = animateFloatAsState(
        progress,
        animationSpec = tween(
            durationMillis = 3000, easing = D_2.c()
        ),
        label = "Progress Animation"
    )
    // Reading transition.value inside the lambda keeps the per-frame state read in the indicator
    // rather than in this function.
    LinearProgressIndicator(
        progress = {
            transition.value
        },
        modifier = Modifier.height(12.dp)
            .clip(RoundedCornerShape(4.dp)),
        color = s0_2.b.i(),
        trackColor = s0_2.b.a()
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
    Box(
        modifier = Modifier.fillMaxWidth(), contentAlignment = b_2.a.n()
    ) {
        // Box stacks children in order, so the header image sits under the Column drawn after it.
        WorkoutHeaderImage(weekNumber)
        Column(
            modifier = Modifier.padding(
                start = 15.dp, top = 15.dp, end = 20.dp, bottom = 10.dp
            )
        ) {
            // If the activity is not a MainActivity, the cast yields null and the click does
            // nothing.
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
                color = s0_2.b.i(),
                fontWeight = F0.p_2.b.d(),
                fontSize = 20.sp,
            )
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(end = 8.dp),
                verticalAlignment = b_2.a.i()
            ) {
                // The percentage is truncated, not rounded, and shows the target at once: 0.427
                // gives "42%" while the bar is still animating.
                Text(
                    text = "${(progress * 100).toInt()}%",
                    color = s0_2.b.i(),
                    fontWeight = F0.p_2.b.a(),
                    fontSize = 16.sp,
                    modifier = Modifier.padding(end = 8.dp)
                )

                // remember keeps the value across recompositions. Because the effect is keyed on
                // Unit, it sets it only once, when this enters composition.
                var displayedProgress by remember {
                    mutableStateOf(0f)
                }

                // Starts from 0 so the bar animates up to the current progress
                LaunchedEffect(Unit) {
                    displayedProgress = progress
                }

                ProgressIndicator(
                    progress = displayedProgress
                )
            }
        }
    }

}
