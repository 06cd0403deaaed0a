package fi.velvotro.polarflow.data.trainingsessiontarget_data.dev

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.ArabicaDevicePaths
import fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException
import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReference
import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetProtoData
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import timeutil.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

/**
 * Implementation of [TrainingSessionTargetDev] for ARABICA devices.
 *
 * Handles training session target data transfer using a file-based protocol.
 * All file system operations are performed on Dispatchers.IO.
 *
 * @property polarDevice The [DeviceFileStore] instance for file system access.
 */
internal class TrainingSessionTargetArabicaDevice(
    private val polarDevice: DeviceFileStore,
) : TrainingSessionTargetDev {
    /**
     * Deletes an empty 'TST' directory and its parent date directory if they are empty.
     *
     * @param date ISO 8601 date string (e.g., "yyyy-MM-ddTHH:mm:ss").
     * @return `true` if the cleanup was successful, `false` otherwise.
     */
    private fun cleanUpFolders(date: String): Boolean =
        try {
            // The TST directory is checked and deleted first so that the later emptiness check on
            // the date folder reflects its removal.
            val tstDatePath = makeTstDatePathFromISO8601DateTime(date)
            val isTstDirEmpty = polarDevice.getSettingsEntry(tstDatePath).entries.isEmpty()

            // Directories are removed only when empty, so other targets stored under the same date
            // are left in place.
            if (isTstDirEmpty) {
                polarDevice.deleteFile(tstDatePath)
                val dateFolder = makeDatePathFromISO8601DateTime(date)
                val isDateDirEmpty = polarDevice.getSettingsEntry(dateFolder).entries.isEmpty()

                // The date folder is deleted only when the TST directory was its last entry,
                // leaving other data for that day intact.
                if (isDateDirEmpty) {
                    polarDevice.deleteFile(dateFolder)
                }
            }
            // Finding nothing to remove still counts as success; only a transfer failure returns
            // false.
            true
        } catch (dtEx: PolarDataTransferException) {
            Logger.warn(TAG, "Failed to delete training target from device", dtEx)
            false
        }

    /**
     * Scans the device's file system to find all available training target references.
     *
     * The method traverses the directory structure, identifies target folders, checks for
     * a TST.BPB file and reads the associated ID.BPB file to construct a list of
     * [DeviceTargetReference] objects.
     *
     * @return A [DeviceTargetReferences] object containing all found target references.
     */
    private fun devEntriesList(): DeviceTargetReferences {
        val deviceEntries = DeviceTargetReferences()

        try {
            val listEntry = polarDevice.getSettingsEntry("/U/0/")
            val targetDateFolders = listEntry.entries.filter { folder ->
                ArabicaDevicePaths.arabicaDayFolderRegex.matches(folder.name)
            }

            targetDateFolders.forEach { dateFolder ->
                val folderDate = dateFolder.name.replace("/", "")
                // Entry names are joined as returned, and collapsing "//" keeps the path well
                // formed whether or not the date folder name already ends with a slash.
                val targetDatePath = ("/U/0/" + dateFolder.name + "TST/").replace("//", "/")
                val targetDatePathEntry =
                    polarDevice.getSettingsEntry(targetDatePath)

                val targetTimeFolders = targetDatePathEntry.entries.filter { folder ->
                    ArabicaDevicePaths.arabicaTimeFolderRegex.matches(folder.name)
                }

                targetTimeFolders.forEach { timeFolderEntry ->
                    val timeFolder = timeFolderEntry.name.replace("/", "")
                    // File names are appended to this path with no separator, so it relies on the
                    // time folder entry name carrying its own trailing slash.
                    val targetTimePath = targetDatePath + timeFolderEntry.name
                    val targetTimePathEntry =
                        polarDevice.getSettingsEntry(targetTimePath)

                    // ID.BPB is optional, so a target without it still yields a reference, with a
                    // null id and an empty last-modified string.
                    var idBpb: Identifier.PbIdentifier? = null
                    var hasTSTBpb = false
                    targetTimePathEntry.entries.forEach { fileEntry ->
                        when {
                            fileEntry.name == "TST.BPB" -> hasTSTBpb = true
                            fileEntry.name == "ID.BPB" -> {
                                val idBytes = polarDevice.readFile(targetTimePath + fileEntry.name)
                                idBpb = Identifier.PbIdentifier.parseFrom(idBytes)
                            }
                        }
                    }

                    // Only a time folder holding TST.BPB counts as a target; a folder with just
                    // ID.BPB or other files is skipped.
                    if (hasTSTBpb) {
                        val formattedISO8601DT = DateTimeUtils.formatIsoDateTimeFromParts(
                            folderDate,
                            timeFolder,
                        )
                        val lastModifiedISO8601 =
                            idBpb?.lastModified?.let { lastModifiedTime ->
                                DateTimeUtils.systemDateTimeToIsoString(lastModifiedTime)
                            } ?: ""

                        deviceEntries.add(
                            DeviceTargetReference(
                                ecosystemId = idBpb?.ecosystemId,
                                date = formattedISO8601DT,
                                lastModified = lastModifiedISO8601,
                            )
                        )
                    }
                }
            }
        } catch (dtEx: PolarDataTransferException) {
            Logger.warn(TAG, "Failed to read training target references from the device", dtEx)
            // A transfer failure partway through the scan keeps the references gathered before it
            // instead of discarding them.
            return deviceEntries // Return what was found so far
        }

        return deviceEntries
    }

    /**
     * Constructs a base date path from an ISO 8601 date string.
     *
     * @param date ISO 8601 date string.
     * @return A string representing the base date path (e.g., "/U/0/YYYYMMDD/").
     */
    private fun makeDatePathFromISO8601DateTime(date: String): String {
        val cleanISODate = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(date)
        // The date part becomes the folder, for example "20240131T101500" gives "/U/0/20240131/".
        val datePath = cleanISODate.split("T")[0] + "/"
        return "/U/0/" + datePath
    }

    /**
     * Constructs a 'TST' directory path from an ISO 8601 date string.
     *
     * @param date ISO 8601 date string.
     * @return A string representing the TST directory path (e.g., "/U/0/YYYYMMDD/TST/").
     */
    private fun makeTstDatePathFromISO8601DateTime(date: String): String = "${makeDatePathFromISO8601DateTime(date)}TST/"

    /**
     * Constructs the full directory path for a specific training target from an ISO 8601 date string.
     *
     * @param date ISO 8601 date string.
     * @return The full path to the target's directory.
     */
    internal fun makeTstDateTimePathFromISO8601DateTime(date: String): String {
        val cleanISODate = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(date)
        val splitDate = cleanISODate.split("T")
        // Both halves are used, for example "20240131T101500" gives "/U/0/20240131/TST/101500/",
        // matching the layout that the directory scan walks.
        return "/U/0/${splitDate[0]}/TST/${splitDate[1]}/"
    }

    /**
     * Writes data to a specified file path on the device.
     * Logs success or failure of the operation.
     *
     * @param filePath The full path for the file.
     * @param fileData The byte array data to write.
     * @return `true` if the write was successful, `false` otherwise.
     */
    internal fun writeFileToDevice(filePath: String, fileData: ByteArray): Boolean {
        // Transfer failures are turned into false here, so callers only see a boolean and never
        // the exception.
        return try {
            polarDevice.writeFile(filePath, fileData)
            Logger.debug(TAG, "Training session target data written successfully to path: $filePath")
            true
        } catch (dtEx: PolarDataTransferException) {
            Logger.warn(TAG, "Failed to write to path: $filePath", dtEx)
            false
        }
    }

    /**
     * Deletes a specific training target from the device.
     *
     * @param date The start time of the target to delete, in ISO 8601 format.
     * @return `true` on successful deletion and cleanup, `false` otherwise.
     */
    override suspend fun deleteTarget(date: String): Boolean =
        withContext(Dispatchers.IO) {
            val path = makeTstDateTimePathFromISO8601DateTime(date)
            Logger.debug(TAG, "Delete target from path: $path")
            val isDeleted = try {
                polarDevice.deleteFile(path)
                true
            } catch (dtEx: PolarDataTransferException) {
                Logger.warn(TAG, "Delete target failed from path: $path")
                false
            }

            // Once the target folder is gone, the result of the folder cleanup becomes the return
            // value, so a failed cleanup reports false even though the target itself was deleted.
            if (isDeleted) {
                cleanUpFolders(date)
            } else {
                isDeleted
            }
        }

    /**
     * Retrieves all training target references from the device within a given date range.
     *
     * @param from The start date for the references.
     * @param to The end date for the references.
     * @return A [DeviceTargetReferences] object with the found references.
     */
    override suspend fun getReferences(
        from: LocalDate,
        to: LocalDate,
    ): DeviceTargetReferences =
        withContext(Dispatchers.IO) {
            // The whole device tree is scanned first and the date range is applied afterwards, so
            // the cost of the scan does not depend on the range.
            val references = devEntriesList()
            references.removeOutOfRangeReferences(from, to)
            references
        }

    /**
     * Retrieves a specific training target proto from the device.
     *
     * @param date The start time of the target to retrieve, in ISO 8601 format.
     * @return The [TrainingTargetProtoData] for the specified target, or `null` if not found.
     */
    override suspend fun getTarget(date: String): TrainingTargetProtoData? =
        withContext(Dispatchers.IO) {
            val path = makeTstDateTimePathFromISO8601DateTime(date)
            Logger.debug(TAG, "Get target from path: $path")

            // TST.BPB is required, and any failure to read it makes the whole lookup return null.
            val tstBpbBytes: ByteArray = try {
                polarDevice.readFile(path + "TST.BPB")
            } catch (dtEx: PolarDataTransferException) {
                Logger.warn(TAG, "Failed to get training target from device path $path", dtEx)
                return@withContext null
            }

            // A missing or unreadable ID.BPB is expected and only logged at debug level; the
            // target is still returned with null ID bytes.
            val idBpbBytes: ByteArray? = try {
                polarDevice.readFile(path + "ID.BPB")
            } catch (dtEx: PolarDataTransferException) {
                Logger.debug(TAG, "ID.BPB is missing or cannot be fetched from path $path", dtEx)
                null
            }

            return@withContext TrainingTargetProtoData(idBpbBytes, tstBpbBytes)
        }

    /**
     * Writes a new training session target to the device.
     *
     * This involves writing the TST.BPB and optional ID.BPB files.
     *
     * @param tstProtoData The [TrainingTargetProtoData] to write.
     * @return `true` if the entire write operation was successful, `false` otherwise.
     */
    override suspend fun write(tstProtoData: TrainingTargetProtoData): Boolean =
        withContext(Dispatchers.IO) {
            // The result stays false when the proto has no start time, since no target path can be
            // built without it.
            var isWriteComplete = false
            val pbLocalStartTime = tstProtoData.tstProto.takeIf { it.hasStartTime() }?.startTime

            if (pbLocalStartTime != null) {
                // The folder is derived from the proto's own start time, so reading or deleting
                // later with the same start time addresses the same folder.
                val startTimeISO8601DateTime = DateTimeUtils.toIsoStringWithZone(pbLocalStartTime)
                val filePath = makeTstDateTimePathFromISO8601DateTime(startTimeISO8601DateTime)
                // TST.BPB is written first because the directory scan treats a folder as a target
                // only when this file is present.
                isWriteComplete = writeFileToDevice(filePath + "TST.BPB", tstProtoData.tstBytes)

                // Only write the ID.BPB if the TST.BPB was written successfully.
                if (isWriteComplete) {
                    val idBytes = tstProtoData.idBytes
                    if (idBytes != null) {
                        // The overall result follows the ID.BPB write, so false here means TST.BPB
                        // is already on the device without its ID.
                        isWriteComplete = writeFileToDevice(filePath + "ID.BPB", idBytes)
                    } else {
                        // Missing ID bytes do not fail the write; the target is stored with
                        // TST.BPB alone.
                        Logger.debug(TAG, "Id bytes missing when writing the ID.BPB to path: $filePath")
                    }
                }
            } else {
                Logger.error(TAG, "Start time missing from the TST proto when try to write to device.")
            }
            return@withContext isWriteComplete
        }

    private companion object {
        private const val TAG = "TrainingSessionTargetArabicaDevice"
    }
}
