/*
 * Carries out the device telemetry sync steps by delegating to three collaborators. The connected
 * device reads and deletes telemetry files and device info. The remote API handles the inquiry and
 * the upload. The DAO holds the per-device flags, the stored category path and the next allowed
 * sync time. Raw proto bytes read from the device are parsed into protobuf messages before they
 * reach the API, and every DAO call is keyed by the single device UUID given at construction.
 */
package fi.velvotro.polarflow.data.devicetelemetry.sync

import fi.velvotro.polarflow.core.deviceaccess.DeviceInvalidContentException
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryApi
import fi.velvotro.polarflow.data.devicetelemetry.DeviceTelemetryDev
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategoryFilePath
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategoryInquiryResponse
import fi.velvotro.polarflow.data.devicetelemetry.TelemetryCategorySendResponse
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.datasynchronizer.DeviceInfoProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.DeviceTelemetryData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.exceptions.RemoteInvalidDataException
import fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync.DeviceTelemetryCategoryDao
import fi.velvotro.polarflow.sync.synhronizer.devicetelemetrycategorysync.DeviceTelemetryCategorySyncOperations
import fi.velvotro.remote.representation.protobuf.Device
import fi.velvotro.remote.representation.protobuf.TrainingComputerTelemetry

import org.joda.time.format.ISODateTimeFormat

class DeviceTelemetrySyncOperationExecutor(
    private val device: DeviceTelemetryDev,
    private val api: DeviceTelemetryApi,
    private val dao: DeviceTelemetryCategoryDao,
    private val deviceUuid: DeviceUuid,
) : DeviceTelemetryCategorySyncOperations {
    override suspend fun deleteFilesFromDevice() {
        device.deleteTelemetryFiles()
    }

    override suspend fun inquiryTelemetryCategorySync(data: DeviceInfoProtoData): TelemetryCategoryInquiryResponse {
        // The bytes must be a serialized PbDeviceInfo, because protobuf's parseFrom throws on
        // malformed input instead of returning a partial message.
        val deviceInfo = Device.PbDeviceInfo.parseFrom(data.bytes)

        return api.inquiryDeviceTelemetry(deviceInfo)
    }

    override suspend fun isTelemetryDataAvailableOnDevice(): Boolean {
        return device.hasTelemetryFiles()
    }

    override suspend fun isTelemetryDataSyncAllowed(): Boolean {
        return dao.isTelemetryDataSyncAllowed(deviceUuid)
    }

    override suspend fun isTelemetrySyncSupportedByDevice(): Boolean {
        return dao.deviceSupportsCollectingTelemetryData(deviceUuid)
    }

    override suspend fun postFileToRemote(data: ProtoData): TelemetryCategorySendResponse {
        // Only the first proto decides the outcome. If it is DeviceTelemetryData, it is parsed and
        // uploaded and the method returns. Otherwise the method throws, so later protos are never
        // looked at. The also block is reached only when the list is empty.
        data.protos.onEach {
            if (it is DeviceTelemetryData) {
                val trainingComputerTelemetryBody =
                    TrainingComputerTelemetry.PbTrainingComputerTelemetry.parseFrom(it.bytes)

                return api.sendDeviceTelemetryFile(trainingComputerTelemetryBody)
            } else {
                throw RemoteInvalidDataException(
                    "Device telemetry pipeline remote post " +
                        "does not contain TrainingComputerTelemetry data!",
                )
            }
        }.also {
            throw IllegalStateException("ProtoData should not be empty!")
        }
    }

    override suspend fun readDeviceInfoProtoData(): DeviceInfoProtoData {
        val deviceInfoProtoData = device.readDeviceInfo()
        // Returns the first proto whose runtime class is exactly DeviceInfoProtoData, so
        // subclasses do not match. If no proto matches, the content read from the device is
        // treated as invalid.
        for (data in deviceInfoProtoData.protos) {
            if (data::class.java == DeviceInfoProtoData::class.java) {
                for (data2 in deviceInfoProtoData.protos) {
                    if (data2::class.java == DeviceInfoProtoData::class.java) {
                        return data2 as DeviceInfoProtoData
                    }
                }
                val obj1 = DeviceInfoProtoData::class
                val obj2 = deviceInfoProtoData.protos
                throw NoSuchElementException("Could not find $obj1 Content: $obj2")
            }
        }
        throw DeviceInvalidContentException("Invalid data read from device!")
    }

    override suspend fun readTelemetryDataFromDevice(files: List<TelemetryCategoryFilePath>): ProtoData {
        // The caller must pass an empty list, because the files to read come from the category
        // path stored for this device, not from the argument.
        if (files.isNotEmpty()) throw IllegalArgumentException("File list should be empty for Device Telemetry")

        val telemetryCategoryFilePath = dao.getTelemetryCategory(deviceUuid)
        return device.readTelemetryFiles(telemetryCategoryFilePath)
    }

    override suspend fun setTelemetryDataSyncRetryAllowed(path: String) {
        // Despite its name, path is parsed as a Joda ISO date-time with milliseconds and offset.
        // The resulting instant, as epoch millis, is stored as the earliest next allowed sync
        // time. A string in any other format makes parseDateTime throw before anything is stored.
        val nextSyncTimeMillis = ISODateTimeFormat.dateTime()
            .withZoneUTC()
            .parseDateTime(path).millis
        dao.setNextTelemetryDataSyncAllowedTime(nextSyncTimeMillis, deviceUuid)
    }
}
