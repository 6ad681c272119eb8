package dalsavia.com.weltelix.ui.paywall

import J.m_2
import dalsavia.com.weltelix.models.paywall.PlanPreviewItem

/**
 * Content set once all preview images have finished. It renders showPlanPreview for the given
 * items.
 */
internal class PreviewContent(
    private val activity: GetPlanActivity,
    private val items: List<PlanPreviewItem>
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.y()
        } else {
            activity.showPlanPreview(items, composer, 72)
        }
    }
}
