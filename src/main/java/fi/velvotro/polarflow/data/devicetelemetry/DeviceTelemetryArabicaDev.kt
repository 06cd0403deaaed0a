/*
 * Reads telemetry files and the device-info record from a connected device's file store and turns
 * them into protobuf payloads for sync. The listing, delete and bundling paths all pick files from
 * the root folder listing with the same regex. Every public method moves its blocking file access
 * onto the io dispatcher. readTelemetryFiles wraps all matching files, the parsed DEVICE.BPB
 * record and a caller-supplied category name into one message, or returns emptyProtoData when
 * nothing matches.
 */
package fi.velvotro.polarflow.data.devicetelemetry

import com.google.protobuf.ByteString
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceFolderEntry
import fi.velvotro.polarflow.models.sync.datasynchronizer.DeviceInfoProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.DeviceTelemetryData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.emptyProtoData
import fi.velvotro.remote.representation.protobuf.Device
import fi.velvotro.remote.representation.protobuf.TrainingComputerTelemetry
import kotlinx.coroutines.withContext

class DeviceTelemetryArabicaDev(
    private val device: DeviceFileStore,
    private val dispatcherProvider: DispatcherSet
) : DeviceTelemetryDev {

    // Telemetry files in the device root are named TRC<digit>...BIN
    private val deviceTelemetryFileRegex = "^TRC([0-9]).*?\\.BIN".toRegex()

    private fun loadFile(filePath: String): ByteArray = device.readFile(filePath)

    /**
     * If DEVICE.BPB is not valid PbDeviceInfo, parseFrom throws, and that exception escapes
     * readTelemetryFiles.
     */
    private fun loadDeviceProto(): Device.PbDeviceInfo =
            loadFile("/DEVICE.BPB").let { deviceData ->
                Device.PbDeviceInfo.parseFrom(deviceData)
            }

    private fun loadTelemetryEntries(): List<DeviceFolderEntry> =
            device.getSettingsEntry("/").entries.filter { deviceTelemetryFileRegex.containsMatchIn(it.name) }

    /**
     * Each matching file is read whole into memory and copied into a ByteString, using the path
     * "/" plus its listed name.
     */
    private fun loadTelemetryFiles() = loadTelemetryEntries().map {
        TrainingComputerTelemetry.PbTrainingComputerTelemetryFile.newBuilder()
                .setName(it.name)
                .setData(ByteString.copyFrom(loadFile("/${it.name}")))
                .build()
    }

    override suspend fun hasTelemetryFiles(): Boolean = withContext(dispatcherProvider.io) {
        // This only inspects names in the listing and stops at the first match, without reading
        // any file contents.
        device.getSettingsEntry("/").entries.any {
            deviceTelemetryFileRegex.containsMatchIn(it.name)
        }
    }

    override suspend fun deleteTelemetryFiles() =
        withContext(dispatcherProvider.io) {
            // The root is listed again here. If deleteFile throws, the remaining files are left
            // undeleted.
            loadTelemetryEntries().forEach {
                device.deleteFile("/${it.name}")
            }
        }

    override suspend fun readDeviceInfo(): ProtoData = withContext(dispatcherProvider.io) {
        // The raw bytes are passed on unparsed, unlike loadDeviceProto.
        loadFile("/DEVICE.BPB").let {
            ProtoData(listOf(DeviceInfoProtoData(it)))
        }
    }

    override suspend fun readTelemetryFiles(telemetryCategory: String): ProtoData = withContext(dispatcherProvider.io) {
        val telemetryFiles = loadTelemetryFiles()

        // DEVICE.BPB is read only when there is at least one telemetry file, so an empty result
        // never touches it.
        if (telemetryFiles.isNotEmpty()) {
            TrainingComputerTelemetry.PbTrainingComputerTelemetry.newBuilder()
                    .setCategory(TrainingComputerTelemetry.PbTelemetryCategory.newBuilder()
                            .setName(telemetryCategory)
                            .build())
                    .setDevice(
                            loadDeviceProto()
                    )
                    .addAllTelemetryFiles(telemetryFiles)
                    .build().toByteArray().let {
                        ProtoData(listOf(DeviceTelemetryData(it)))
                    }
        } else {
            emptyProtoData
        }
    }
}
