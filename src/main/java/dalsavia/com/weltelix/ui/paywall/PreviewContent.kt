/*
 * Composes the finished week-card preview through GetPlanActivity.showPlanPreview; set as the
 * compose content after image preloading.
 */
package dalsavia.com.weltelix.ui.paywall

import androidx.compose.runtime.Composable
import dalsavia.com.weltelix.models.paywall.PlanPreviewItem

internal class PreviewContent(
    private val activity: GetPlanActivity,
    private val items: List<PlanPreviewItem>
) {
    @Composable
    operator fun invoke() {
        activity.showPlanPreview(items)
    }
}
