/*
 * Reads and writes orthostatic test files on a device file store, where each test lives in its own
 * folder /U/0/<day>/ORTHO/<time>/. The private helpers catch DeviceRecoverableException, log it,
 * and return null or false, so callers see a failed read or write as a missing value rather than
 * an exception. Each public suspend method switches to Dispatchers.IO, builds the folder path from
 * the given DateTime, and passes it to one of these helpers. readAllOrthostaticTests instead lists
 * the folder tree level by level to find stored tests.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList
import fi.velvotro.polarflow.core.utils.ByteStreamUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.ArabicaDevicePaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import timeutil.DateTimeUtils

class OrthostaticTestArabicaDev(private val polarDevice: DeviceFileStore) : OrthostaticTestDev {

    private fun getArabicaDeviceFilePath(time: DateTime, fileName: String): String {
        return "${getArabicaPathFromDateTime(time)}$fileName"
    }

    /**
     * Splits the formatted timestamp at "T": the first part becomes the day folder and the second
     * the time folder. Indexing element 1 throws if the formatted string has no "T".
     */
    private fun getArabicaPathFromDateTime(time: DateTime): String {
        val timeList = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS("$time").split("T")
        val day = timeList[0]
        val timeString = timeList[1]

        return "/U/0/$day/ORTHO/$timeString/"
    }

    /**
     * Returns null on a recoverable device error, so any folder listing that fails is treated by
     * callers as having no entries.
     */
    private fun loadEntries(path: String): SampleEntryList? {
        try {
            return polarDevice.getSettingsEntry(path)
        } catch (ex: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to load folder: $path from device", ex)
            return null
        }
    }

    private fun loadProtoBytes(path: String): ByteArray? {
        try {
            return polarDevice.readFile(path)
        } catch (ex: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to load file from device folder $path", ex)
            return null
        }
    }

    /**
     * Reports success as a Boolean instead of throwing, so writeToDevice can combine the results
     * of two separate writes.
     */
    private fun writeFile(fileName: String, bytes: ByteArray?): Boolean {
        try {
            polarDevice.writeFile(fileName, bytes)
            return true
        } catch (ex: DeviceRecoverableException) {
            Logger.warn(TAG, "Failed to write file to device folder: $fileName", ex)
            return false
        }
    }

    override suspend fun getIdentifier(date: DateTime): ByteArray? {
        return withContext(Dispatchers.IO) {
            val idPath = getArabicaDeviceFilePath(date, ORTHOSTATIC_TEST_ID_FILE)
            return@withContext loadProtoBytes(idPath)
        }
    }

    override suspend fun getOrthostaticTest(date: DateTime): ByteArray? {
        return withContext(Dispatchers.IO) {
            val path = getArabicaDeviceFilePath(date, ORTHOSTATIC_TEST_DATA_FILE)
            return@withContext loadProtoBytes(path)
        }
    }

    override suspend fun getRrSamples(date: DateTime): ByteArray? {
        return withContext(Dispatchers.IO) {
            val path = getArabicaDeviceFilePath(date, RR_DATA_FILE)
            // The RR file is stored gzip-compressed; it is decompressed only when the read
            // succeeded, so a failed read still yields null.
            return@withContext loadProtoBytes(path)?.let { ByteStreamUtils.gunzip(it) }
        }
    }

    override suspend fun readAllOrthostaticTests(): List<OrthostaticTestDeviceReference> {
        return withContext(Dispatchers.IO) {
            val orthoTestList: MutableList<OrthostaticTestDeviceReference> = mutableListOf()
            // If listing the root fails, no day folders are visited and the method returns an
            // empty list.
            val dayEntryList = loadEntries("/U/0/")?.entries
            dayEntryList?.forEach { dayEntry ->
                if (ArabicaDevicePaths.arabicaDayFolderRegex.matches(dayEntry.name)) {
                    // Collapses a doubled slash when a day entry name already ends with "/",
                    // keeping the path well-formed either way.
                    val folderPath = "/U/0/${dayEntry.name}/ORTHO/".replace("//", "/")
                    val timeEntryList = loadEntries(folderPath)?.entries

                    timeEntryList?.forEach { timeEntry ->
                        if (ArabicaDevicePaths.arabicaTimeFolderRegex.matches(timeEntry.name)) {
                            val folderContentList = loadEntries(folderPath + timeEntry.name)?.entries
                            // These flags record which known files the time folder contains; any
                            // other file names are ignored.
                            var hasTestFile = false
                            var hasIdFile = false

                            folderContentList?.forEach { folderContent ->
                                when (folderContent.name) {
                                    ORTHOSTATIC_TEST_DATA_FILE -> hasTestFile = true
                                    ORTHOSTATIC_TEST_ID_FILE -> hasIdFile = true
                                }
                            }
                            // Only folders that hold the test data file produce a reference, while
                            // the ID file is optional and recorded only as a flag.
                            if (hasTestFile) {
                                // Slashes are stripped from both folder names before they are
                                // combined into the recording timestamp.
                                val recordingTimestamp = DateTimeUtils.formatIsoDateTimeFromParts(dayEntry.name.replace("/", ""), timeEntry.name.replace("/", ""))
                                orthoTestList.add(OrthostaticTestDeviceReference(hasIdFile, recordingTimestamp))
                            }
                        }
                    }
                }
            }
            return@withContext orthoTestList.toList()
        }
    }

    override suspend fun writeToDevice(date: DateTime, otResProtoBytes: ByteArray, identifierBytes: ByteArray?): Boolean {
        return withContext(Dispatchers.IO) {
            val otResWriteSuccessful: Boolean = writeFile(getArabicaDeviceFilePath(date, ORTHOSTATIC_TEST_DATA_FILE), otResProtoBytes)
            // A null identifier skips the ID write and counts as success, so only the data file's
            // result matters in that case.
            val idWriteSuccessful: Boolean = identifierBytes?.let { writeFile(getArabicaDeviceFilePath(date, ORTHOSTATIC_TEST_ID_FILE), it) } ?: true

            // The ID write is attempted even if the data write failed. If one write succeeds and
            // the other fails, the result is false, but the file that was written stays on the
            // device.
            return@withContext otResWriteSuccessful && idWriteSuccessful
        }
    }

    companion object {
        private const val TAG = "OrthostaticTestArabicaDev"
        private const val ORTHOSTATIC_TEST_DATA_FILE = "OTRES.BPB"
        private const val ORTHOSTATIC_TEST_ID_FILE = "ID.BPB"
        private const val RR_DATA_FILE = "RR.GZB"
    }
}
