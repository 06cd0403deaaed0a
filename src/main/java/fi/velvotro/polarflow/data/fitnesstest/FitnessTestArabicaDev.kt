/*
 * Reads, writes, lists and deletes fitness test files on a device file store, kept in dated
 * folders under /FT/ that hold a result file FTRES.BPB and an optional identifier file ID.BPB.
 * Each suspend entry point switches to the IO dispatcher, builds its path with ArabicaDevUtils and
 * goes through the read or write helpers. Those helpers turn a DeviceRecoverableException into a
 * logged warning and a null or false result, so only other exceptions reach the caller. Listing
 * maps the dated folder references to FitnessTestDeviceReference values.
 */
package fi.velvotro.polarflow.data.fitnesstest

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceDataReferenceUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestDeviceReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FitnessTestArabicaDev constructor(private val polarDevice: DeviceFileStore) : FitnessTestDev {

    private fun loadEntries(path: String): SampleEntryList? = try {
        polarDevice.getSettingsEntry(path)
    } catch (e: DeviceRecoverableException) {
        Logger.warn("FitnessTestArabicaDev", "Failed to load folder $path from device", e)
        null
    }

    /**
     * A null result means the read threw a recoverable exception; callers get no other signal of
     * the failure.
     */
    fun loadProtoBytes(path: String): ByteArray? = try {
        polarDevice.readFile(path)
    } catch (e: DeviceRecoverableException) {
        Logger.warn("FitnessTestArabicaDev", "Failed to load file from device path $path", e)
        null
    }

    /**
     * Returns true only when the device write completes without a recoverable exception.
     */
    fun writeFile(path: String, fileContents: ByteArray): Boolean = try {
        polarDevice.writeFile(path, fileContents)
        true
    } catch (e: DeviceRecoverableException) {
        Logger.warn("FitnessTestArabicaDev", "Failed to write file to device path $path", e)
        false
    }

    override suspend fun deleteFromDevice(iso8601Date: String): Boolean = withContext(Dispatchers.IO) {
        // Folder path only; the file name part is left at its default
        val folderPath = ArabicaDevUtils.buildDatedPath(iso8601Date, "/FT/")
        try {
            // A folder that is not present reports false without attempting a delete.
            if (!polarDevice.hasFile(folderPath)) {
                return@withContext false
            }
            // The delete targets the dated folder path, not an individual file inside it.
            polarDevice.deleteFile(folderPath)
            true
        } catch (e: DeviceRecoverableException) {
            Logger.warn("FitnessTestArabicaDev", "Failed to delete fitness test from folder: $folderPath")
            false
        }
    }

    override suspend fun getFitnessTest(iso8601Date: String): ByteArray? = withContext(Dispatchers.IO) {
        val filePath = ArabicaDevUtils.buildDatedPath(iso8601Date, "/FT/", "FTRES.BPB")
        loadProtoBytes(filePath)
    }

    override suspend fun getFitnessTestIdentifier(iso8601Date: String): ByteArray? = withContext(Dispatchers.IO) {
        val filePath = ArabicaDevUtils.buildDatedPath(iso8601Date, "/FT/", "ID.BPB")
        loadProtoBytes(filePath)
    }

    override suspend fun readAllFitnessTests(): List<FitnessTestDeviceReference> = withContext(Dispatchers.IO) {
        Logger.debug("FitnessTestArabicaDev", "Starting read all fitness tests from device!")
        DeviceDataReferenceUtils.getDeviceReferencesFromDateAndTimeFolder(polarDevice, "/FT/", "FTRES.BPB")
            .map { deviceReference ->
                FitnessTestDeviceReference(
                    date = deviceReference.date,
                    hasEcosystemId = deviceReference.id != 0L,
                    modified = deviceReference.modified
                )
            }.sortedBy {
                // Sorted in ascending date order.
                it.date
            }
    }

    override suspend fun writeToDevice(iso8601Date: String, fitTestProtoBytes: ByteArray, identifierBytes: ByteArray?): Boolean = withContext(Dispatchers.IO) {
        val fitnessTestWriteSuccesful = writeFile(
            ArabicaDevUtils.buildDatedPath(iso8601Date, "/FT/", "FTRES.BPB"),
            fitTestProtoBytes
        )
        // A null identifier skips the second write and counts as success.
        val identifierWriteSuccesful = identifierBytes?.let {
            writeFile(ArabicaDevUtils.buildDatedPath(iso8601Date, "/FT/", "ID.BPB"), identifierBytes)
        } ?: true

        // Both writes run before their results are combined, so a failed result write does not
        // stop the identifier write. For example, a failed result write with a successful
        // identifier write returns false.
        fitnessTestWriteSuccesful && identifierWriteSuccesful
    }
}
