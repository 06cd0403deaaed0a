/*
 * Runs favourite synchronisation as a blocking sync task. When remote is available, it first syncs
 * all favourites. It then makes a pass over every training computer device. Each step's result is
 * folded in with and, starting from Skipped, and any exception turns the whole run into Failed.
 */
package fi.velvotro.polarflow.data.favourite

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking

class FavouritesSyncTask(private val sync: FavouriteSync) : SyncTask() {

    override fun call(): SyncTaskResult {
        return try {
            var result: SyncTaskResult = SyncTaskResult.Skipped
            if (isRemoteAvailable) {
                Logger.debug(LOG_TAG, "Remote available")
                runBlocking {
                    // This value is read once, so the same decision drives both the full sync and
                    // whether the partner sync time is recorded.
                    val partnerDataSyncNeeded = sync.isPartnerDataSyncNeeded()
                    result = result.and(sync.syncAllFavourites(partnerDataSyncNeeded))
                    Logger.debug(LOG_TAG, "Result after syncAllFavourites: $result")
                    if (partnerDataSyncNeeded) {
                        // This is recorded only after syncAllFavourites returns without throwing;
                        // an exception skips it and the task ends as Failed.
                        sync.setLastPartnerDataSyncTime()
                    }
                }
            }

            // The device pass runs even when remote is unavailable, so devices can still sync
            // locally; remote and device availability are passed down for each device.
            runBlocking {
                val selectedDevice = sync.currentDevice.get()

                for (trainingComputerDevice in sync.deviceDao.getTrainingComputerDevices()) {
                    val supportsRouteInstructions = trainingComputerDevice.features.supportsKomoot()
                    // Only the currently selected device is synced locally
                    val shouldSyncWithLocal = trainingComputerDevice.uuid == selectedDevice.uuid
                    result = result.and(
                        sync.syncDeviceFavourites(
                            shouldSyncWithLocal,
                            trainingComputerDevice.uuid,
                            supportsRouteInstructions,
                            isRemoteAvailable,
                            deviceAvailable)
                    )
                }
            }

            result
        } catch (e: Exception) {
            Logger.warn(name, "Exception while syncing all favourites and routes", e)
            SyncTaskResult.Failed
        }
    }

    override fun getName() = "FavouritesSyncTask"

    private companion object {
        const val LOG_TAG = "FavouriteSync"
    }
}
