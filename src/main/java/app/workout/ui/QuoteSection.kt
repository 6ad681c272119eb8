package app.workout.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The week's heading and its quote: week 1 takes the first quote, week 2 the second, and the list starts over
 * when the weeks outnumber the quotes.
 */
@Composable
fun QuoteSection(quotes: List<String>, weekNo: Int) {
    Column {
        Text(
            text = "Week $weekNo",
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = quotes[(weekNo - 1).mod(quotes.size)],
            modifier = Modifier.padding(top = 4.dp),
            color = Color.Gray,
            fontSize = 14.sp,
            fontStyle = FontStyle.Italic
        )
    }
}
