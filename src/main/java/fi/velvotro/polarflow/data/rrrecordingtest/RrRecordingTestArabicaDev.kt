/*
 * Reads and writes RR recording test files on a device file store, running every public call on
 * the IO dispatcher. Per-date paths are built from an ISO 8601 date under the RRREC folder. Reads
 * and writes go through private helpers that catch DeviceRecoverableException, log a warning and,
 * for reads, return null. Listing walks the day folders under /U/0/ and then the time folders
 * inside each one. It keeps only tests that have a result file but no ID file. Writing an ID file
 * therefore takes a test out of later listings.
 */
package fi.velvotro.polarflow.data.rrrecordingtest

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList
import fi.velvotro.polarflow.core.utils.ByteStreamUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.ArabicaDevicePaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RrRecordingTestArabicaDev(private val polarDevice: DeviceFileStore) : RrRecordingTestDev {

    override suspend fun getRrRecordingTest(iso8601Date: String): ByteArray? = withContext(Dispatchers.IO) {
        val devicePath = ArabicaDevUtils.buildDatedPath(
            iso8601Date,
            "/RRREC/",
            "RRRECRES.BPB"
        )
        loadDeviceFile(devicePath)
    }

    override suspend fun getRrSamples(iso8601Date: String): ByteArray? = withContext(Dispatchers.IO) {
        val devicePath = ArabicaDevUtils.buildDatedPath(
            iso8601Date,
            "/RRREC/",
            "RR.GZB"
        )
        // The samples file is decompressed with gunzip before it is returned, so callers get the
        // raw bytes rather than the compressed file.
        ByteStreamUtils.gunzip(loadDeviceFile(devicePath))
    }

    override suspend fun readAllRrRecordingTests(): List<RrRecordingTestReference> = withContext(Dispatchers.IO) {
        // Only entries whose names match the day-folder pattern are scanned. The references from
        // all days are concatenated in listing order.
        loadDeviceEntries("/U/0/")!!
            .entries
            .filter { ArabicaDevicePaths.arabicaDayFolderRegex.matches(it.name) }
            .flatMap { readRrRecordingTestsFromDateFolder(it.name) }
    }

    override suspend fun writeIdentifierToDevice(iso8601Date: String, identifierBytes: ByteArray) = withContext(Dispatchers.IO) {
        val devicePath = ArabicaDevUtils.buildDatedPath(
            iso8601Date,
            "/RRREC/",
            "ID.BPB"
        )
        // Once ID.BPB exists in the test's folder, readRrRecordingTestsFromDateFolder skips that
        // test because of its identifier-file check.
        writeFileToDevice(devicePath, identifierBytes)
    }

    private suspend fun readRrRecordingTestsFromDateFolder(dayFolderName: String): List<RrRecordingTestReference> =
        withContext(Dispatchers.IO) {

            val validRrRecordingTestReferences = mutableListOf<RrRecordingTestReference>()

            // The replace collapses a doubled slash, which would appear if the day folder name
            // ended with "/".
            val rrRecordingTestFolderPath =
                "/U/0/$dayFolderName/RRREC/".replace(
                    "//",
                    "/"
                )

            loadDeviceEntries(rrRecordingTestFolderPath)!!.entries
                .filter { ArabicaDevicePaths.arabicaTimeFolderRegex.matches(it.name) }
                .forEach {
                    // The folder path already ends with "/", so the time folder name is appended
                    // directly.
                    val rrRecordingTestTimeFolderPath = rrRecordingTestFolderPath + it.name

                    // This calls the store directly instead of loadDeviceEntries, so a
                    // DeviceRecoverableException here propagates out of the listing.
                    val contents = polarDevice.getSettingsEntry(rrRecordingTestTimeFolderPath)
                    val hasResultFile = contents.entries.any { it.name == "RRRECRES.BPB" }
                    val hasIdentifierFile = contents.entries.any { it.name == "ID.BPB" }

                    // Only tests that have a result but no identifier file yet are listed
                    if (hasResultFile && !hasIdentifierFile) {
                        // The day folder and time folder names together give the test's creation
                        // time as an ISO 8601 date-time.
                        val recordingTestTime = ArabicaDevUtils.toIso8601DateTime(dayFolderName, it.name)
                        // The ecosystem id is 0 for references read from the device.
                        validRrRecordingTestReferences.add(RrRecordingTestReference(0, recordingTestTime))
                    }
                }

            validRrRecordingTestReferences
        }

    /**
     * Returns null instead of throwing when the store raises DeviceRecoverableException. Other
     * exceptions pass through.
     */
    private fun loadDeviceEntries(path: String): SampleEntryList? = try {
        polarDevice.getSettingsEntry(path)
    } catch (ex: DeviceRecoverableException) {
        Logger.warn(TAG, "Loading folder from $path failed!", ex)
        null
    }

    private fun loadDeviceFile(path: String): ByteArray? = try {
        polarDevice.readFile(path)
    } catch (ex: DeviceRecoverableException) {
        Logger.warn(TAG, "Loading file from $path failed!", ex)
        null
    }

    /**
     * A failed write is only logged and not rethrown, so callers see no exception.
     */
    private fun writeFileToDevice(filePath: String, bytes: ByteArray) = try {
        polarDevice.writeFile(filePath, bytes)
    } catch (ex: DeviceRecoverableException) {
        Logger.warn(TAG, "Writing bytes to $filePath failed!", ex)
    }

    companion object {
        private const val TAG = "RrRecordingTestArabicaDev"
    }
}
