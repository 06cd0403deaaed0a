/*
 * Reads and writes a device's files at fixed paths through a DeviceFileStore and turns them into
 * protobuf messages. Each call moves its file work onto the IO dispatcher and catches any
 * exception, logging a warning instead of throwing. On failure, reads return null or an empty
 * list. Writes and deletes return Unit whether or not they worked, so callers cannot tell a failed
 * write from a good one.
 */
package fi.velvotro.polarflow.data.device.sync

import com.velvotro.services.product.api.ProductServiceModelProto.PbBleDevice
import com.velvotro.services.product.api.ProductServiceModelProto.PbDeviceInfo
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.DeviceSensor
import fi.velvotro.remote.representation.protobuf.Preferences.PbGeneralPreferences
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceArabicaDev(val device: DeviceFileStore) : DeviceDev {
    override suspend fun deleteDeviceBleDevice(folderName: String) = withContext(Dispatchers.IO) {
        try {
            // The folder name comes from the caller, in the same form that getDeviceBleDevices
            // passes to DeviceSensor.
            device.deleteFile("/SYS/BT/$folderName")
        }catch (e: Exception){
            Logger.warn("DeviceArabicaDev", "Failed to delete ble device from device", e)
        }
        // Makes the lambda, and so the override, yield Unit rather than the value of the try
        // expression.
        Unit
    }

    override suspend fun getDeviceBleDevices(): List<DeviceSensor> {
        try {
            return withContext(Dispatchers.IO) {
                val bles = mutableListOf<DeviceSensor>()

                // Each entry under /SYS/BT/ is treated as one device folder. Inside it, only a
                // file named BTDEV.BPB becomes a sensor, so a folder without one adds nothing.
                device.getSettingsEntry("/SYS/BT/").entries.forEach { bleEntry ->
                    bles += device.getSettingsEntry("/SYS/BT/${bleEntry.name}").entries.mapNotNull { entry ->
                            if (entry.name == "BTDEV.BPB") {
                                try {
                                    DeviceSensor(
                                        PbBleDevice.parseFrom(device.readFile("/SYS/BT/${bleEntry.name}${entry.name}")),
                                        bleEntry.name
                                    )
                                } catch (e: Exception) {
                                    Logger.warn("DeviceArabicaDev", "Failed to load and parse ble device from device", e)
                                    null
                                }
                            } else null
                        }
                }

                return@withContext bles
            }
        }catch (e: Exception){
            Logger.warn("DeviceArabicaDev", "Failed to read ble devices from device", e)
        }

        return listOf()
    }

    override suspend fun getDeviceInfo(): PbDeviceInfo? {
        try {
            return withContext(Dispatchers.IO) {
                // A missing file or a parse error is caught below and turned into null.
                PbDeviceInfo.parseFrom(device.readFile("/DEVICE.BPB"))
            }
        }catch (e: Exception){
            Logger.warn("DeviceArabicaDev", "Failed to read device info from device", e)
        }

        return null
    }

    override suspend fun getDeviceSettings(): PbUserDeviceSettings? {
        try {
            return withContext(Dispatchers.IO) {
                PbUserDeviceSettings.parseFrom(device.readFile("/U/0/S/UDEVSET.BPB"))
            }
        }catch (e: Exception){
            Logger.warn("DeviceArabicaDev", "Failed to read device settings from device", e)
        }

        return null
    }

    override suspend fun getGeneralPreferences(): PbGeneralPreferences?  {
        try {
            return withContext(Dispatchers.IO) {
                PbGeneralPreferences.parseFrom(device.readFile("/U/0/S/PREFS.BPB"))
            }
        }catch (e: Exception){
            Logger.warn("DeviceArabicaDev", "Failed to read general preferences from device", e)
        }

        return null
    }

    override suspend fun writeDeviceSettings(bytes: ByteArray) = withContext(Dispatchers.IO) {
        try {
            // Errors are logged and swallowed, so the caller gets Unit either way.
            device.writeFile("/U/0/S/UDEVSET.BPB", bytes)
        }catch (e: Exception){
            Logger.warn("DeviceArabicaDev", "Failed to write device settings to device", e)
        }
        Unit
    }

    override suspend fun writeUserIdentifier(bytes: ByteArray) = withContext(Dispatchers.IO) {
        try {
            // As with the settings write, a failure here is only logged.
            device.writeFile("/U/0/USERID.BPB", bytes)
        }catch (e: Exception){
            Logger.warn("DeviceArabicaDev", "Failed to write user identifier to device", e)
        }
        Unit
    }
}
