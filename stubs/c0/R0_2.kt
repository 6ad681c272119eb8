// Stands in for androidx.compose.ui.graphics.Path under its shortened name.
package c0

import androidx.compose.ui.graphics.Path

interface R0_2 : Path
