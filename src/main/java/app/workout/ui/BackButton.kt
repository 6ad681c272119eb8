/*
 * Draws a white back-arrow icon in a top-start aligned box and runs the caller's onClick lambda
 * whenever that box is tapped.
 */
package app.workout.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import dalsavia.com.weltelix.R

@Composable
fun BackButton(onClick: () -> Unit) {
    // The clickable modifier sits on the box, so the tap area is the box around the icon.
    Box(
        modifier = Modifier.clickable { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(id = R.drawable.arrow_back_24px),
            contentDescription = "Back Button",
            tint = Color.White
        )
    }
}
