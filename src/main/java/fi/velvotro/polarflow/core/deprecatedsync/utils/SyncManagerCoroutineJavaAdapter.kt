/*
 * Lets Java code follow SyncManager's sync-state flow through a plain callback. Collection runs in
 * the lifecycle owner's scope and stops when that scope is cancelled.
 */
package fi.velvotro.polarflow.core.deprecatedsync.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.models.device.SyncType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object SyncManagerCoroutineJavaAdapter{
    /**
     * Each call starts a new collector, so subscribing twice delivers every state twice.
     */
    @JvmStatic
    fun subscribeSyncStatusChanges(lifecycleOwner: LifecycleOwner, onNewSynStatus: (SyncType) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (SyncManager.observeSyncState() as Flow<SyncType>)
            .onEach { newSynStatus -> onNewSynStatus(newSynStatus) }
            .launchIn(lifecycleOwner.lifecycleScope)
    }
}
