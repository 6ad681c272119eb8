/*
 * Renders each session string as a white text label on a rounded, dark, top-to-bottom gradient, in
 * list order; an empty list draws nothing. No layout container is emitted, so the caller's
 * enclosing layout decides how the labels are arranged.
 */
package app.workout2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.dimensionResource
import androidx.compose.material.Text
import dalsavia.com.weltelix.R

internal class SessionListContent(
    private val sessions: List<String>
) {
    @Composable
    fun renderSessions() {
        sessions.forEach { session ->
            val maxWidth = dimensionResource(R.dimen.page_padding_max_width)
            // An end y of positive infinity is replaced with the drawn height, so with x fixed at
            // 0 the gradient spans the label from top to bottom.
            val gradient =
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF6A6A6A),
                        Color(0xFF353535)
                    ),
                    start = Offset.Zero,
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                )

            // Clip comes before background, so the gradient fills only the rounded shape. Padding
            // comes last, so it insets the text within the painted area. Both horizontal sides use
            // the max-width dimension.
            Text(
                text = session,
                modifier = Modifier
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.module_name_corner)))
                    .background(brush = gradient)
                    .padding(
                        start = maxWidth,
                        top = dimensionResource(R.dimen.vertical_module_name_spacing),
                        end = maxWidth,
                        bottom = dimensionResource(R.dimen.vertical_module_name_spacing)
                    ),
                color = Color.White
            )
        }
    }
}
