/*
 * Turns a coroutine context into a scope that can be closed, and closing it cancels the context
 * and so every job running in it.
 */
package app.lifecycle.closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

internal class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) :
    AutoCloseable, CoroutineScope {

    override fun close() {
        coroutineContext.cancel()
    }

}
