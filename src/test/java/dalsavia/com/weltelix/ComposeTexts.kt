/*
 * Collects the texts Compose draws by recursing through the view tree to Compose roots, then
 * reading each root's unmerged semantics tree depth-first.
 */
package dalsavia.com.weltelix

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Texts shown by every Compose root under [view] (no ui-test-junit4 needed: reads the semantics tree). */
object ComposeTexts {
    @JvmStatic
    fun of(view: View): List<String> = when (view) {
        is RootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { of(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A node's own Text values come before its children's; nodes without Text add nothing.
     */
    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }
}
