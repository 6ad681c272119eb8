// Stands in for androidx.compose.ui.geometry.CornerRadius under its shortened name: d(radius) is its x.
package b0

import androidx.compose.ui.geometry.CornerRadius

object a_2 {
    @JvmStatic
    @JvmName("d")
    fun d(radius: CornerRadius): Float = radius.x
}
