/*
 * Bridges callback-style sync notifications into a cold Flow of progress values. Collecting the
 * flow installs the callbacks, and the notify methods invoke them. Calls made while nothing
 * collects, or after the flow closes, do nothing. A second collection replaces the first one's
 * callbacks.
 */
package fi.velvotro.polarflow.sync

import fi.velvotro.polarflow.core.deprecatedsync.SyncStateSource
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

abstract class SyncProgressProvider : AbstractSyncSequence(), SyncStateSource {
    private var onProgress: (Double) -> Unit = {}
    private var onFinished: (Boolean) -> Unit = {}
    private var onError: (Throwable) -> Unit = {}

    override fun getSyncProgress(): Flow<Double> = channelFlow {
        // trySend never suspends, so a progress value is dropped if the channel cannot take it
        // right away.
        onProgress = { progress -> trySend(progress) }
        onFinished = { success ->
            Logger.debug("SyncProgressProvider", " onFinished successfully: $success")
            if (success) {
                trySend(100.0)
                // On success, 100 is sent before closing so that collectors always see the final
                // value.
                close()
            } else {
                // A failed sync cancels the producer and does not send 100.
                cancel("Sync failed!")
            }
        }
        // Closing with the throwable ends the flow exceptionally, so downstream collectors receive
        // the error.
        onError = { error -> close(error) }
        awaitClose {
            // Detach the callbacks once the collector is gone
            onProgress = {}
            onFinished = {}
            onError = {}
        }
    }

    fun notifyError(exception: Exception) {
        onError.invoke(exception)
    }

    fun notifyFinished(z: Boolean) {
        onFinished.invoke(z)
    }

    fun notifyProgress(d: Double) {
        onProgress.invoke(d)
    }
}
