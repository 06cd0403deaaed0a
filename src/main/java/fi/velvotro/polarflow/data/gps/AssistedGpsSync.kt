/*
 * Builds the sync task that brings assisted GPS data to a training computer. The full sync task
 * first checks server and device availability, then reads the device's stored features through the
 * DAO on the IO dispatcher to pick an assisted GPS mode and an update interval. It passes these,
 * with the current user id, to AssistedGpsSyncTask. A NOT_SUPPORTED mode yields Skipped, any
 * exception is logged and yields Failed, and asking for a remote sync task throws.
 */
package fi.velvotro.polarflow.data.gps

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceDao
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.gps.AssistedGpsMode
import fi.velvotro.polarflow.models.sync.SyncTaskResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.joda.time.LocalDate

class AssistedGpsSync(
    private val api: AssistedGpsApi,
    private val dev: AssistedGpsDev,
    private val userProvider: CurrentUserProvider,
    private val deviceDao: DeviceDao
) {
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask {
        return object : SyncTask() {
            override fun call(): SyncTaskResult {
                return try {
                    // call() is synchronous, so runBlocking holds the calling thread until the
                    // suspend lookups and the sync have finished.
                    runBlocking {
                        val isServerAvailable = isRemoteAvailable
                        val isDeviceAvailable = deviceAvailable
                        // When either availability flag is false, the DAO is never read; for
                        // example, server up but device down gives NOT_SUPPORTED and the task
                        // returns Skipped.
                        val assistedGpsSupported =
                            if (!isServerAvailable || !isDeviceAvailable) {
                                AssistedGpsMode.NOT_SUPPORTED
                            } else {
                                trainingComputerSupportsAssistedGps(deviceUuid)
                            }
                        if (assistedGpsSupported == AssistedGpsMode.NOT_SUPPORTED) {
                            SyncTaskResult.Skipped
                        } else {
                            // The user id and interval are read only once the mode is known to be
                            // supported.
                            val userId = userProvider.getUserId()
                            val updateIntervalInDays =
                                getTrainingComputerAssistedGpsUpdateIntervalInDays(deviceUuid)
                            AssistedGpsSyncTask(
                                userId,
                                deviceUuid,
                                api,
                                dev,
                                updateIntervalInDays,
                                assistedGpsSupported
                            ).sync()
                        }
                    }
                } catch (exception: Exception) {
                    Logger.warn(getName(), "Error when syncing assisted GPS!", exception)
                    SyncTaskResult.Failed
                }
            }

            override fun getName(): String = "AssistedGpsSyncTask"
        }
    }

    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        // Every call throws, so this class offers no date-range sync.
        throw UnsupportedOperationException("Unsupported SyncTask for AssistedGps!")
    }

    // Falls back to 7 days when the device is unknown or reports no interval.
    private suspend fun getTrainingComputerAssistedGpsUpdateIntervalInDays(deviceUuid: DeviceUuid): Int = withContext(
        Dispatchers.IO
    ) {
        val daysFromInfo = deviceDao.getDevice(deviceUuid)?.features?.assistedGpsUpdateIntervalInDays ?: 0
        // A stored 14 gives 14, while a stored 0 is treated like a missing device and gives 7.
        if (daysFromInfo != 0) daysFromInfo else 7
    }

    private suspend fun trainingComputerSupportsAssistedGps(deviceUuid: DeviceUuid): AssistedGpsMode = withContext(
        Dispatchers.IO
    ) {
        // A missing device or missing features give NOT_SUPPORTED, which the full task turns into
        // Skipped.
        deviceDao.getDevice(deviceUuid)?.features?.assistedGpsMode ?: AssistedGpsMode.NOT_SUPPORTED
    }
}
