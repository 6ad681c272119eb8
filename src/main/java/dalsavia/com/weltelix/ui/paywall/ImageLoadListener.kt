package dalsavia.com.weltelix.ui.paywall

import L2.a_2
import N2.q_2
import android.graphics.drawable.Drawable
import d3.e_2
import e3.i_2
import app.logging.Logger
import dalsavia.com.weltelix.models.paywall.PlanPreviewItem
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

/**
 * Shared by every preview image request. A failure is counted just like a success, so the count
 * still reaches previewExercises.size and the preview appears even if some images fail to load.
 */
class ImageLoadListener(
    private val loadedImages: IntArray,
    private val context: GetPlanActivity,
    private val previewExercises: List<WorkoutPlanDetail>,
    private val previewItems: List<PlanPreviewItem>
) : e_2<Drawable> {
    override fun a(
        e: q_2?,
        model: Any?,
        target: i_2<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        Logger.debug("paywall image fail:: " + ++loadedImages[0])
        context.onImageLoaded(loadedImages[0], previewExercises.size, previewItems)
        return false
    }

    override fun b(
        resource: Drawable,
        model: Any,
        target: i_2<Drawable>?,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        Logger.debug("paywall image:: " + ++loadedImages[0])
        context.onImageLoaded(loadedImages[0], previewExercises.size, previewItems)
        return false
    }
}
