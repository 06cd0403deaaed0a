/*
 * Reads the last assisted-GPS transfer time from the almanac info protobuf on a device file store,
 * and writes assisted-GPS files into the same /SYS/GPS/ folder, with each device access run on
 * Dispatchers.IO.
 */
package fi.velvotro.polarflow.data.gps

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timeutil.DateTimeUtils

class AssistedGpsArabicaDev(private val device: DeviceFileStore) : AssistedGpsDev {
    override suspend fun getAssistedGpsPreviousTransferTimeInMillis(): Long = withContext(Dispatchers.IO) {
        // Stays 0 when the almanac info file is absent or has no transfer time set.
        var transferTimeInMillis = 0L

        // Two separate existence checks are tried, and either one passing is enough to read and
        // parse the file.
        if (ArabicaDevUtils.filesExist(device, "/SYS/GPS/", listOf("ALMAINFO.BPB")) ||
            with(ArabicaDevUtils) { device.filesExistInFolder("/SYS/GPS/", listOf("ALMAINFO.BPB")) }
        ) {
            val gpsAlmanacInfo = GPSAlmanacInfo.PbGPSAlmanacInfo.parseFrom(device.readFile("/SYS/GPS/ALMAINFO.BPB"))
            if (gpsAlmanacInfo.hasTransferTime()) {
                transferTimeInMillis = DateTimeUtils.systemDateTimeToMillis(gpsAlmanacInfo.transferTime)
            }
        }

        return@withContext transferTimeInMillis
    }

    override suspend fun writeAssistedGpsFileToDevice(fileName: String, data: ByteArray) {
        withContext(Dispatchers.IO) {
            // fileName is joined to /SYS/GPS/ with no separator added, so it should be a bare file
            // name.
            device.writeFile("/SYS/GPS/" + fileName, data)
            Logger.verbose("AssistedGpsArabicaDev", "Wrote $fileName to device")
        }
    }
}
