/*
 * Keeps an ordered list of detach listeners for one view and calls them newest first; a listener
 * added twice stays twice, and each removal drops one copy.
 */
package app.view.attach

internal class ListenerStore {
    private val listeners = mutableListOf<ViewDetachListener>()
    fun addListener(listener: ViewDetachListener) {
        listeners += listener
    }
    fun removeListener(listener: ViewDetachListener) {
        listeners -= listener
    }
    // Invoked in reverse order of registration
    fun invokeAll() = listeners.indices.reversed().forEach { index -> listeners[index].onViewDetached() }
}
