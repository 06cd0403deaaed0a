/*
 * Factory methods that create a new synchronizer builder and a new coroutine-backed sync executor
 * bound to the given dispatcher set on each call.
 */
package fi.velvotro.polarflow.core.sync

import app.dispatch.DispatcherSet

import fi.velvotro.polarflow.core.sync.datasynchronizer.DataSynchronizer

object SyncFactory {

    fun createSynchronizerBuilder(): DataSynchronizer.Factory {
        return DataSynchronizer.Factory()
    }

    fun createSyncExecutor(dispatcherProvider: DispatcherSet): SyncController {
        return SyncExecutorImplementation(dispatcherProvider)
    }
}
