/*
 * Runs one history proto sync: it skips when the remote or device is unavailable or the device
 * lacks support, otherwise fetches proto data from the remote through the executor and writes it
 * to the device. Every path that does not throw returns the same Success(false, false), so a skip
 * and a completed transfer look alike to the caller. Failures are logged by category and reported
 * as Failed.
 */
package fi.velvotro.polarflow.sync.synhronizer.historyprotosync

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.deviceaccess.DeviceFatalException
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.models.sync.exceptions.RemoteRecoverableException
import fi.velvotro.polarflow.util.AppLogger
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import fi.velvotro.polarflow.models.sync.SyncTaskResult

class HistoryProtoSynchronizer(private val operationExecutor: HistoryProtoOperationExecutor) {
    suspend fun sync(syncParams: SyncParams): SyncTaskResult {
        return try {
            // Both endpoints must be available; if either is missing, the task returns before
            // calling the executor at all.
            if (!syncParams.isRemoteAvailable || !syncParams.isDeviceAvailable) {
                return SyncTaskResult.Success(false, false)
            }
            // The support check runs before the remote fetch, so an unsupported device never
            // causes a download.
            val isHistoryProtoSyncSupportedByDevice = operationExecutor.isHistoryProtoSyncSupportedByDevice(
                syncParams.deviceId
            )
            if (!isHistoryProtoSyncSupportedByDevice) {
                AppLogger.warning(syncParams.tag, "History proto sync task not supported by current device.")
                return SyncTaskResult.Success(false, false)
            }
            // get proto data from remote
            val protoData = operationExecutor.getProtoFromRemote()
            // transmit proto to device
            operationExecutor.writeProtoToDevice(protoData)
            return SyncTaskResult.Success(false, false)
        } catch (e: Exception) {
            // Coroutine cancellation is rethrown instead of becoming Failed, so a cancelled sync
            // stops instead of reporting a failure.
            if (e is CancellationException) throw e
            // Branches are tested in order, so an exception matching more than one branch gets the
            // first branch's message; the branch only chooses the log text.
            when (e) {
                is RemoteRecoverableException, is IOException, is RuntimeException -> {
                    AppLogger.error(
                        syncParams.tag,
                        "Error when getting history proto from remote: $e"
                    )
                }
                is DeviceRecoverableException, is DeviceFatalException -> {
                    AppLogger.error(
                        syncParams.tag,
                        "Failed to write history proto to device: $e"
                    )
                }
                else -> {
                    AppLogger.error(syncParams.tag, "Failed to sync history proto: $e")
                }
            }
            // Every caught exception other than cancellation ends here, so the caller sees FAILED,
            // never the exception itself.
            return SyncTaskResult.Failed
        }
    }

    /**
     * The tag is used only for logging, and the deviceId is passed only to the support check.
     */
    data class SyncParams(
        val isRemoteAvailable: Boolean,
        val isDeviceAvailable: Boolean,
        val deviceId: String,
        val tag: String
    )
}
