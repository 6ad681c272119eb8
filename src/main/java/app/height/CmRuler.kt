package app.height

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text

/**
 * A composable function that displays a ruler with centimeter values.
 *
 * @param scrollState The state of the lazy list.
 * @param itemHeight The height of each ruler item.
 * @param cmValues The list of centimeter values to display.
 * @param weight Values below it are drawn transparent.
 * @param maxValue The highest value at which the arrow is shown.
 * @param listHeight Unused.
 * @param currentValue The current value of the ruler.
 */
@Composable
fun CmRulerList(
    scrollState: LazyListState,
    itemHeight: Dp,
    cmValues: List<Int>,
    weight: Int,
    maxValue: Int,
    listHeight: Dp,
    currentValue: Int,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth()
            .padding(end = 8.dp),
        state = scrollState
    ) {
        items(cmValues.size) { index ->
            val cm = cmValues[index]
            // The arrow goes only on the row equal to currentValue, and only if that row is not
            // above maxValue. A currentValue above maxValue shows no arrow on any row.
            val isCurrentUserValue = cm == currentValue && cm <= maxValue
            RulerItem(cm, itemHeight, currentValue, isCurrentUserValue, weight)
        }
    }
}

/**
 * A single tick of the ruler, with the arrow when it marks the current value
 * and a label on every tenth centimeter.
 */
@Composable
fun RulerItem(
    cm: Int,
    itemHeight: Dp,
    currentValue: Int,
    isCurrentUserValue: Boolean,
    weight: Int,
) {
    // Examples: 30 gives a 32 dp tick with a label, 25 gives a 20 dp tick, and 23 gives a 12 dp
    // tick. Negative multiples match too, since -10 % 10 == 0 in Kotlin.
    val isBigSize = cm % 10 == 0 || cm == 0
    val isMediumSize = cm % 5 == 0
    val width = when {
        isBigSize -> 32.dp
        isMediumSize -> 20.dp
        else -> 12.dp
    }
    val lineColor = Color(0xFFAAAAAA)
    val height = if (isBigSize) 2.dp else 1.dp

    // The arrow fades in over 250 ms when this row becomes the current one. It is removed at once
    // when the row stops being current, because the arrow is only composed while
    // isCurrentUserValue holds. A row that is current on first composition starts at 1 with no
    // fade.
    val arrowAlpha by animateFloatAsState(
        targetValue = if (isCurrentUserValue) 1f else 0f,
        animationSpec = tween(250),
        label = "ArrowAlpha"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(itemHeight),
        contentAlignment = Alignment.TopEnd
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isCurrentUserValue) {
                ArrowContent(arrowAlpha)
                Spacer(modifier = Modifier.width(2.dp))
            }

            // Ticks below weight get alpha 0 instead of being left out, so they keep their width
            // and every row keeps the same layout.
            Box(
                modifier = Modifier
                    .width(width)
                    .height(height)
                    .clip(RoundedCornerShape(50))
                    .alpha(if (cm < weight) 0f else 1f)
                    .background(lineColor)
            )

            if (isBigSize) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    modifier = Modifier.alpha(if (cm < weight) 0f else 1f),
                    text = cm.toString(),
                    fontSize = 12.sp,
                    color = Color.Black,
                )
            }
        }
    }
}
