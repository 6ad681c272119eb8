// Stands in for androidx.compose.ui.graphics.AndroidPath under its shortened name: hands every call on to a real one.
package c0

import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path

class T_2(private val path: AndroidPath) : R0_2, Path by path {
    fun s(): android.graphics.Path = path.internalPath
}
