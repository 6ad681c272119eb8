package app.workout.ui

import V.b_2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import c0.s0_2

@Composable
fun InfoRow(title: String, value: String) {
    Column(
        horizontalAlignment = b_2.a.g(),
        modifier = Modifier
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.b(),
            color = s0_2.b.e()
        )
        // copy keeps the theme style's other attributes and overrides only weight and size.
        Text(
            text = value, style = MaterialTheme.typography.a().copy(
                fontWeight = F0.p_2.b.a(),
                fontSize = 18.sp,
            ), color = s0_2.b.i()
        )
    }
}
