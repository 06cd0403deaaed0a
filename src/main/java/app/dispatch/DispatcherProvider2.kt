package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Lets callers receive dispatchers by injection instead of reading Dispatchers directly.
 */
interface DispatcherProvider2 {
    val defaultDispatcher: CoroutineDispatcher
    val ioDispatcher: CoroutineDispatcher
    val mainDispatcher: CoroutineDispatcher
}
