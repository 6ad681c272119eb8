// Stands in for androidx.compose.ui.geometry.RoundRect under its shortened name: wraps a real one
// (e left, g top, j width, d height, b top-left corner radius).
package b0

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

class k_2(private val rect: RoundRect) {
    fun e(): Float = rect.left
    fun g(): Float = rect.top
    fun j(): Float = rect.width
    fun d(): Float = rect.height
    @JvmName("b")
    fun b(): CornerRadius = rect.topLeftCornerRadius
}
