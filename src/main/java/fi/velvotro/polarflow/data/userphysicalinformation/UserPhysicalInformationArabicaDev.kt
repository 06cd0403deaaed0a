/*
 * Reads and writes a user's physical-data protobuf file on a sync device, with device I/O running
 * on the IO dispatcher. One loader supplies both the raw-bytes getter and the last-modified
 * lookup, which parses the bytes and converts the stored timestamp to epoch milliseconds.
 * Recoverable device errors and parse errors are logged and come back as null, -1 or false.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.PhysData
import device.SyncDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserPhysicalInformationArabicaDev(val device: SyncDevice) : UserPhysicalInformationDev {
    /**
     * Folder and file name are joined into one path, and reads and writes both use it.
     */
    private val physDataFolder = "/U/0/S/"
    private val physDataFile = "PHYSDATA.BPB"

    private suspend fun loadProtoBytes(): ByteArray? = withContext(Dispatchers.IO) {
        try {
            val loadedBytes = device.readFile("$physDataFolder$physDataFile")
            // An empty file comes back as null, so callers handle it like a failed read.
            return@withContext if (loadedBytes.isNotEmpty()) {
                loadedBytes
            } else {
                null
            }
        } catch (e: DeviceRecoverableException) {
            AppLogger.error("UserPhysicalInformationArabicaDev", "Failed to load physical information from device.", e)
        }
        return@withContext null
    }

    override suspend fun getPhysicalInformationLastModified(): Long = withContext(Dispatchers.IO) {
        // -1 stands for no usable timestamp, such as an empty file or a device error.
        val loadedBytes = loadProtoBytes() ?: return@withContext -1L
        // Malformed bytes are treated like an unreadable file.
        return@withContext try {
            DateTimeUtils.toEpochMillis(PhysData.PbUserPhysData.parseFrom(loadedBytes).lastModified)
        } catch (e: InvalidProtocolBufferException) {
            AppLogger.error("UserPhysicalInformationArabicaDev", "Failed to parse physical information from device.", e)
            -1L
        }
    }

    override suspend fun getUserPhysicalInformationProtoBytes(): ByteArray? = loadProtoBytes()

    override suspend fun writeToDevice(physicalInformationBytes: ByteArray): Boolean = withContext(Dispatchers.IO) {
        // Only DeviceRecoverableException is caught here, so any other exception reaches the
        // caller.
        try {
            device.writeFile("$physDataFolder$physDataFile", physicalInformationBytes)
            return@withContext true
        } catch (e: DeviceRecoverableException) {
            AppLogger.error("UserPhysicalInformationArabicaDev", "Failed to write physical information to device.", e)
        }
        return@withContext false
    }
}
