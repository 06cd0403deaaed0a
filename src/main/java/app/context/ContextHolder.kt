/*
 * Keeps one nullable Context and pushes it to registered listeners each time setContext runs;
 * clearContext only drops the reference and notifies nobody.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {

    private val listeners: MutableSet<OnContextAvailableListener> = CopyOnWriteArraySet()

    @Volatile
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
        listeners.forEach {
            it.onContextAvailable(context)
        }
    }

    fun clearContext() {
        context = null
    }

    fun getContext(): Context? = context

    fun addListener(listener: OnContextAvailableListener) {
        // A listener added late gets the current context at once, so it never has to wait for the
        // next setContext.
        context?.let { listener.onContextAvailable(it) }
        listeners.add(listener)
    }

    fun removeListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }
}
