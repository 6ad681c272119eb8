/*
 * Keeps, in view tags, each view's set of detach listeners and a manual attached flag. Listeners
 * are added and removed through these extensions, and a notify call fires them down a subtree.
 */
package app.view.listeners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.descendants

private val listenerTagKey = ViewTagKeys.listenerSet
private val attachedTagKey = ViewTagKeys.attachedFlag

fun View.addAttachListener(listener: DetachListener) {
    getOrCreateListeners().addListener(listener)
}

fun View.notifyDetachedDescendants() {
    // allViews includes this view itself, while notifyDetachedChildren below includes only its
    // descendants. Either one creates empty sets on views that had none.
    allViews.forEach { view -> view.getOrCreateListeners().notifyViewDetached() }
}

fun ViewGroup.notifyDetachedChildren() {
    descendants.forEach { view -> view.getOrCreateListeners().notifyViewDetached() }
}

// The listener set lives in the view's tag and is created on first access.
private fun View.getOrCreateListeners(): AttachListenerSet {
    return getTag(listenerTagKey) as AttachListenerSet?
        ?: AttachListenerSet().also {
            setTag(listenerTagKey, it)
        }
}

val View.hasAttachedAncestor: Boolean
    get() = ancestors.any { it is View && it.isMarkedAttached }

fun View.removeAttachListener(listener: DetachListener) {
    getOrCreateListeners().removeListener(listener)
}

var View.isMarkedAttached: Boolean
    get() = getTag(attachedTagKey) as? Boolean ?: false
    set(isAttached) {
        setTag(attachedTagKey, isAttached)
    }
