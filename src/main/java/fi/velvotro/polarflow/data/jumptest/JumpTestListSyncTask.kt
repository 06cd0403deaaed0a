/*
 * Runs jump-test sync as a blocking SyncTask. When the remote is available, it hands everything to
 * syncAllSources. When only a device is available, it reconciles the past month of local tests
 * against the tests read from the device. Otherwise it skips. Coroutine work is bridged with
 * runBlocking, and cancellation, execution and timeout exceptions are logged and turned into
 * Failed.
 */
package fi.velvotro.polarflow.data.jumptest

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

class JumpTestListSyncTask(private val sync: JumpTestSync) : SyncTask() {
    override fun call(): SyncTaskResult {
        return try {
            when {
                isRemoteAvailable -> {
                    runBlocking {
                        // The device takes part in the remote pass only when it is connected and
                        // supports jump tests; the && skips the support query when no device is
                        // connected.
                        sync.syncAllSources(deviceAvailable && sync.dao.isDeviceSupported())
                    }
                }
                deviceAvailable -> {
                    runBlocking {
                        // Skip when the device does not support jump tests
                        if (!sync.dao.isDeviceSupported()) return@runBlocking SyncTaskResult.Skipped
                        // The window is one month back to now: toDate holds the earlier bound and
                        // is passed first, and both bounds are reported as local dates in the
                        // Success result.
                        val toDate = DateTime.now().minusMonths(1)
                        val fromDate = DateTime.now()
                        val localReferences = sync.getLocalReferencesInRange(toDate, fromDate)
                        val deviceReferences = sync.dev.readAllJumpTests()
                        sync.syncWithDevice(localReferences, deviceReferences, isRemoteAvailable)
                        SyncTaskResult.Success(
                                false,
                                true,
                                sync.syncFeatures,
                                toDate.toLocalDate(),
                                fromDate.toLocalDate())
                    }
                }
                else -> SyncTaskResult.Skipped
            }
        } catch (e: CancellationException) {
            Logger.warn(name, "Failed to sync $name", e)
            SyncTaskResult.Failed
        } catch (e: ExecutionException) {
            Logger.warn(name, "Failed to sync $name", e)
            SyncTaskResult.Failed
        } catch (e: TimeoutException) {
            Logger.warn(name, "Failed to sync $name", e)
            SyncTaskResult.Failed
        }
    }

    override fun getName(): String = "JumpTestListSync"
}
