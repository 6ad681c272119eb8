/*
 * Holds a view's detach listeners in order of addition and notifies them in reverse.
 */
package app.view.listeners

internal class AttachListenerSet {
    private val listeners = mutableListOf<DetachListener>()

    fun addListener(listener: DetachListener) {
        listeners.add(listener)
    }

    fun notifyViewDetached() {
        // The indices are fixed before the loop starts, so a listener that removes itself does not
        // shift the entries still to be called.
        listeners.indices.reversed().forEach { listeners[it].onViewDetached() }
    }

    fun removeListener(listener: DetachListener) {
        listeners.remove(listener)
    }
}
