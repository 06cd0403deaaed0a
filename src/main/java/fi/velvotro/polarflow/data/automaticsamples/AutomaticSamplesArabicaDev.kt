package fi.velvotro.polarflow.data.automaticsamples

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList
import fi.velvotro.polarflow.core.utils.ByteStreamUtils
import fi.velvotro.polarflow.core.utils.MathUtils
import fi.velvotro.polarflow.data.automaticsamples.sync.AutomaticSamplesDeviceReference
import fi.velvotro.remote.representation.protobuf.AutomaticSamples
import java.io.IOException
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and deletes automatic samples files in the device "/U/0/AUTOS/" directory. Device I/O runs
 * on Dispatchers.IO and parsing on Dispatchers.Default.
 */
internal class AutomaticSamplesArabicaDev(private val device: DeviceFileStore) :
    AutomaticSamplesDev {

    private val fileIndexPattern: Pattern = Pattern.compile("[0-9]{3}")

    override suspend fun readAutomaticSamplesFromDevice(
        logger: SyncLogBuilder
    ): List<AutomaticSamplesDeviceReference> = withContext(Dispatchers.Default) {
        val autoSamplesDir = "/U/0/AUTOS/"
        val autoSamplesFiles = loadEntries("$autoSamplesDir").entries
        logger.appendField("${autoSamplesFiles.size} files found")

        val deviceReferences = mutableListOf<AutomaticSamplesDeviceReference>()
        autoSamplesFiles.forEach { samplesFile ->

            val filename = samplesFile.name

            val fileIndex = getIndexFromFilename(filename, logger)

            // A negative index marks a name that is not "AUTOS" plus three digits plus ".BPB" or
            // ".GZB". Such files are left on the device untouched.
            if (fileIndex < 0) {
                logger.endLine()
                    .appendField("Skip file $filename")
                return@forEach
            }

            val filepath = "$autoSamplesDir$filename"
            logger.endLine()
                .appendField("Read $filepath from device")

            val sourceBytes = loadFile(filepath)
            val byteArray = getBytesForFile(sourceBytes, filename, logger)
            if (byteArray == null) {
                logger.appendField("Null bytes")
                    .appendField("FAILED")
                    .flush()
                return@forEach
            }

            val automaticSampleSessions = try {
                AutomaticSamples.PbAutomaticSampleSessions.parseFrom(byteArray)
            } catch (e: InvalidProtocolBufferException) {
                // An empty file on the device is deleted so it is not retried on every sync. Other
                // parse failures keep the file and only log the error.
                if (samplesFile.size == 0L) {
                    logger.appendField("Empty file in device")
                    if (deleteAutomaticSamplesFromDevice(filepath)) {
                        logger.appendField("Deleted empty file from device")
                    } else {
                        logger.appendField("FAILED")
                    }
                } else {
                    logger.setException(e)
                        .appendField("FAILED")
                }
                logger.flush()
                return@forEach
            }

            // A file that parses but has no samples holds no data to sync, so it is removed
            // instead of becoming a reference.
            if (automaticSampleSessions.samplesCount <= 0) {
                logger.appendField("Delete file that has no samples")
                val isSampleDeleted = deleteAutomaticSamplesFromDevice(filepath)
                logger.appendField(if (isSampleDeleted) "SUCCESS" else "FAILED")
            } else {
                // The compression flag is kept with the reference so a later delete by index can
                // rebuild the right ".GZB" or ".BPB" name.
                val isCompressedFile = filename.endsWith(".GZB")
                val deviceReference = AutomaticSamplesDeviceReference(
                    fileIndex, automaticSampleSessions, isCompressedFile
                )
                deviceReferences += deviceReference
                logger.appendField("SUCCESS")
            }
            logger.flush()
        }

        val remoteDeviceReferences = deviceReferences.toList()
        logger.endLine()
            .appendField("${remoteDeviceReferences.size} device references created")

        // The directory listing order is not relied on, so references are returned in ascending
        // file index order.
        return@withContext remoteDeviceReferences.sortedWith { o1, o2 ->
            MathUtils.compare(o1.deviceFileIndex, o2.deviceFileIndex)
        }
    }

    override suspend fun deleteAutomaticSamplesFromDevice(
        fileIndex: Int,
        isCompressedFile: Boolean
    ): Boolean = withContext(Dispatchers.Default) {
        // The path must match the one the read step saw, e.g. index 3 uncompressed gives
        // "/U/0/AUTOS/AUTOS003.BPB".
        val extension = if (isCompressedFile) ".GZB" else ".BPB"
        val fileName =
            "/U/0/AUTOS/AUTOS${getFileIndex(fileIndex)}$extension"
        deleteAutomaticSamplesFromDevice(fileName)
    }

    /**
     * Delete automatic samples from device
     * @param filepath of the Automatic Samples file
     * @return true if automatic samples were deleted successfully, otherwise false
     */
    private suspend fun deleteAutomaticSamplesFromDevice(
        filepath: String
    ): Boolean = withContext(Dispatchers.IO) {
        // Only DeviceRecoverableException is turned into false; any other exception from
        // deleteFile propagates to the caller.
        return@withContext try {
            device.deleteFile(filepath)
            true
        } catch (e: DeviceRecoverableException) {
            false
        }
    }

    /**
     * Get [ByteArray] from give file
     * If filename ends with .GZB the source bytes assumed to be gz zipped file
     *
     * @param source From file
     * @param filename of the automatic samples
     * @param logger for the function call
     * @return [ByteArray] or null if function fails
     */
    private fun getBytesForFile(
        source: ByteArray,
        filename: String,
        logger: SyncLogBuilder
    ): ByteArray? {
        // An empty source is returned as is even for ".GZB" files, so gunzip never sees zero
        // bytes. The parse step can then detect the empty file by its directory size.
        return if (source.isEmpty() || !filename.endsWith(".GZB")) {
            source
        } else {
            try {
                logger.appendField("Unzip")
                ByteStreamUtils.gunzip(source)
            } catch (e: IOException) {
                logger.setException(e)
                    .appendField("Failed to unzip proto")
                null
            }
        }
    }

    /**
     * Get index part of the device filename in integer
     *
     * @param filename of the automatic samples
     * @param logger for the function call
     * @return integer value of index part in filename, or -1 if format is not supported
     */
    private fun getIndexFromFilename(
        filename: String,
        logger: SyncLogBuilder
    ): Int {
        try {
            if (filename.startsWith("AUTOS") && (filename.endsWith(".BPB") || filename.endsWith(".GZB"))) {
                // Characters 5 to 7 follow the "AUTOS" prefix, so "AUTOS012.BPB" yields "012" and
                // index 12. A name like "AUTOS.BPB" is too short and throws, which is logged and
                // treated as unsupported.
                val index = filename.substring(5, 8)
                // Guards against non-digit text such as "AUTOSabc.BPB", which would make toInt()
                // throw.
                if (fileIndexPattern.matcher(index).matches()) {
                    return index.toInt()
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            logger.setException(e)
                .endLine()
                .appendField("Invalid filename format: $filename")
                .flush()
        }
        return -1
    }

    /**
     * Input directory path and get entries from device
     *
     * @param directory to read
     * @return entries, contents of the directory
     */
    private suspend fun loadEntries(directory: String): SampleEntryList =
        withContext(Dispatchers.IO) {
            return@withContext device.getSettingsEntry(directory)
        }

    /**
     * Read file from device
     *
     * @param filepath of the file
     * @return [ByteArray], content of the file
     */
    private suspend fun loadFile(filepath: String): ByteArray = withContext(Dispatchers.IO) {
        return@withContext device.readFile(filepath)
    }

    /**
     * Get formulated filename in string format for AUTOS files
     *
     * @param index integer, that user wants to add to file index
     * @return formulated string from index, like in filename AUTOS001 for 1
     */
    fun getFileIndex(index: Int): String {
        // Only indexes of up to three characters fit the three-digit slot of the filename, so 1000
        // and above are rejected.
        if (index.toString().length > 3) {
            throw IllegalArgumentException("Invalid file index: $index")
        }

        // Pads to three digits: for 7, "0007".drop(1) gives "007"; for 42, "00042".drop(2) gives
        // "042"; for 123 the result is "123". A negative index such as -5 gives "0-5".
        return "000$index".drop(index.toString().length)
    }
}
