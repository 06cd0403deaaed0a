/*
 * Runs the fitness test list sync as a blocking task. With remote access, all work goes to
 * syncAllSources, which is told whether a device is available and supported. Without remote
 * access, only a supported device is synced, comparing its references with local tests from the
 * last four weeks. Any exception is logged and returned as Failed.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync
import fi.velvotro.polarflow.models.sync.SyncTaskResult

/**
 * Fitness test list sync task class
 */
class FitnessTestListSyncTask(private val sync: FitnessTestSync, private val deviceId: String) : SyncTask() {
    override fun getName() = "FitnessTestListSyncTask"

    override fun call(): SyncTaskResult {
        try {
            runBlocking {
                var deviceSupported = false
                // The DAO support check runs only when a device is available.
                if (deviceAvailable && sync.dao.isDeviceSupported(deviceId)) {
                    deviceSupported = true
                }

                if (isRemoteAvailable) {
                    sync.syncAllSources(deviceSupported)
                } else if (deviceSupported) {
                    // Without remote access only the last four weeks are synced with the device
                    val availabilityPeriod = DateTime.now().minusWeeks(4).millis
                    val remote = sync.getDeviceReferences()
                    val local = sync.dao.getFitnessTestsSince(DateTimeUtils.formatMillisToISO8601(availabilityPeriod))
                    sync.syncWithDevice(local, remote)
                }
            }
        } catch (ex: Exception) {
            AppLogger.error(name, "$name failed", ex)
            return SyncTaskResult.Failed
        }

        // Success is also returned when neither branch ran, for example with no remote and an
        // unsupported device.
        return SyncTaskResult.Success(false, false)
    }
}
