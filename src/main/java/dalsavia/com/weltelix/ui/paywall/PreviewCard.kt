/*
 * Draws the body of one week card inside the Card from GetPlanActivity.previewCard: the week title
 * in white, a quote in gray beneath it, and a horizontal row of the card's exercises built by the
 * activity's exerciseRowList.
 */
package dalsavia.com.weltelix.ui.paywall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dalsavia.com.weltelix.models.yougymapi.WorkoutPlanDetail

internal class PreviewCard(
    private val title: String,
    private val quote: String,
    private val activity: GetPlanActivity,
    private val exercises: List<WorkoutPlanDetail>
) {
    @Composable
    operator fun invoke(card: ColumnScope) {
        val modifier = Modifier
        // The background is applied before the 8 dp padding, so the dark fill covers the padded
        // area too.
        val background = modifier.background(Color(0xFF303030))
        val padding = 8.dp
        Column(modifier = background.padding(padding)) {
            Text(
                text = title,
                modifier = modifier.padding(bottom = padding),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = quote,
                modifier = modifier.padding(bottom = padding),
                color = Color.Gray,
                fontSize = 14.sp
            )
            // Exercises appear in list order, up to 15 for a pair of weeks and 10 for a lone final
            // week, as cut in buildPreviewItems.
            activity.exerciseRowList(exercises)
        }
    }
}
