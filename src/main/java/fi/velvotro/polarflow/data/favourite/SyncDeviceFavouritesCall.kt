/*
 * Syncs one device's favourites, first with remote when it is available and then with the device
 * itself when requested. Both outcomes are combined with and, starting from Skipped.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class SyncDeviceFavouritesCall(
        private val isRemoteAvailable: Boolean,
        private val sync: FavouriteSync,
        private val deviceUuid: DeviceUuid,
        private val syncWithDevice: Boolean,
        private val supportsRouteInstructions: Boolean
) {
    suspend fun call(): SyncTaskResult {
        // The result stays Skipped when neither the remote step nor the device step runs.
        var result: SyncTaskResult = SyncTaskResult.Skipped
        if (isRemoteAvailable) {
            sync.syncDeviceFavouritesWithRemote(deviceUuid)
            result = result.and(SyncTaskResult.Success(remoteSynced = true, deviceSynced = false, syncedFeatures = sync.syncFeatures))
        }

        if (syncWithDevice) {
            sync.syncDeviceFavouritesWithDevice(deviceUuid, supportsRouteInstructions)
            result = result.and(SyncTaskResult.Success(remoteSynced = false, deviceSynced = true, syncedFeatures = sync.syncFeatures))
        }

        return result
    }
}
