package fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Moves one telemetry category from the device to the remote: the remote is first asked with the
 * device info whether it takes telemetry, then the files are read from the device, posted, and
 * deleted from the device once posted. Every answer of the remote carries the time after which the
 * next sync is allowed, and it is stored.
 */
class DeviceTelemetryCategorySynchronizer(
    private val operations: DeviceTelemetryCategorySyncOperations,
    private val deviceAvailable: Boolean,
    private val remoteAvailable: Boolean,
    private val tag: String
) {
    suspend fun sync(): SyncTaskResult {
        // Both ends are needed: the data comes from the device and goes to the remote.
        if (!deviceAvailable || !remoteAvailable) {
            return SyncTaskResult.Skipped
        }
        return try {
            if (!operations.isTelemetrySyncSupportedByDevice()) {
                Logger.debug(tag, "Telemetry sync not supported by the device")
                return SyncTaskResult.Skipped
            }
            if (!operations.isTelemetryDataSyncAllowed()) {
                Logger.debug(tag, "Telemetry sync not allowed yet")
                return SyncTaskResult.Skipped
            }
            if (!operations.isTelemetryDataAvailableOnDevice()) {
                Logger.debug(tag, "No telemetry data on the device")
                return SyncTaskResult.Skipped
            }

            val deviceInfo = operations.readDeviceInfoProtoData()
            val inquiry = operations.inquiryTelemetryCategorySync(deviceInfo)
            operations.setTelemetryDataSyncRetryAllowed(inquiry.retryAllowed)
            if (!inquiry.telemetryAccepted) {
                // Nothing is sent; the files stay on the device for a later, accepted sync.
                Logger.debug(tag, "Telemetry not accepted by remote, next sync allowed at ${inquiry.retryAllowed}")
                return SyncTaskResult.Success(false, false)
            }

            val data = operations.readTelemetryDataFromDevice(inquiry.dataFilesList)
            val response = operations.postFileToRemote(data)
            operations.setTelemetryDataSyncRetryAllowed(response.retryAllowed)
            // The files are removed only after the remote has taken them.
            operations.deleteFilesFromDevice()
            SyncTaskResult.Success(true, true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(tag, "Telemetry sync failed", e)
            SyncTaskResult.Failed
        }
    }
}
