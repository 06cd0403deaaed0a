/*
 * Declares the three dispatchers an implementation must supply and builds every alias from them
 * through default getters. Implementers therefore only provide defaultDispatcher, ioDispatcher and
 * mainDispatcher.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherSet {
    val defaultDispatcher: CoroutineDispatcher
    val ioDispatcher: CoroutineDispatcher
    val mainDispatcher: CoroutineDispatcher

    // The short names that the callers read; background work (files, network, database) runs on IO.
    val default: CoroutineDispatcher get() = defaultDispatcher
    val io: CoroutineDispatcher get() = ioDispatcher
    val main: CoroutineDispatcher get() = mainDispatcher
    /**
     * IO and io differ only in case, and both resolve to ioDispatcher.
     */
    val IO: CoroutineDispatcher get() = ioDispatcher
    val dispatcher: CoroutineDispatcher get() = defaultDispatcher
    /**
     * background resolves to the IO dispatcher, not to Default.
     */
    val background: CoroutineDispatcher get() = ioDispatcher
    /**
     * The function dispatcher() can sit beside the property dispatcher because Kotlin keeps
     * properties and functions apart; both return defaultDispatcher.
     */
    fun dispatcher(): CoroutineDispatcher = defaultDispatcher
    fun io(): CoroutineDispatcher = ioDispatcher
    fun main(): CoroutineDispatcher = mainDispatcher
    fun background(): CoroutineDispatcher = ioDispatcher
}
