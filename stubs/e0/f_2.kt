// Stands in for androidx.compose.ui.graphics.drawscope.DrawScope under its shortened name: wraps the real scope;
// E0() is its draw context, whose v() and t() are the width and height of its size.
package e0

import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope

class f_2(private val scope: DrawScope) {
    fun E0(): Context = Context(scope.drawContext)

    class Context(private val context: DrawContext) {
        fun v(): Float = context.size.width
        fun t(): Float = context.size.height
    }
}
