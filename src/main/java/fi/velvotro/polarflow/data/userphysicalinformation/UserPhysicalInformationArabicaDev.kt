package fi.velvotro.polarflow.data.userphysicalinformation

import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.PhysData
import device.SyncDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserPhysicalInformationArabicaDev(val device: SyncDevice) : UserPhysicalInformationDev {
    private val physDataFolder = "/U/0/S/"
    private val physDataFile = "PHYSDATA.BPB"

    /**
     * Returns null both when the file is empty and when a recoverable device error occurs, so
     * callers cannot tell the two apart.
     */
    private suspend fun loadProtoBytes(): ByteArray? = withContext(Dispatchers.IO) {
        try {
            val loadedBytes = device.readFile("$physDataFolder$physDataFile")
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
        // An empty or unreadable file yields -1 as the "no data" timestamp, so callers must treat
        // any negative value as absent rather than as an epoch time.
        val loadedBytes = loadProtoBytes() ?: return@withContext -1L
        // parseFrom is not guarded here, so malformed bytes throw instead of returning -1.
        return@withContext DateTimeUtils.toEpochMillis(PhysData.PbUserPhysData.parseFrom(loadedBytes).lastModified)
    }

    override suspend fun getUserPhysicalInformationProtoBytes(): ByteArray? = loadProtoBytes()

    /**
     * Only DeviceRecoverableException is caught and turned into false; any other exception from
     * the device propagates to the caller.
     */
    override suspend fun writeToDevice(physicalInformationBytes: ByteArray): Boolean = withContext(Dispatchers.IO) {
        try {
            device.writeFile("$physDataFolder$physDataFile", physicalInformationBytes)
            return@withContext true
        } catch (e: DeviceRecoverableException) {
            AppLogger.error("UserPhysicalInformationArabicaDev", "Failed to write physical information to device.", e)
        }
        return@withContext false
    }
}
