package spans

import android.text.style.ClickableSpan
import android.view.View

/** A link in a text that runs the given action when tapped. */
class ClickableLinkSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }
}
