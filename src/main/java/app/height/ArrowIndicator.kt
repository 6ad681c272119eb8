/*
 * Draws the marker RulerItem places beside the current tick: a horizontal bar and a right-pointing
 * triangle in one vertically centred row, both in one resource colour at the given alpha.
 */
package app.height

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import dalsavia.com.weltelix.R

/**
 * Composable function for the arrow indicator.
 * @param alpha The alpha value of the arrow indicator.
 */
@Composable
fun ArrowContent(alpha: Float) {
    Row(
        modifier = Modifier.padding(end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The colour is read once and shared by the bar and triangle; copy swaps in the passed
        // alpha, so 0 hides both whatever the resource's own alpha.
        val color = colorResource(R.color.arrow_color)

        Box(
            modifier = Modifier
                .width(12.dp)
                .height(2.dp)
                .background(color.copy(alpha = alpha))
        )

        // Triangle pointing to the right
        Canvas(Modifier.size(6.dp, 8.dp)) {
            val arrowPath = Path().apply {
                moveTo(0f, 0f)
                // The tip sits mid-right, 4 dp down the 8 dp canvas, level with the centred 2 dp
                // bar.
                lineTo(size.width, size.height / 2)
                lineTo(0f, size.height)
                close()
            }
            drawPath(arrowPath, color.copy(alpha = alpha))
        }
    }
}
