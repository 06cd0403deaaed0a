/*
 * Keeps sport definitions on a connected device's file store under /SYS/SPORT/, with one folder
 * per numeric sport id holding SPORT.BPB and possibly icon files. loadDeviceSportReferences walks
 * those folders and keeps each one that has the proto file, and an icon when one is required. It
 * deletes incomplete folders on the device as it goes and skips folders with non-numeric names.
 * The write and delete methods use the same "<id>/" layout, and device info is read from
 * /DEVICE.BPB. Only some methods switch to Dispatchers.IO; the rest run on the caller's
 * dispatcher.
 */
package fi.velvotro.polarflow.data.sports_data

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceFolderEntry
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sports.DeviceSportReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SportArabicaDev(private val polarDevice: DeviceFileStore) : SportDev {
    companion object {
        private const val SPORT_FOLDER_LOCATION = "/SYS/SPORT/"
    }

    /**
     * Lists the sport folder and reports true if any entry name contains "ICON" in any letter
     * case.
     */
    private fun iconExists(folder: DeviceFolderEntry): Boolean {
        return polarDevice.getSettingsEntry("$SPORT_FOLDER_LOCATION${folder.name}")
            .value
            .let { it as Iterable<DeviceFolderEntry> }
            .any {
                it.name.contains(
                    "ICON",
                    true
                )
            }
    }

    /**
     * Folder entries are the names containing "/", so "12/" becomes "12", which is then parsed as
     * the sport id.
     */
    private fun removeSlashesFromString(input: String): String {
        return input.replace("/", "")
    }

    override suspend fun deleteAllDeviceSports() {
        Logger.debug("SportArabicaDev", "Deleting all device sports")
        // Only DeviceRecoverableException is caught and logged; any other failure propagates to
        // the caller.
        try {
            polarDevice.deleteFile(SPORT_FOLDER_LOCATION)
        } catch (e: DeviceRecoverableException) {
            Logger.error("SportArabicaDev", "Failed to delete sport folder", e)
        }
    }

    override suspend fun deleteDeviceSport(id: Long) {
        withContext(Dispatchers.IO) {
            Logger.debug("SportArabicaDev", "Deleting device sport: $id")
            // The trailing slash makes this target the sport's whole folder, not a single file.
            polarDevice.deleteFile("$SPORT_FOLDER_LOCATION$id/")
        }
    }

    override suspend fun loadDeviceInfoProtoData(): ByteArray {
        return polarDevice.readFile("/DEVICE.BPB")
    }

    override suspend fun loadDeviceSportReferences(isIconNeeded: Boolean): List<DeviceSportReference> {
        return withContext(Dispatchers.IO) {
            val deviceSports = arrayListOf<DeviceSportReference>()
            try {
                // The filter keeps only entries whose names contain "/", so plain files directly
                // under /SYS/SPORT/ are ignored.
                polarDevice.getSettingsEntry(SPORT_FOLDER_LOCATION).value
                    .let { it as Iterable<DeviceFolderEntry> }.filter { it.name.contains("/") }
                    .forEach {
                        try {
                            // A non-numeric folder name throws NumberFormatException here; it is
                            // logged below and that folder is left on the device.
                            val sportId = removeSlashesFromString(it.name).toLong()
                            // Sport folders without a proto file (or without a needed icon) are removed
                            if (ArabicaDevUtils.filesExist(
                                    polarDevice,
                                    "$SPORT_FOLDER_LOCATION${it.name}",
                                    listOf("SPORT.BPB")
                                ) &&
                                (!isIconNeeded || iconExists(it))
                            ) {
                                deviceSports.add(DeviceSportReference(sportId))
                            } else {
                                // Loading therefore changes the device: a folder missing
                                // SPORT.BPB, or missing an icon when isIconNeeded is true, is
                                // deleted.
                                deleteDeviceSport(sportId)
                            }
                        } catch (exception: NumberFormatException) {
                            Logger.warn(
                                "SportArabicaDev",
                                "Unknown folder in /SYS/SPORT/: ${it.name}", exception
                            )
                        }
                    }
            } catch (e: DeviceRecoverableException) {
                // After a recoverable error, whatever references were collected before it are
                // returned, possibly none.
                Logger.error("SportArabicaDev", "Exception when loading device sports", e)
            }
            Logger.debug("SportArabicaDev", "Device sport refs found ${deviceSports.size}")
            deviceSports
        }
    }

    /**
     * Unlike writeDeviceSportProto, this runs on the caller's dispatcher.
     */
    override suspend fun writeDeviceSportIcon(id: Long, bytes: ByteArray, fileName: String) {
        polarDevice.writeFile("$SPORT_FOLDER_LOCATION$id/$fileName", bytes)
    }

    override suspend fun writeDeviceSportProto(id: Long, bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            polarDevice.writeFile("$SPORT_FOLDER_LOCATION$id/SPORT.BPB", bytes)
        }
    }
}
