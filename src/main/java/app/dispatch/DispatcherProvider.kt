/*
 * Builds a DispatcherSet from four coroutine dispatchers that the caller passes in, and separately
 * returns the standard kotlinx.coroutines dispatchers through getters. The getters and
 * createDispatchers do not depend on each other: a caller can pass the getter results into
 * createDispatchers to get the standard set, or pass any other dispatchers instead.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {

    /**
     * Arguments go to the DispatcherSetImpl constructor as given and in the same order, so
     * swapping two of them swaps the dispatchers without any type error.
     */
    fun createDispatchers(
        mainDispatcher: CoroutineDispatcher,
        defaultDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        unconfinedDispatcher: CoroutineDispatcher
    ): DispatcherSet {
        // The unconfined dispatcher is stored but not exposed through DispatcherSet, so
        // callers of the interface cannot reach it.
        return DispatcherSetImpl(
            mainDispatcher,
            defaultDispatcher,
            ioDispatcher,
            unconfinedDispatcher
        )
    }

    fun getMainDispatcher(): CoroutineDispatcher {
        // Dispatchers.Main needs a main-thread dispatcher implementation on the classpath, such as
        // the Android one, to be usable.
        return Dispatchers.Main
    }

    fun getDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    fun getIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    fun getUnconfinedDispatcher(): CoroutineDispatcher {
        return Dispatchers.Unconfined
    }

    /**
     * Plain holder: each override returns its constructor value, and the short aliases come from
     * the default getters in DispatcherSet.
     */
    class DispatcherSetImpl(
        override val mainDispatcher: CoroutineDispatcher,
        override val defaultDispatcher: CoroutineDispatcher,
        override val ioDispatcher: CoroutineDispatcher,
        private val unconfinedDispatcher: CoroutineDispatcher
    ) : DispatcherSet
}
