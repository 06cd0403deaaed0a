/*
 * Refreshes partner data through the shared sync and reports a success where only remote, not the
 * device, was synced.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.models.sync.SyncTaskResult

class RefreshPartnerDataCall(private val sync: FavouriteSync) {
    suspend fun call(): SyncTaskResult.Success {
        sync.refreshPartnerData()
        return SyncTaskResult.Success(remoteSynced = true, deviceSynced = false)
    }
}
