/*
 * Shows an exercise's picture by hosting a classic ImageView inside Compose through AndroidView.
 * The factory builds a square, centre-cropped view sized from 70dp. The update block then hands
 * that view to ImageLoader together with the exercise's image, its last-updated value and the
 * showLarge flag.
 */
package app.workout.ui

import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import app.support.ImageLoader

import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

@Composable
fun ExerciseImage(
    exercise: WorkoutPlanDetail, showLarge: Boolean
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val height = (70.dp)
    // Layout params need whole pixels, so 70dp is converted and truncated; at density 2.0 that
    // gives 140 px, used for both width and height.
    val heightPx = with(density) { height.toPx().toInt() }

    // The view is created once in the factory, and loading is left to the update block so that it
    // works on the view that already exists.
    AndroidView(factory = { ctx ->
        ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                heightPx, heightPx
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }, modifier = Modifier.size(70.dp)
        .clip(RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp)),
        update = { imageView ->
            ImageLoader.loadImage(
                context, imageView, exercise.exerciseImage, exercise.exerciseLastUpdated, showLarge
            )
        })
}
