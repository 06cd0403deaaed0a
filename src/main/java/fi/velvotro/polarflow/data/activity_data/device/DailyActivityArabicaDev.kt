/*
 * Reads, writes and deletes per-day activity data on a device file store, where each date maps to
 * a compact day folder under "/U/0/" with an "ACT/" subfolder. That subfolder holds sample files
 * named ASAMPL<n>.BPB and an identifier file ID.BPB. The identifier carries the ecosystem id and
 * last-modified time. All device access runs on Dispatchers.IO. The bulk reader walks every day
 * folder, while the other methods work on the folder of one date.
 */
package fi.velvotro.polarflow.data.activity_data.device

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.utils.toDateTime
import fi.velvotro.polarflow.data.activity_data.DailyActivityDev
import fi.velvotro.polarflow.models.device.ArabicaDevicePaths
import fi.velvotro.remote.representation.protobuf.Identifier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timeutil.DateTimeUtils.formatIsoDate

private const val LOGGER_TAG = "DailyActivityArabicaDev"

class DailyActivityArabicaDev(val device: DeviceFileStore) : DailyActivityDev {

    /**
     * Returns null only for DeviceRecoverableException, so callers can skip that folder; any other
     * exception propagates.
     */
    private suspend fun loadEntries(path: String): SampleEntryList? = withContext(Dispatchers.IO) {
        try {
            device.getSettingsEntry(path)
        } catch (ex: DeviceRecoverableException) {
            Logger.warn(LOGGER_TAG, "Unable to load entries", ex)
            null
        }
    }

    /**
     * Has no catch of its own, so read failures reach the caller.
     */
    private suspend fun loadProto(path: String): ByteArray = withContext(Dispatchers.IO) {
        device.readFile(path)
    }

    override suspend fun deleteDailyActivity(date: LocalDate) {
        val dateFolder = ArabicaDevUtils.toCompactDate(date)
        // The trailing slash targets the whole ACT folder, so samples and the identifier are
        // removed together.
        val path = "/U/0/$dateFolder/ACT/"
        Logger.debug(LOGGER_TAG, "Date: $date, dateFolder: $dateFolder, path: $path")

        withContext(Dispatchers.IO) {
            // A missing folder is only logged, so deleting a date with no data does nothing.
            if (device.hasFile(path)) {
                Logger.debug(LOGGER_TAG, "Deleting device entry $path")
                device.deleteFile(path)
            } else {
                Logger.debug(LOGGER_TAG, "$path is not a device folder")
            }
        }
    }

    /**
     * Reads every day folder on the device and collects the activity sample files
     * together with the identifier data of that day.
     */
    override suspend fun getDailyActivities(): List<DeviceDailyActivity> = withContext(Dispatchers.IO) {
        Logger.debug(LOGGER_TAG, "Starting to read all daily activities from device...")
        val result = mutableListOf<DeviceDailyActivity>()
        // If the root listing fails, the result is an empty list.
        val dateEntries = loadEntries("/U/0/")?.entries ?: emptyList()

        dateEntries.forEach {
            if (!ArabicaDevicePaths.arabicaDayFolderRegex.matches(it.name)) {
                return@forEach
            }
            var activityPath = "/U/0/${it.name}/ACT/"
            // An entry name that already ends in a slash makes "//" in the joined path; this
            // collapses it to one slash.
            activityPath = activityPath.replace("//", "/")

            if (!device.hasFile(activityPath)) {
                return@forEach
            }

            // If listing this folder fails, the day is skipped rather than aborting the whole
            // read.
            val actEntry = loadEntries(activityPath)?.entries ?: return@forEach
            val sampleFiles = mutableListOf<ByteArray>()
            var activityDate = ""
            var ecosystemId = 0L
            var lastModified = 0L
            val dateFromFolderName = it.name.replace("/", "")
            activityDate = formatIsoDate(dateFromFolderName)

            actEntry.forEach { activityEntry ->
                if (!activityEntry.name.endsWith(".BPB")) {
                    return@forEach
                }
                // Any name containing ASAMPL counts as a sample, added in listing order.
                if (activityEntry.name.contains("ASAMPL")) {
                    sampleFiles.add(loadProto("$activityPath${activityEntry.name}"))
                } else if (activityEntry.name == "ID.BPB") {
                    val path = "$activityPath${activityEntry.name}"
                    try {
                        val identifier = Identifier.PbIdentifier.parseFrom(loadProto(path))
                        ecosystemId = identifier.ecosystemId
                        lastModified = identifier.lastModified.toDateTime().millis
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        Logger.warn(LOGGER_TAG, "Error reading identifier proto at $path, deleting...")
                        // A malformed identifier is removed, and the day keeps the default id and
                        // time of 0.
                        device.deleteFile(path)
                    }
                }
            }
            // A day with an identifier but no samples is left out of the result.
            if (sampleFiles.isEmpty()) {
                Logger.debug(LOGGER_TAG, "Found activity folder $activityPath with no sample entries")
            } else {
                val time = DateTime(lastModified).toLocalDateTime()
                val date = LocalDate.parse(activityDate)
                result.add(DeviceDailyActivity(ecosystemId, time, date, sampleFiles))
            }
        }

        return@withContext result
    }

    override suspend fun readDailyActivity(date: LocalDate): List<ByteArray> {
        val path = ArabicaDevUtils.toCompactDate(date).let { "/U/0/$it/ACT/" }
        return withContext(Dispatchers.IO) {
            // Returns every .BPB file in the folder, ID.BPB included. It gives an empty list when
            // the folder is missing or its listing fails.
            device.takeIf { it.hasFile(path) }
                ?.let { loadEntries(path)?.entries }
                ?.filter { it.name.endsWith(".BPB") }
                ?.map { loadProto("$path${it.name}") }
                ?: emptyList()
        }
    }

    override suspend fun writeDailyActivity(bytes: ByteArray, date: LocalDate) {
        withContext(Dispatchers.IO) {
            val path = ArabicaDevUtils.toCompactDate(date).let { "/U/0/$it/ACT/" }

            val entries = when {
                // The existing listing is needed only to choose the next sample index.
                device.hasFile(path) -> loadEntries(path)!!.entries
                else -> null
            }

            if (entries == null) {
                // With no folder yet, the first sample is ASAMPL0.BPB.
                ArabicaDevUtils.writeFile(device, "${path}ASAMPL0.BPB", bytes)
            } else {
                // Next sample file gets the index following the existing sample files
                val index = entries.filter { it.name.contains("ASAMPL") }.size
                // For example, with ASAMPL0.BPB, ASAMPL1.BPB and ID.BPB present, the count is 2,
                // so the file is ASAMPL2.BPB; ID.BPB is not counted.
                ArabicaDevUtils.writeFile(device, "${path}ASAMPL$index.BPB", bytes)
            }
        }
    }

    override suspend fun writeIdentifier(bytes: ByteArray, date: LocalDate) {
        Logger.debug(LOGGER_TAG, "writeIdentifies() for date: $date")
        // This is the ID.BPB that getDailyActivities parses as a PbIdentifier for the ecosystem id
        // and last-modified time.
        val path = ArabicaDevUtils.toCompactDate(date).let { "/U/0/$it/ACT/ID.BPB" }
        withContext(Dispatchers.IO) {
            ArabicaDevUtils.writeFile(device, path, bytes)
        }
    }
}
