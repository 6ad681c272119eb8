package app.height

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

/**
 * One row of the feet/inches ruler: [ft] is the height in whole inches, [cm] the same height rounded to
 * centimetres.
 */
data class FtInItem(val cm: Int, val ft: Int)

/**
 * The feet/inches counterpart of [CmRulerList]: the same ruler counted in inches (a tick per inch, a
 * label every ten), the arrow on the row whose cm equals [currentCm], rows below [minCm] transparent.
 */
@Composable
fun FtInRulerList(
    scrollState: LazyListState,
    itemHeight: Dp,
    items: List<FtInItem>,
    currentCm: Int,
    minCm: Int,
) {
    CmRulerList(
        scrollState,
        itemHeight,
        items.map { it.ft },
        ceil(minCm / 2.54).toInt(),
        Int.MAX_VALUE,
        0.dp,
        items.firstOrNull { it.cm == currentCm }?.ft ?: -1,
    )
}
