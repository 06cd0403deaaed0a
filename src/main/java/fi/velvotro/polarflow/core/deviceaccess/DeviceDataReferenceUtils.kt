/*
 * Builds DeviceReference records by walking the device's /U/0/ tree, either through day folders
 * and their time folders or through year-week folders, and turning each into a folder path and a
 * date reference. For each candidate folder, getDeviceReferenceFromProtoFilePath lists its entries
 * and yields a reference only when an entry named folderName is present. It also takes the
 * ecosystem id and last-modified time from an ID.BPB identifier file when that file parses. Every
 * listing goes through loadEntries, which turns a recoverable device error into an empty result
 * rather than a failure.
 */
package fi.velvotro.polarflow.core.deviceaccess

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.ArabicaDevicePaths
import fi.velvotro.polarflow.models.sync.datasynchronizer.DeviceReference
import fi.velvotro.remote.representation.protobuf.Identifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timeutil.DateTimeUtils

/**
 * Helpers for collecting device data references from the device's /U/0/ folders
 */
abstract class DeviceDataReferenceUtils {

    companion object {

        /* ---------- folder discovery ---------- */

        suspend fun getDayFolders(device: DeviceFileStore): List<DeviceFolderEntry> {
            // If the root listing fails, the result is an empty list, so callers also get an empty
            // list of references.
            val root = loadEntries("/U/0/", device) ?: return emptyList()
            return root.entries.filter { ArabicaDevicePaths.arabicaDayFolderRegex.matches(it.name) }
        }

        private suspend fun getTimeFolders(
            folderPath: String,
            device: DeviceFileStore
        ): List<DeviceFolderEntry> {
            val sub = loadEntries(folderPath, device) ?: return emptyList()
            return sub.entries.filter { ArabicaDevicePaths.arabicaTimeFolderRegex.matches(it.name) }
        }

        suspend fun getDeviceReferencesFromDateAndTimeFolder(
            device: DeviceFileStore,
            path: String,
            folderName: String
        ): MutableList<DeviceReference> {
            val refs = mutableListOf<DeviceReference>()

            getDayFolders(device).forEach { day ->
                val dayPath = "/U/0/${day.name}$path".replace("//", "/")
                getTimeFolders(dayPath, device).forEach { time ->
                    val ref = ArabicaDevUtils.toIso8601DateTime(day.name, time.name)
                    // No separator is inserted here, and ID.BPB is later read as folderPath +
                    // entry.name, so this relies on the time folder name ending in a slash.
                    val folderPath = dayPath + time.name
                    // Time folders that lack a folderName entry give null and are dropped.
                    getDeviceReferenceFromProtoFilePath(folderName, folderPath, ref, device)
                        ?.let { refs += it }
                }
            }
            return refs
        }

        suspend fun getDeviceReferencesFromYearWeekFolder(
            device: DeviceFileStore,
            path: String,
            folderName: String
        ): MutableList<DeviceReference> {
            val refs = mutableListOf<DeviceReference>()

            getYearWeekFolders(device).forEach { yw ->
                val ref = ArabicaDevUtils.yearWeekToDate(yw.name)
                // The same double-slash collapse as for day paths applies here.
                val folderPath = "/U/0/${yw.name}$path".replace("//", "/")
                getDeviceReferenceFromProtoFilePath(folderName, folderPath, ref, device)
                    ?.let { refs += it }
            }
            return refs
        }


        /* ---------- internals ---------- */

        private suspend fun getYearWeekFolders(device: DeviceFileStore): List<DeviceFolderEntry> {
            val root = loadEntries("/U/0/", device) ?: return emptyList()
            return root.entries.filter { ArabicaDevicePaths.arabicaTimeFolderRegex.matches(it.name) }
        }

        private suspend fun getDeviceReferenceFromProtoFilePath(
            folderName: String,
            folderPath: String,
            dataReference: String,
            device: DeviceFileStore
        ): DeviceReference? {

            val folder = loadEntries(folderPath, device) ?: return null
            // With no ID.BPB entry, the reference keeps ecosystemId 0 and the ISO string for time
            // 0.
            var folderExists = false
            var ecosystemId: Long = 0L
            var lastTransferTime: String = DateTimeUtils.toIsoString(0L)

            folder.entries.forEach { entry ->
                if (entry.name == folderName) {
                    folderExists = true
                } else if (entry.name == "ID.BPB") {
                    try {
                        val identifierBytes = device.readFile(folderPath + entry.name)
                        val identifier =
                            Identifier.PbIdentifier.parseFrom(identifierBytes)
                        ecosystemId = identifier.getEcosystemId()
                        lastTransferTime =
                            DateTimeUtils.systemDateTimeToIsoString(identifier.getLastModified())
                    } catch (e: Exception) {
                        Logger.warn(
                            "DeviceDataReferenceUtils",
                            "Error when reading identifier proto from: $folderPath${entry.name}",
                            e
                        )
                    }
                }
            }

            // Only the presence of folderName decides whether a reference is produced, and the
            // identifier values play no part in that choice.
            if (folderExists) return DeviceReference(ecosystemId, lastTransferTime, dataReference)
            return null
        }

        private suspend fun loadEntries(
            path: String,
            device: DeviceFileStore
        ): SampleEntryList? = withContext(Dispatchers.IO) {
            try {
                device.getSettingsEntry(path)
            } catch (e: DeviceRecoverableException) {
                Logger.warn("DeviceDataReferenceUtils", "Unable to load folder!", e)
                null
            }
        }
    }
}
