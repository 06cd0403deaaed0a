/*
 * Maps sport storage on a connected device onto the SportDev operations, where each sport lives in
 * a folder /SYS/SPORT/<id>/ holding SPORT.BPB and optional icon files. Loading scans those
 * folders, keeps complete ones as references and deletes incomplete ones, while the write methods
 * create the files the scan requires. Some methods run device calls on Dispatchers.Default; the
 * rest run on the caller's dispatcher.
 */
package fi.velvotro.polarflow.data.sports

import devicescan.CacheEntry2
import devicescan.SyncDevice
import fi.velvotro.polarflow.core.deviceaccess.DeviceInvalidContentException
import fi.velvotro.polarflow.core.deviceaccess.DeviceNoSuchFileOrDirectoryException
import fi.velvotro.polarflow.core.deviceaccess.DeviceNotConnectedException
import fi.velvotro.polarflow.core.deviceaccess.DeviceOperationNotPermittedException
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.DeviceUnknownStateException
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import fi.velvotro.polarflow.data.sports_data.SportDev
import fi.velvotro.polarflow.models.sports.DeviceSportReference

class SportArabicaDev(private val polarDevice: SyncDevice) : SportDev {

    override suspend fun loadDeviceSportReferences(isIconNeeded: Boolean): List<DeviceSportReference> {
        return withContext(Dispatchers.Default) {

            val refs = mutableListOf<DeviceSportReference>()

            // A DeviceRecoverableException from the listing or from a delete ends the whole scan,
            // but references gathered up to then are still returned.
            try {
                polarDevice.listDirectory("/SYS/SPORT/").entries.forEach { entry ->
                    try {
                        // Folder names are parsed after stripping slashes, e.g. "12/" becomes 12;
                        // a non-numeric name throws NumberFormatException, and that folder is only
                        // logged, not deleted.
                        val sportId = removeSlashesFromString(entry.name).toLong()
                        // A folder counts as complete when it holds SPORT.BPB and, if isIconNeeded
                        // is true, at least one icon file.
                        if (ArabicaDevUtils.containsFiles(polarDevice, "/SYS/SPORT/${entry.name}", listOf("SPORT.BPB")) &&
                            (!isIconNeeded || iconExists(entry))
                        ) {
                            refs.add(DeviceSportReference(sportId))
                        } else {
                            // Incomplete sport folders are removed from the device
                            deleteDeviceSport(sportId)
                        }
                    } catch (e: NumberFormatException) {
                        AppLogger.w("SportArabicaDev", "Unknown folder in /SYS/SPORT/: ${entry.name}", e)
                    }
                }
            } catch (e: DeviceRecoverableException) {
                AppLogger.e("SportArabicaDev", "Exception when loading device sports", e)
            }

            AppLogger.i("SportArabicaDev", "Device sport refs found ${refs.size}")

            return@withContext refs
        }
    }

    @Throws(
        DeviceNoSuchFileOrDirectoryException::class,
        DeviceNotConnectedException::class,
        DeviceOperationNotPermittedException::class,
        DeviceUnknownStateException::class
    )
    /**
     * Matches any file whose name contains "ICON" ignoring case; the return inside the inline
     * forEach exits the whole function at the first match.
     */
    private fun iconExists(entry: CacheEntry2): Boolean {

        val files = polarDevice.listDirectory("/SYS/SPORT/${entry.name}").entries
        files.forEach { file ->
            if (file.name.contains("ICON", true)) {
                return true
            }
        }

        return false
    }

    override suspend fun loadDeviceInfoProtoData(): ByteArray? {
        return polarDevice.read("/DEVICE.BPB")
    }

    override suspend fun deleteAllDeviceSports() {
        AppLogger.i("SportArabicaDev", "Deleting all device sports")
        try {
            // Removes the whole sport folder in one call; failures are logged rather than thrown,
            // so callers cannot tell whether it succeeded.
            polarDevice.delete("/SYS/SPORT/")
        } catch (e: DeviceRecoverableException) {
            AppLogger.e("SportArabicaDev", "Failed to delete sport folder", e)
        }
    }

    override suspend fun deleteDeviceSport(sportId: Long) {
        withContext(Dispatchers.Default) {
            AppLogger.i("SportArabicaDev", "Deleting device sport: $sportId")
            // No exceptions are caught here; the scan above relies on its own catch to handle
            // them.
            polarDevice.delete("/SYS/SPORT/$sportId")
        }
    }

    @Throws(
        DeviceInvalidContentException::class,
        DeviceNotConnectedException::class,
        DeviceOperationNotPermittedException::class,
        DeviceUnknownStateException::class
    )
    override suspend fun writeDeviceSportIcon(sportId: Long, bytes: ByteArray, iconName: String) {
        polarDevice.write("/SYS/SPORT/$sportId/$iconName", bytes)
    }

    override suspend fun writeDeviceSportProto(sportId: Long, bytes: ByteArray) {
        withContext(Dispatchers.Default) {
            // SPORT.BPB is the file the scan checks for, so without this write the scan deletes
            // the folder.
            polarDevice.write("/SYS/SPORT/$sportId/SPORT.BPB", bytes)
        }
    }

    private fun removeSlashesFromString(string: String): String {
        return string.replace("/", "")
    }
}
