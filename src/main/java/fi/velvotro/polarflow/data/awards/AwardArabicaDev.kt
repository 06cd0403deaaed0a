/*
 * Reads and writes award protobuf files on a watch through DeviceFileStore. Event awards live in
 * dated folders under /AWARD/ETP/ with file EAWARD.BPB, and weekly awards live in year-week
 * folders with file WAWARD.BPB. Each award can have a companion ID.BPB identifier file in the same
 * folder. Folder listing runs on the Default dispatcher and file I/O on IO. The listed device
 * references are converted to AwardDeviceReference values and sorted by date.
 */
package fi.velvotro.polarflow.data.awards

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceDataReferenceUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.datasynchronizer.DeviceReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate

private const val TAG = "AwardArabicaDev"

class AwardArabicaDev(val deviceManager: DeviceFileStore) : AwardDev {

    private fun convertDeviceReferenceToAwardReference(reference: DeviceReference): AwardDeviceReference {
        return AwardDeviceReference(
            id = reference.id,
            modified = reference.modified,
            date = reference.date
        )
    }

    private fun convertDeviceReferencesToAwardDeviceReferences(undefinedReferenceList: List<DeviceReference>): List<AwardDeviceReference> {
        return undefinedReferenceList.map { convertDeviceReferenceToAwardReference(it) }
    }

    /**
     * File reads and writes are moved to the IO dispatcher, so callers may invoke these from the
     * main thread.
     */
    private suspend fun loadProto(path: String): ByteArray = withContext(Dispatchers.IO) {
        deviceManager.readFile(path)
    }

    private suspend fun writeProto(path: String, proto: ByteArray) = withContext(Dispatchers.IO) {
        deviceManager.writeFile(path, proto)
    }

    /**
     * The sort compares the raw date strings, so the result is chronological only while every date
     * uses the same text format.
     */
    override suspend fun getEventAwardReferences(): List<AwardDeviceReference> = withContext(Dispatchers.Default) {
        Logger.debug(TAG,"Starting read all event awards from device!")
        val references = DeviceDataReferenceUtils.getDeviceReferencesFromDateAndTimeFolder(
            deviceManager,
            "/AWARD/ETP/",
            "EAWARD.BPB"
        )
        convertDeviceReferencesToAwardDeviceReferences(references).sortedBy { it.date }.toList()
    }

    override suspend fun getWeeklyAwardReferences(): List<AwardDeviceReference> = withContext(Dispatchers.Default) {
        Logger.debug(TAG,"Starting read all weekly awards from device!")
        val references = DeviceDataReferenceUtils.getDeviceReferencesFromYearWeekFolder(
            deviceManager,
            "/AWARD/ETP/",
            "WAWARD.BPB"
        )
        convertDeviceReferencesToAwardDeviceReferences(references).sortedBy { it.date }.toList()
    }

    /**
     * The time is turned into its ISO string before the dated path is built, so a caller must pass
     * the same instant the award was written with.
     */
    override suspend fun loadEventAwardData(time: DateTime): ByteArray {
        val path = ArabicaDevUtils.buildDatedPath(
            time.toString(),
            "/AWARD/ETP/",
            "EAWARD.BPB"
        )
        return loadProto(path)
    }

    override suspend fun writeEventAward(proto: ByteArray, time: DateTime) {
        val path = ArabicaDevUtils.buildDatedPath(
            time.toString(),
            "/AWARD/ETP/",
            "EAWARD.BPB"
        )
        writeProto(path, proto)
    }

    /**
     * This writes ID.BPB into the same dated folder as EAWARD.BPB, so it pairs with
     * writeEventAward when given the same time.
     */
    override suspend fun writeEventAwardIdentifier(identifier: ByteArray, time: DateTime) {
        val path = ArabicaDevUtils.buildDatedPath(
            time.toString(),
            "/AWARD/ETP/",
            "ID.BPB"
        )
        writeProto(path, identifier)
    }

    override suspend fun writeWeeklyAward(proto: ByteArray, date: LocalDate) {
        // Week numbers are not zero-padded, so week 5 of 2024 gives "20245" and week 15 gives
        // "202415". The ISO week-year is used, so 2021-01-01 falls in "202053".
        val yearWeek = "${date.weekyear}${date.weekOfWeekyear}"
        val path = "/U/0/$yearWeek/AWARD/ETP/WAWARD.BPB"
        writeProto(path, proto)
    }

    override suspend fun writeWeeklyAwardIdentifier(identifier: ByteArray, date: LocalDate) {
        val yearWeek = "${date.weekyear}${date.weekOfWeekyear}"
        val path = "/U/0/$yearWeek/AWARD/ETP/ID.BPB"
        writeProto(path, identifier)
    }
}
