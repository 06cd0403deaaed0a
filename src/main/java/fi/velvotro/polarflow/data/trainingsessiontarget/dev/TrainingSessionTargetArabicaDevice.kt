package fi.velvotro.polarflow.data.trainingsessiontarget.dev

import androidx.annotation.VisibleForTesting
import devicescan.PolarDirectoryEntry
import devicescan.SyncDevice
import fi.velvotro.polarflow.data.trainingsessiontarget.data.DeviceTargetReference
import fi.velvotro.polarflow.data.trainingsessiontarget.data.DeviceTargetReferences
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingTargetProtoData
import fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.util.device.DevicePathFilters
import fi.velvotro.remote.representation.protobuf.Identifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

/**
 * Log tag shared by all device messages from this file.
 */
private const val TAG = "TrainingSessionTargetArabicaDevice"
/**
 * Root of the user data folders that every path built here starts from.
 */
private const val U_0_PATH = "/U/0/"
private const val TST_API_NODE_NAME = "TST"
/**
 * File holding the target proto inside each time folder.
 */
private const val TST_FILENAME = "TST.BPB"
/**
 * File holding the identifier proto next to TST.BPB; it may be absent.
 */
private const val ID_FILENAME = "ID.BPB"

/**
 * Access Training Session Target(TST) on the Arabica devices. This class provides simple operations
 * for data fetched from, written to or deleted from a Polar device.
 * @property polarDevice PolarDevice
 */
class TrainingSessionTargetArabicaDevice(private val polarDevice: SyncDevice) : TrainingSessionTargetDev {

    /**
     * Delete the folder /U/0/[YYYY][MM][DD]/TST/ and the date folder /U/0/[YYYY][MM][DD]/ if they are empty
     *
     * @param dateString The ISO8601 datetime string, e.g. 2017-01-01T15:15:15Z
     * @return true if clean up succeeded, otherwise false
     */
    private fun cleanUpFolders(dateString: String): Boolean {
        // Only empty folders are removed: first the TST folder of the day, then the date folder if
        // the TST removal left it empty.
        val tstRootFolderPath = makeTstDatePathFromISO8601DateTime(dateString)
        return try {
            val entries = polarDevice.list(tstRootFolderPath)
            // tst root folder path is e.g.  /U/0/[YYYY][MM][DD]/TST/
            if (entries.entries().isEmpty()) {
                // delete tst root folder path(so the tst folder will also be deleted)
                polarDevice.delete(tstRootFolderPath)
                // Listed again after deleting, because the date folder may still hold data other
                // than TST.
                val dateRootFolderPath = makeDatePathFromISO8601DateTime(dateString)
                // delete date folder /U/0/[YYYY][MM][DD]/ if it is empty
                if (polarDevice.list(dateRootFolderPath).entries().isEmpty()) {
                    polarDevice.delete(dateRootFolderPath)
                }
            }
            true
        } catch (e: PolarDataTransferException) {
            AppLogger.error(TAG, "Failed to delete training target from device", e)
            false
        }
    }

    /**
     * Loops all the UserDB folder and it subfolders, read the training target details and put them to DeviceTargetReferences
     *
     * @return the whole list of DeviceTargetReferences on device
     */
    @VisibleForTesting
    private fun devEntriesList(): DeviceTargetReferences {
        val deviceTstReferences = DeviceTargetReferences()

        // A transfer failure anywhere stops the scan, but references collected before it are still
        // returned, so the result can be partial without any signal to the caller.
        try {

            // List all the UserRDB date folders, e.g. /U/0/
            val datesList = polarDevice.list(U_0_PATH)

            // Loop the date folders
            for (dateDirEntry: PolarDirectoryEntry in datesList.entries()) {

                // filter legal date string folders
                if (DevicePathFilters.folderFilter().accept(dateDirEntry.name())) {
                    // Get date String from the UserRDB date folder path
                    val dateStringWithoutSeparator: String = dateDirEntry.name().replace("/", "")
                    // Folder names may carry a trailing slash; collapsing "//" keeps the path well
                    // formed whether or not they do, e.g. "/U/0/20170903/TST/".
                    val dateFolderPath = "${U_0_PATH}${dateDirEntry.name()}$TST_API_NODE_NAME/".replace("//", "/")
                    val timesList = polarDevice.list(dateFolderPath)

                    // Loop the time folders in the day
                    for (timeDirEntry: PolarDirectoryEntry in timesList.entries()) {
                        if (DevicePathFilters.fileFilter().accept(timeDirEntry.name())) {
                            // Get time String from the UserRDB time folder path
                            val timeStringWithoutSeparator: String = timeDirEntry.name().replace("/", "")
                            // A time folder counts as a target only when TST.BPB is present; an
                            // ID.BPB alone is ignored, and a TST without ID keeps a null id and an
                            // empty last-modified string.
                            var isThisATargetTst = false
                            var tstId: Long? = null
                            var tstLastModified = ""

                            // Generate the start time ISO8601 String in local datetime
                            val tstStartTime: String = DateTimeUtils.combineDateAndTime(dateStringWithoutSeparator, timeStringWithoutSeparator)

                            // Get files in the fileDir e.g. /U/0/20170903/TST/[HH]MMSS/
                            val listDirectory = "$dateFolderPath${timeDirEntry.name()}"
                            val fileList = polarDevice.list(listDirectory)

                            // Collect and handle the TST and its Id
                            for (fileEntry: PolarDirectoryEntry in fileList.entries()) {
                                if (fileEntry.name() == TST_FILENAME) {
                                    isThisATargetTst = true
                                } else if (fileEntry.name() == ID_FILENAME) {
                                    val fileName = "$listDirectory${fileEntry.name()}"
                                    // Any ID.BPB in the folder overwrites earlier values, so with
                                    // the filenames being exact matches only one parse result ends
                                    // up in the reference.
                                    val tstIdProto: Identifier.PbIdentifier = Identifier.PbIdentifier.parseFrom(polarDevice.read(fileName))
                                    tstId = tstIdProto.ecosystemId
                                    tstLastModified = DateTimeUtils.formatPbSystemDateTime(tstIdProto.lastModified)
                                }
                            }

                            // Save the target reference, and ignore when there is no actual TST!
                            if (isThisATargetTst) {
                                // Start time comes from the folder names, not from the TST
                                // content, e.g. 20170903 and 151515 give that day at 15:15:15.
                                deviceTstReferences.add(DeviceTargetReference(tstId, tstStartTime, tstLastModified))
                            }
                        }
                    }
                }
            }
        } catch (e: PolarDataTransferException) {
            AppLogger.error(TAG, "Failed to read training target references from the device", e)
        }
        return deviceTstReferences
    }

    /** Make a device date directory path from ISO8601 date string
     *
     * @param dateString The ISO8601 datetime string to parse '2017-01-01T15:15:15Z' -> '/U/0/20170101/'
     * @return device date directory path
     */
    private fun makeDatePathFromISO8601DateTime(dateString: String) =
        "${U_0_PATH}${DateTimeUtils.toCompactDateTime(dateString).split("T")[0]}/"

    /** Make a device tst date directory path from ISO8601 date string
     *
     * @param dateString The ISO8601 datetime string to parse '2017-01-01T15:15:15Z' -> '/U/0/20170101/TST/'
     * @return device tst date directory path
     */
    private fun makeTstDatePathFromISO8601DateTime(dateString: String) =
        "${U_0_PATH}${
        DateTimeUtils.toCompactDateTime(dateString)
            .split("T")[0]
        }/$TST_API_NODE_NAME/"

    /**
     * Make a tst time directory path from an ISO8601 datetime string
     *
     * @param dateString The ISO8601 datetime string to parse '2017-01-01T15:15:15Z' -> '/U/0/20170101/TST/151515/'
     * @return device tst time directory path
     */@VisibleForTesting
    internal fun makeTstDateTimePathFromISO8601DateTime(dateString: String) =
        "${U_0_PATH}${
        DateTimeUtils.toCompactDateTime(dateString)
            .split("T")[0]}/$TST_API_NODE_NAME/${DateTimeUtils.toCompactDateTime(dateString).split("T")[1]
        }/"

    /**
     * Write proto data into a file
     *
     * @param filePath the path of the file for the byte array
     * @param fileData The byte array of the data to be put to device
     * @return true if write is successful, otherwise false
     */
    @VisibleForTesting
    internal fun writeFileToDevice(filePath: String, fileData: ByteArray): Boolean {
        return try {
            // Any transfer failure is turned into false, so callers never see the exception.
            polarDevice.write(filePath, fileData)
            AppLogger.debug(TAG, "Training session target data written successfully to path: $filePath")
            true
        } catch (e: PolarDataTransferException) {
            AppLogger.error(TAG, "Failed to write to path: $filePath", e)
            false
        }
    }

    /**
     * Delete a target from the Polar device by date
     *
     * @param date the date of the target to be removed in ISO8601 datetime format
     * @return True if successfully removed, otherwise false if something went wrong
     */
    override suspend fun deleteTarget(date: String): Boolean = withContext(Dispatchers.IO) {
        val arabicaTstDevicePath = makeTstDateTimePathFromISO8601DateTime(date)
        AppLogger.debug(TAG, "Delete target from path: $arabicaTstDevicePath")
        return@withContext try {
            // Removes the time folder of the target, e.g. /U/0/20170101/TST/151515/, before trying
            // to drop emptied parents.
            polarDevice.delete(arabicaTstDevicePath)
            // The delete itself has already succeeded here, yet a failed clean-up still makes the
            // result false.
            cleanUpFolders(date)
        } catch (e: PolarDataTransferException) {
            AppLogger.error(TAG, "Delete target failed from path: $arabicaTstDevicePath")
            false
        }
    }

    /**
     * Collect references to training session target in the device
     *
     * @param from the device TrainingSessionTarget date to start reading from
     * @param to the device TrainingSessionTarget date to stop reading
     * @return the ListReferences of the device TrainingSessionTargets
     */
    override suspend fun getReferences(from: LocalDate, to: LocalDate) = withContext(Dispatchers.IO) {
        // The whole user folder tree is read before filtering, so cost grows with every stored
        // target, not with the requested range.
        val devEntriesList = devEntriesList()
        devEntriesList.removeOutOfRangeReferences(from, to)
        return@withContext devEntriesList
    }

    /**
     * Fetch the target from the device
     *
     * @param date the date of the Target on device in ISO8601 datetime format
     * @return null if operation failed, otherwise the [TrainingTargetProtoData] containing the proto data with byte arrays
     */
    override suspend fun getTarget(date: String): TrainingTargetProtoData? = withContext(Dispatchers.IO) {
        val arabicaTstDevicePath = makeTstDateTimePathFromISO8601DateTime(date)
        AppLogger.debug(TAG, "Get target from path: $arabicaTstDevicePath")

        // read TST file, as a none nullable field, if reading is failed, abort!
        val tstBytes = try { polarDevice.read(arabicaTstDevicePath + TST_FILENAME) } catch (e: PolarDataTransferException) {
            AppLogger.error(TAG, "Failed to get training target from device path $arabicaTstDevicePath", e)
            return@withContext null
        }

        // read ID file, as a nullable field, if reading is failed, do not abort
        val idBytes = try { polarDevice.read(arabicaTstDevicePath + ID_FILENAME) } catch (e: PolarDataTransferException) {
            AppLogger.warning(TAG, "ID.BPB is missing or cannot be fetched from path $arabicaTstDevicePath", e)
            null
        }

        // idBytes may be null here when the device holds no readable ID.BPB.
        return@withContext TrainingTargetProtoData(idBytes = idBytes, tstBytes = tstBytes)
    }

    /**
     * Write proto data into path with directory according to the start time saved in the TST
     *
     * @param data The training target proto data to be put to device
     * @return true if write is successful, otherwise false
     */
    @VisibleForTesting
    override suspend fun write(data: TrainingTargetProtoData) = withContext(Dispatchers.IO) {
        var isSuccess = false

        // A missing start time skips both writes, so false is returned and nothing is written; the
        // target directory is derived only from this start time.
        data.tstProto.takeIf { it.hasStartTime() }?.startTime?.apply {
            val tstStartTimeString = DateTimeUtils.formatPbLocalDateTime(this)
            val arabicaTstDevicePathDirectory = makeTstDateTimePathFromISO8601DateTime(tstStartTimeString)
            val arabicaTstDevicePath = "$arabicaTstDevicePathDirectory$TST_FILENAME"

            // write tst bytes to filepath
            isSuccess = writeFileToDevice(arabicaTstDevicePath, data.tstBytes)
            // ID.BPB is written only after TST.BPB succeeds, and a failed ID write turns the whole
            // result false even though TST.BPB stays on the device.
            if (isSuccess) { // if TST.BPB write failed, do not proceed to write ID.BPB
                data.idBytes?.apply {
                    isSuccess = writeFileToDevice(arabicaTstDevicePathDirectory + ID_FILENAME, this)
                } ?: AppLogger.debug(TAG, "Id bytes missing when writing the ID.BPB to path: $arabicaTstDevicePathDirectory")
            }

        } ?: AppLogger.warning(TAG, "Start time missing from the TST proto when try to write to device.")

        return@withContext isSuccess
    }
}
