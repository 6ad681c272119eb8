package app.view.listeners

import dalsavia.com.weltelix.R

/** The view-tag keys under which a view keeps its detach listeners and its attached mark. */
object ViewTagKeys {
    val listenerSet: Int = R.id.detach_listener_set_tag
    val attachedFlag: Int = R.id.marked_attached_tag
}
