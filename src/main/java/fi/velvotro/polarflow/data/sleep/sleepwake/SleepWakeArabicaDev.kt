/*
 * Lists and deletes sleep-wake vector files in a device's file store. Listing walks every day
 * folder and reads each file whose name contains "SLEEW" in that day's SLEEPWAK subfolder. Each
 * file is kept only if it parses as a PbSleepWakeVector, and kept files are wrapped with their
 * date and index into references sorted by date. Deletion rebuilds the same path layout from a
 * date and index, so a listed reference can be deleted with its own date and fileIndex.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceDataReferenceUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.datasynchronizer.SleepWakeProtoData
import fi.velvotro.remote.representation.protobuf.SleepWakeVector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import timeutil.DateTimeUtils

class SleepWakeArabicaDev(val device: DeviceFileStore) : SleepWakeDev {

    override suspend fun getSleepWakeVectorReferences(): List<SleepWakeDeviceReference> =
        withContext(Dispatchers.Default) {
            Logger.debug(TAG, "Starting to read all sleep wake files from device!")
            // Each day folder yields its own list of references; these are flattened and sorted by
            // date, and sortedBy keeps folder order for equal dates.
            DeviceDataReferenceUtils.getDayFolders(device)
                .map {
                    getSleepWakeVectorsFromProtoFolder(it.name)
                }
                .flatten()
                .sortedBy { it.date }
        }

    override suspend fun deleteSleepWakeVector(date: LocalDate, fileIndex: Int): Boolean =
        withContext(Dispatchers.Default) {
            Logger.debug(TAG, "Deleting sleep wake file from device with date: $date and index: $fileIndex")

            val compactDate = ArabicaDevUtils.toCompactDate(date)

            // The index is formatted with the same length used when parsing names during listing,
            // so the rebuilt name matches the listed file.
            val fileName = "SLEEW" +
                ArabicaDevUtils.formatFileIndex(fileIndex, SLEEP_WAKE_INDEX_LENGTH) + SLEEP_WAKE_FILE_EXTENSION

            val sleepWakePath = "/$DEVICE_DATA_FOLDER/0/$compactDate/$SLEEP_WAKE_FOLDER/$fileName"

            deleteFile(sleepWakePath)
        }

    /**
     * Returns false only when the store throws DeviceRecoverableException; any other exception
     * propagates to the caller.
     */
    private suspend fun deleteFile(deleteFilePath: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                device.deleteFile(deleteFilePath)
            } catch (e: DeviceRecoverableException) {
                return@withContext false
            }
            return@withContext true
        }
    }

    private suspend fun getSleepWakeVectorsFromProtoFolder(dayFolderName: String): List<SleepWakeDeviceReference> =
        withContext(Dispatchers.IO) {

            // The replace collapses doubled separators, for example when the folder name itself
            // ends with a slash.
            val sleepWakeFolderPath =
                "/$DEVICE_DATA_FOLDER/0/$dayFolderName/${SLEEP_WAKE_FOLDER}/".replace("//", "/")

            // A folder that cannot be loaded gives an empty list for that day only, so the other
            // days still load.
            val sleepWakeFolder = loadEntries(sleepWakeFolderPath)?.entries ?: return@withContext emptyList()

            val sleepWakeFiles = sleepWakeFolder.filter { it.name.contains("SLEEW") }

            sleepWakeFiles.mapNotNull {

                Logger.debug(TAG, "Sleep wake file found from dayFolder: $dayFolderName")

                val curFilePath =
                    "/$DEVICE_DATA_FOLDER/0/$dayFolderName/$SLEEP_WAKE_FOLDER/${it.name}".replace("//", "/")

                // Read failures are not caught here, so a DeviceRecoverableException from one file
                // ends the whole listing.
                val curFileData = loadFile(curFilePath)

                try {
                    // The parsed message is discarded; the parse only checks the bytes, and the
                    // raw bytes are what the reference keeps.
                    SleepWakeVector.PbSleepWakeVector.parseFrom(curFileData)
                    SleepWakeDeviceReference(
                        date = LocalDate.parse(DateTimeUtils.formatIsoDate(dayFolderName.replace("/", ""))),
                        fileIndex = ArabicaDevUtils.parseFileIndex(it.name, "SLEEW", SLEEP_WAKE_INDEX_LENGTH),
                        sleepWakeVector = SleepWakeProtoData(curFileData)
                    )
                } catch (e: InvalidProtocolBufferException) {
                    Logger.debug(TAG, "Failed to parse SleepWakeVector from dateFolder: $dayFolderName, $e")
                    null
                }
            }
        }

    private suspend fun loadEntries(path: String): SampleEntryList? =
        withContext(Dispatchers.IO) {
            try {
                // The folder listing comes from getSettingsEntry, whose entries give the file
                // names filtered above.
                device.getSettingsEntry(path)
            } catch (e: DeviceRecoverableException) {
                Logger.info(TAG, "Unable to load folder: $e")
                null
            }
        }

    private suspend fun loadFile(path: String): ByteArray {
        return withContext(Dispatchers.IO) {
            device.readFile(path)
        }
    }

    companion object {
        private const val TAG = "SleepWakeArabicaDev"
        private const val DEVICE_DATA_FOLDER = "U"
        private const val SLEEP_WAKE_FOLDER = "SLEEPWAK"
        /**
         * Shared by deletion and listing so file names round-trip between formatFileIndex and
         * parseFileIndex.
         */
        private const val SLEEP_WAKE_INDEX_LENGTH = 3
        private const val SLEEP_WAKE_FILE_EXTENSION = ".BPB"
    }
}
