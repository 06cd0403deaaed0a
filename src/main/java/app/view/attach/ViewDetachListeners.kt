/*
 * Keeps detach listeners and an attached flag on views as tags, creating a ListenerStore for a
 * view the first time one is needed. dispatchDetach runs the listeners of the view itself and of
 * every descendant, since allViews includes the view; dispatchDetachChildren reaches only direct
 * children. hasAttachedParent checks whether any ancestor has the attached flag set.
 */
package app.view.attach

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val listenerTagKey = ViewTagIds.listenerStoreTag
private val attachedFlagTagKey = ViewTagIds.attachedFlagTag


fun View.addListener(listener: ViewDetachListener) {
    getOrCreateStore(this).addListener(listener)
}


fun View.removeListener(listener: ViewDetachListener) {
    getOrCreateStore(this).removeListener(listener)
}


fun View.dispatchDetach() {
    allViews.forEach { view -> getOrCreateStore(view).invokeAll() }
}


fun ViewGroup.dispatchDetachChildren() {
    children.forEach { child -> getOrCreateStore(child).invokeAll() }
}


/**
 * Removing listeners and dispatching also create and attach an empty store on any view that had
 * none.
 */
private fun getOrCreateStore(view: View): ListenerStore =
    view.getTag(listenerTagKey) as ListenerStore?
        ?: ListenerStore().also { view.setTag(listenerTagKey, it) }


fun View.setAttachedFlag(attached: Boolean) {
    setTag(attachedFlagTagKey, attached)
}


fun View.getAttachedFlag(): Boolean =
    getTag(attachedFlagTagKey) as? Boolean ?: false


/**
 * ancestors yields ViewParent objects, so parents that are not Views are skipped, and a view with
 * no flag counts as not attached.
 */
fun View.hasAttachedParent(): Boolean = ancestors.any { parent ->
    parent is View && parent.getAttachedFlag()
}
