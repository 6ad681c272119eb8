package app.view.listeners

/** Told when the view it was added to is detached. */
fun interface DetachListener {
    fun onViewDetached()
}
