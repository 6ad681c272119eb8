/*
 * Counts finished image preloads started by GetPlanActivity.preloadImages. All listeners from one
 * preload pass share one single-element IntArray, so a, which logs a fail line, and b, which logs
 * a success line, both bump the same counter and pass it with the exercise total to onImageLoaded,
 * which shows the preview once the two match.
 */
package dalsavia.com.weltelix.ui.paywall

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import android.graphics.drawable.Drawable
import d3.e_2
import com.bumptech.glide.request.target.Target
import app.logging.Logger
import dalsavia.com.weltelix.models.paywall.PlanPreviewItem
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

class ImageLoadListener(
    private val loadedImages: IntArray,
    private val context: GetPlanActivity,
    private val previewExercises: List<WorkoutPlanDetail>,
    private val previewItems: List<PlanPreviewItem>
) : e_2<Drawable> {
    override fun a(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Pre-increment, so the first callback reports 1 and the last reports the total.
        Logger.debug("paywall image fail:: " + ++loadedImages[0])
        context.onImageLoaded(loadedImages[0], previewExercises.size, previewItems)
        return false
    }

    override fun b(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        Logger.debug("paywall image:: " + ++loadedImages[0])
        context.onImageLoaded(loadedImages[0], previewExercises.size, previewItems)
        return false
    }
}
