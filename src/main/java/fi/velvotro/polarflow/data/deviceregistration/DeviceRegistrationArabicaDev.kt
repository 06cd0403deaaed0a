/*
 * Reads and writes device registration files through DeviceFileStore, at fixed paths for each
 * operation. Every file access runs on the IO dispatcher, so callers can suspend without blocking
 * their own thread. The public-key check looks for a PUBLIC entry in the keys directory.
 */
package fi.velvotro.polarflow.data.deviceregistration

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceRegistrationArabicaDev(
    val deviceManager: DeviceFileStore
) : DeviceRegistrationDev {

    private suspend fun loadFile(path: String): ByteArray? {
        return withContext(Dispatchers.IO) { deviceManager.readFile(path) }
    }

    private suspend fun writeFile(path: String, bytes: ByteArray) {
        withContext(Dispatchers.IO) { deviceManager.writeFile(path, bytes) }
    }

    override suspend fun isPublicKeyFound(): Boolean {
        // The double slash is collapsed by replace, so the lookup runs on /SYS/KEYS/.
        return withContext(Dispatchers.IO) { ArabicaDevUtils.filesExist(deviceManager, "/SYS//KEYS/".replace("//", "/"), listOf("PUBLIC")) }
    }

    override suspend fun loadDeviceInfoProtoData(): ByteArray? = loadFile("/DEVICE.BPB")

    override suspend fun loadSignedIdentificationData(): ByteArray? = loadFile("/SYS//SIGN/SIGNAT".replace("//", "/"))

    override suspend fun writeSecureIdentification(bytes: ByteArray) = writeFile("/SYS//SIGN/DATA".replace("//", "/"), bytes)

    override suspend fun writeUserIdentifierProtoData(bytes: ByteArray) = writeFile("/U/0/USERID.BPB", bytes)
}
