package fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync

import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategoryFilePath
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategoryInquiryResponse
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategorySendResponse
import fi.velvotro.polarflow.models.sync.datasynchronizer.DeviceInfoProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData

/**
 * The device, remote and storage steps that [DeviceTelemetryCategorySynchronizer] runs for one
 * device.
 */
interface DeviceTelemetryCategorySyncOperations {
    suspend fun deleteFilesFromDevice()

    suspend fun inquiryTelemetryCategorySync(data: DeviceInfoProtoData): TelemetryCategoryInquiryResponse

    suspend fun isTelemetryDataAvailableOnDevice(): Boolean

    suspend fun isTelemetryDataSyncAllowed(): Boolean

    suspend fun isTelemetrySyncSupportedByDevice(): Boolean

    suspend fun postFileToRemote(data: ProtoData): TelemetryCategorySendResponse

    suspend fun readDeviceInfoProtoData(): DeviceInfoProtoData

    suspend fun readTelemetryDataFromDevice(files: List<TelemetryCategoryFilePath>): ProtoData

    /**
     * Stores the server's retry_allowed time (ISO 8601) as the earliest time of the next sync.
     */
    suspend fun setTelemetryDataSyncRetryAllowed(path: String)
}
