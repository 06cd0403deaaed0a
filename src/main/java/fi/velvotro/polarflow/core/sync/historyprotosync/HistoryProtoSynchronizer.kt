/*
 * Sends a history proto to a device through a HistoryProtoSyncSource. The local database copy is
 * preferred, and the remote copy is fetched only when there is no local copy. sync returns Skipped
 * when the device is unavailable or unsupported, or when there is no local copy and the remote
 * cannot be reached. It returns Success after the write and Failed on any other exception, while
 * cancellation is rethrown. The device checks run first, so nothing is fetched for a device that
 * cannot take the proto.
 */
package fi.velvotro.polarflow.core.sync.historyprotosync

import fi.velvotro.polarflow.core.deviceaccess.DeviceFatalException
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.sync.exceptions.RemoteRecoverableException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class HistoryProtoSynchronizer(private val operationExecutor: HistoryProtoSyncSource) {

    /**
     * The tag is used only for log lines, and the features are returned unchanged inside Success.
     */
    data class SyncParams(
        val isRemoteAvailable: Boolean,
        val isDeviceAvailable: Boolean,
        val deviceUuid: DeviceUuid,
        val tag: String,
        val features: Set<PolarFeatureType>
    )

    suspend fun sync(params: SyncParams): SyncTaskResult {
        try {
            if (!params.isDeviceAvailable) {
                return SyncTaskResult.Skipped
            }

            val deviceUuid = params.deviceUuid
            if (!operationExecutor.isHistoryProtoSyncSupportedByDevice(deviceUuid)) {
                Logger.verbose(params.tag, "History proto sync task not supported by current device.")
                return SyncTaskResult.Skipped
            }

            val protoFromLocalDataBase = operationExecutor.getProtoFromLocalDataBase()

            // Any local result other than Success, such as NoLocalData, leads to the remote path,
            // or to Skipped when the remote is unavailable.
            val protoData =
                if (protoFromLocalDataBase is LocalDataBaseResult.Success) {
                    protoFromLocalDataBase.proto
                } else {
                    if (!params.isRemoteAvailable) {
                        Logger.verbose(params.tag, "History proto sync task can not reach remote.")
                        return SyncTaskResult.Skipped
                    } else {
                        operationExecutor.getProtoFromRemote()
                    }
                }

            operationExecutor.writeProtoToDevice(protoData = protoData)

            // The reported features are the requested set as given. No feature is checked on its
            // own.
            return SyncTaskResult.Success(true, true, params.features)
        } catch (exception: Exception) {
            // Rethrowing keeps coroutine cancellation working, so a cancelled sync is not turned
            // into Failed.
            if (exception is CancellationException) throw exception
            // Each branch only picks a log message. The first matching branch wins, so any
            // RuntimeException subtype is logged as a remote error, and every other exception
            // leads to Failed.
            when (exception) {
                is RemoteRecoverableException, is IOException, is RuntimeException -> {
                    Logger.warn(params.tag, "Error when getting history proto from remote: $exception")
                }
                is DeviceRecoverableException, is DeviceFatalException -> {
                    Logger.warn(params.tag, "Failed to write history proto to device: $exception")
                }
                else -> {
                    Logger.warn(params.tag, "Failed to sync history proto: $exception")
                }
            }

            return SyncTaskResult.Failed
        }
    }
}
