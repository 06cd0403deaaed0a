/*
 * Finds data folders on a sync device and turns each folder that holds a given proto file into a
 * DeviceDataReference. Two layouts are walked from the root "/U/0/": day folders with time folders
 * beneath them, or a single level of year-week folders. In every case, the ecosystem id and
 * last-modified time come from an "ID.BPB" file in the same folder. Directory reads go through
 * loadEntries on the IO dispatcher. A failed read is logged and treated as an empty folder, so
 * callers get an empty list rather than an exception.
 */
package fi.velvotro.polarflow.util.device

import device.CacheEntry2
import device.DeviceDirectory
import device.SyncDevice
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.sync.synhronizer.DeviceDataReference
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.remote.representation.protobuf.Identifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceDataReferenceUtils {

    companion object {

        private const val TAG = "DeviceDataReferenceUtils"

        private suspend fun getDeviceReferenceFromProtoFilePath(
            fileName: String,
            folderPath: String,
            deviceId: String,
            device: SyncDevice
        ): DeviceDataReference? {
            // Defaults used when "ID.BPB" is absent or cannot be parsed: ecosystem id 0 and the
            // last-modified string formatted from epoch time 0.
            var ecosystemId = 0L
            var lastModified = DateTimeUtils.toDateTimeString(0L)
            var protoFound = false

            val directory = loadEntries(folderPath, device)
            val cacheItems = directory?.entries ?: listOf()

            run loop@{
                cacheItems.forEach { cacheItem ->
                    when (cacheItem.name) {
                        fileName -> {
                            protoFound = true
                        }
                        "ID.BPB" -> {
                            // A parse or read failure is only logged and the defaults stay, so the
                            // folder is still reported if the target file exists.
                            try {
                                val identifierPb = Identifier.PbIdentifier.parseFrom(device.readFile(folderPath + cacheItem.name))
                                ecosystemId = identifierPb.ecosystemId
                                lastModified = DateTimeUtils.protoTimeToString(identifierPb.lastModified)
                            } catch (e: Exception) {
                                AppLogger.error(TAG, "Error when reading identifier proto from: $folderPath${cacheItem.name}", e)
                            }
                        }
                    }
                }
            }

            // Only the presence of the target file decides the result, and both names are checked
            // in one pass, so the order of entries does not matter.
            return if (protoFound) {
                DeviceDataReference(ecosystemId, lastModified, deviceId)
            } else null
        }

        /**
         * Reads the given path and keeps entries accepted by the timeOrWeek filter; an unreadable
         * folder yields an empty list.
         */
        private suspend fun getTimeFolders(path: String, device: SyncDevice): List<CacheEntry2> {
            return loadEntries(path, device)
                ?.entries
                ?.filter { timeOrWeek().accept(it.name) }
                ?: emptyList()
        }

        /**
         * Uses the same filter as getTimeFolders, but always reads the root "/U/0/".
         */
        private suspend fun getYearWeekFolders(device: SyncDevice): List<CacheEntry2> {
            return loadEntries("/U/0/", device)
                ?.entries
                ?.filter { timeOrWeek().accept(it.name) }
                ?: emptyList()
        }

        /**
         * Only DeviceRecoverableException is caught and turned into null; any other exception
         * propagates to the caller.
         */
        private suspend fun loadEntries(path: String, polarDevice: SyncDevice): DeviceDirectory? {
            return withContext(Dispatchers.IO) {
                try {
                    polarDevice.readDirectory(path)
                } catch (e: DeviceRecoverableException) {
                    AppLogger.error(TAG, "Unable to load folder!", e)
                    null
                }
            }
        }

        suspend fun getDayFolders(device: SyncDevice): List<CacheEntry2> {
            return loadEntries("/U/0/", device)
                ?.entries
                ?.filter { day().accept(it.name) }
                ?: emptyList()
        }

        /***
         * @param fileName proto file name whose presence in a folder yields a DeviceDataReference for that folder
         */
        suspend fun getDeviceReferencesFromDateAndTimeFolder(device: SyncDevice, destinationPath: String, fileName: String): List<DeviceDataReference> {
            return getDayFolders(device).flatMap { day ->
                val dayPath = "/U/0/${day.name}$destinationPath".replace("//", "/")
                // Time folders without the target file give null and are dropped, so each day
                // contributes zero or more references, flattened in day order.
                getTimeFolders(dayPath, device).mapNotNull { time ->
                    val deviceId = ArabicaDevUtils.deviceIdForFile(day.name, time.name)
                    val path = dayPath + time.name
                    getDeviceReferenceFromProtoFilePath(fileName, path, deviceId, device)
                }
            }
        }

        /***
         * @param fileName proto file name whose presence in a folder yields a DeviceDataReference for that folder
         */
        suspend fun getDeviceReferencesFromYearWeekFolder(device: SyncDevice, destinationPath: String, fileName: String): List<DeviceDataReference> {
            // At most one reference per year-week folder, dropped when that folder lacks the
            // target file.
            return getYearWeekFolders(device)
                .mapNotNull { yearWeek ->
                    val deviceId = ArabicaDevUtils.deviceIdForFolder(yearWeek.name)
                    val path = "/U/0/${yearWeek.name}$destinationPath".replace("//", "/")
                    getDeviceReferenceFromProtoFilePath(fileName, path, deviceId, device)
                }
        }
    }
}
