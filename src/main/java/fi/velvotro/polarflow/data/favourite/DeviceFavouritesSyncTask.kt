/*
 * Sync task that updates one device's favourites from the remote service when it is reachable,
 * then on the device itself; runBlocking makes call() wait for both.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.runBlocking
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class DeviceFavouritesSyncTask(
    private val service: FavouriteService,
    private val currentDeviceId: String,
    private val deviceId: String,
    private val supportsRouteInstructions: Boolean
) : SyncTask() {
    override fun call(): SyncTaskResult {
        try {
            // The device step needs a connected device whose id equals currentDeviceId; otherwise
            // only the remote step can run.
            val deviceAvailableAndEligible =
                deviceAvailable && currentDeviceId == deviceId
            runBlocking {
                if (isRemoteAvailable) {
                    service.syncDeviceFavouritesWithRemote(deviceId)
                }
                if (deviceAvailableAndEligible) {
                    service.syncDeviceFavouritesWithDevice(deviceId, supportsRouteInstructions)
                }
            }
        } catch (e: Exception) {
            // An exception from either step stops the rest, so a remote failure also skips the
            // device step.
            Logger.logError(name, e.localizedMessage)
            return SyncTaskResult.Failed
        }
        return SyncTaskResult.Success(false, false)
    }

    override fun getName(): String = "DeviceFavouritesSyncTask"
}
