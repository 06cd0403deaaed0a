/*
 * Decides whether a device's assisted GPS data is stale, downloads fresh data from the remote API
 * and writes it to the device through dev. sync() is the entry point. It checks the configured
 * mode and the device's previous transfer time, then fetches the almanac info proto. Next it runs
 * either the single-file or the zipped-files path, each of which reports a write status. Only
 * after a SUCCESS status does it write ALMAINFO.BPB, stamped with the current UTC transfer time.
 * The zipped path stages files in a temporary directory that is deleted when that path finishes.
 */
package fi.velvotro.polarflow.data.gps

import com.google.common.io.Files
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.device.gps.AssistedGpsMode
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.remote.representation.protobuf.GPSAlmanacInfo
import fi.velvotro.polarflow.core.utils.FileUtils
import app.sync.ApiResponseChecker
import retrofit2.Response
import timeutil.ProtoTimeUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.HttpURLConnection

/** Sync assisted gps data files to device */
class AssistedGpsSyncTask (
    private val userId: Long,
    private val deviceUuid: DeviceUuid,
    private val api: AssistedGpsApi,
    private val dev: AssistedGpsDev,
    private val updateIntervalInDays: Int,
    private val assistedGpsMode: AssistedGpsMode
) {
    /**
     * Fetches the remote reference for this device. A 204 maps to NO_CONTENT, which sync() turns
     * into Skipped instead of Failed. Any other unsuccessful response maps to FAIL, and SUCCESS is
     * returned once the file write returns without throwing.
     */
    private suspend fun fetchSingleFileAndWriteToDevice() : AssistedGpsDataWriteStatus {
        Logger.verbose(TAG, "Fetching single data file")
        val assistedGpsInfoResponse = api.getAssistedGpsInfo(userId, deviceUuid.uuid)
        if (!ApiResponseChecker.isSuccessful(assistedGpsInfoResponse)) {
            if (assistedGpsInfoResponse.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                Logger.warn(TAG, "No content available for device: $deviceUuid")
                return AssistedGpsDataWriteStatus.NO_CONTENT
            }
            Logger.warn(TAG, "Error when fetching assisted gps json for device: $deviceUuid, code:" +
                        " ${assistedGpsInfoResponse.code()} message: ${assistedGpsInfoResponse.message()}")
            return AssistedGpsDataWriteStatus.FAIL
        }
        val assistedGpsRemoteReference = assistedGpsInfoResponse.body()!!
        writeSingleDataFileToDevice(assistedGpsRemoteReference)

        return AssistedGpsDataWriteStatus.SUCCESS
    }

    /**
     * Uses the same status mapping as the single-file path, but against the LLE reference
     * endpoint. Only the zip URL from the body is used, and the result follows the unzip outcome
     * of writeZippedFilesToDevice.
     */
    private suspend fun fetchZippedDataFilesAndWriteToDevice() : AssistedGpsDataWriteStatus {
        Logger.verbose(TAG, "Fetching zipped data files")
        val assistNowLLEDataReferenceResponse = api.getAssistedGpsLleInfo(userId, deviceUuid.uuid)
        if (!ApiResponseChecker.isSuccessful(assistNowLLEDataReferenceResponse)) {
            if (assistNowLLEDataReferenceResponse.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                Logger.warn(TAG, "No LLE content available for device: $deviceUuid")
                return AssistedGpsDataWriteStatus.NO_CONTENT
            }
            Logger.warn(TAG, "Error when fetching assisted gps LLE json for device: $deviceUuid, code:" +
                        " ${assistNowLLEDataReferenceResponse.code()} message: ${assistNowLLEDataReferenceResponse.message()}")
            return AssistedGpsDataWriteStatus.FAIL
        }
        val zipFileUrl = assistNowLLEDataReferenceResponse.body()!!.zipFile.url
        return if (writeZippedFilesToDevice(zipFileUrl))
            AssistedGpsDataWriteStatus.SUCCESS else AssistedGpsDataWriteStatus.FAIL
    }


    /**
     * Checks only whether the response was successful and logs the code and message on failure.
     * The body is not inspected here; sync() reads it at the very end.
     */
    private fun isAlmanacInfoProtoResponseValid(
        almanacInfoProtoResponse: Response<GPSAlmanacInfo.PbGPSAlmanacInfo>
    ) : Boolean {
        if (!ApiResponseChecker.isSuccessful(almanacInfoProtoResponse)) {
            Logger.warn(
                TAG, "Error when fetching almanac info proto for device: $deviceUuid, code:" +
                " ${almanacInfoProtoResponse.code()} message: ${almanacInfoProtoResponse.message()}"
            )
            return false
        }

        return true
    }

     /**
      * Any mode other than the two file modes, such as NOT_SUPPORTED, returns false, so sync()
      * skips before making any network call.
      */
     private suspend fun isAssistedGpsSyncNeeded() : Boolean {
        if (assistedGpsMode == AssistedGpsMode.SINGLE_DATA_FILE ||
            assistedGpsMode == AssistedGpsMode.ZIPPED_DATA_FILES) {
            return isNewAssistedGpsFileNeeded()
        }
        return false
    }

    private suspend fun isNewAssistedGpsFileNeeded() : Boolean {
        val assistedGpsPreviousTransferTimeInMillis = dev.getAssistedGpsPreviousTransferTimeInMillis()
        // A stored time of 0 is treated as never transferred. With updateIntervalInDays = 7 the
        // threshold is 604,800,000 ms, so a transfer 8 days ago returns true. Because the
        // comparison is a strict >, a gap of exactly 7 days returns false.
        if (assistedGpsPreviousTransferTimeInMillis == 0L ||
            DateTime.now().millis - assistedGpsPreviousTransferTimeInMillis > updateIntervalInDays * ONE_DAY_MS) {
            Logger.verbose(TAG, "New assisted gps files are needed")
            return true
        }
        Logger.verbose(TAG, "New assisted gps files are not needed")
        return false
    }

    /** Add transfer time to 'ALMAINFO.BPB' file and write to device. */
    private suspend fun updateAlmanacInfoTransferTimeAndWriteToDevice(almanacInfoProto: GPSAlmanacInfo.PbGPSAlmanacInfo) {
        // The timestamp is taken at write time, which comes after the data files have already been
        // written.
        val alminfoWithTime = almanacInfoProto.toBuilder().setTransferTime(
            ProtoTimeUtils.dateTimeToPbSystemDateTime(DateTime.now(DateTimeZone.UTC)))
            .build()
        dev.writeAssistedGpsFileToDevice(
            "ALMAINFO.BPB",
            alminfoWithTime.toByteArray()
        )
    }

    /**
     * The whole response body is read into memory, and use closes the stream afterwards. The file
     * name from the remote reference becomes the file name on the device.
     */
    private suspend fun writeSingleDataFileToDevice(assistedGpsRemoteReference: AssistedGpsRemoteReference) {
        val filename = assistedGpsRemoteReference.gpsAlmanacDataFileName
        val singleFileResponse = api.getUbloxData(assistedGpsRemoteReference.assistNowCalendarFileUrl)
        val gpsBytes = singleFileResponse.body()!!.byteStream().use { it.readBytes() }
        dev.writeAssistedGpsFileToDevice(filename, gpsBytes)
    }

    /**
     * Returns false only when unzip reports failure. If listFiles returns null, for example
     * because the destination is not a directory, the result is success with nothing written.
     */
    private suspend fun writeZippedFilesToDevice(zipFile: String) : Boolean {
        val tempDirectory = Files.createTempDir()
        try {
            val zipPath = tempDirectory.path + File.separator + "temp.zip"
            val destinationDirectory =  tempDirectory.path +  File.separator + "temporarydir"
            val lleFileResponse = api.getZippedData(zipFile)
            // The response stream is closed by use once it has been copied to temp.zip.
            val zipFileObject = lleFileResponse.body()!!.byteStream().use { writeInputStreamToFile(it,  zipPath) }
            // Unpack the downloaded zip into the destination directory
            if (!FileUtils.unzip(zipFileObject.path, destinationDirectory)) {
                return false
            }
            val unpackedFiles = File(destinationDirectory).listFiles()
            if (unpackedFiles == null) {
                return true
            }
            // Each top-level entry of the destination directory is written under its own name, in
            // the order listFiles returns them.
            for (fileToWrite in unpackedFiles) {
                val filenameToWrite = fileToWrite.name
                val dataToWrite = Files.toByteArray(fileToWrite)
                dev.writeAssistedGpsFileToDevice(filenameToWrite, dataToWrite)
            }
            return true
        } finally {
            // The temporary directory and its contents are removed on every path.
            tempDirectory.deleteRecursively()
        }
    }

    @Throws(FileNotFoundException::class)
    fun writeInputStreamToFile(inputStream: InputStream, destinationPath: String) : File {
        val targetFile = File(destinationPath)
        targetFile.outputStream().use { output ->
            inputStream.copyTo(output)
        }
        return targetFile
    }

    /**
     * Sync assisted gps data files to device.
     *
     * Depending on configured gps data method, fetch gps data files and write them to device.
     */

    suspend fun sync() : SyncTaskResult {
        if (!isAssistedGpsSyncNeeded()) {
            return SyncTaskResult.Skipped
        }
        // The almanac info is fetched before any data file, so a failure here aborts the sync
        // before anything is written to the device.
        val almanacInfoProtoResponse = api.getAlmanacInfoProto(userId, deviceUuid.uuid)
        if (!isAlmanacInfoProtoResponseValid(almanacInfoProtoResponse)) {
            return SyncTaskResult.Failed
        }

        // NOT_SUPPORTED cannot get past isAssistedGpsSyncNeeded, so its FAIL branch only keeps the
        // when expression exhaustive.
        val writeStatus : AssistedGpsDataWriteStatus = when(assistedGpsMode) {
            AssistedGpsMode.SINGLE_DATA_FILE -> {
                fetchSingleFileAndWriteToDevice()
            }
            AssistedGpsMode.ZIPPED_DATA_FILES -> {
                fetchZippedDataFilesAndWriteToDevice()
            }
            AssistedGpsMode.NOT_SUPPORTED -> {
                AssistedGpsDataWriteStatus.FAIL
            }
        }
        when (writeStatus) {
            AssistedGpsDataWriteStatus.FAIL -> return SyncTaskResult.Failed
            AssistedGpsDataWriteStatus.NO_CONTENT -> return SyncTaskResult.Skipped
            AssistedGpsDataWriteStatus.SUCCESS -> {}
        }

        // Reached only on SUCCESS, so the almanac info with its transfer time is the last file
        // written.
        updateAlmanacInfoTransferTimeAndWriteToDevice(almanacInfoProtoResponse.body()!!)

        Logger.verbose(TAG, "Assisted GPS files synced successfully!")

        return SyncTaskResult.Success(
            true,
            true,
            setOf()
        )
    }
}

/**
 * Equals 86,400,000 ms. Because it is a Long, multiplying it by the Int interval yields a Long.
 */
private const val ONE_DAY_MS = 24 * 60 * 60 * 1000L
private const val TAG = "AssistedGpsSyncTask"
