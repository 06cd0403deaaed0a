/*
 * Reads and writes nightly recharge files in a device file store, where each day has a folder
 * under /U/0/ holding NR.BPB with the recharge data and ID.BPB with a protobuf identifier. Each
 * file operation switches to the IO dispatcher. Listing walks the day folders, keeps only those
 * that contain NR.BPB, and fills each reference from ID.BPB when it can be parsed. The load and
 * write methods build the same per-day path from the date with its dashes removed.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.remote.representation.protobuf.Identifier
import timeutil.ProtoTimeUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

private const val TAG = "NightlyRechargeArabicaDev"

internal class NightlyRechargeArabicaDev(val polarDevice: DeviceFileStore) : NightlyRechargeDev {

    /**
     * Matches names that contain eight digits followed by '/' or '$'. Day folder entries end in a
     * slash.
     */
    private val dayFolderRegex = Regex("[0-9]{8}[/$]")

    /**
     * Returns null only on DeviceRecoverableException, so callers skip that folder. Any other
     * error propagates to the caller.
     */
    private suspend fun loadEntries(path: String) = withContext(Dispatchers.IO) {
        try {
            polarDevice.getSettingsEntry(path)
        } catch (err: DeviceRecoverableException) {
            Logger.warn(TAG, "Unable to load folder!", err)
            null
        }
    }

    private suspend fun loadProto(path: String) = withContext(Dispatchers.IO) {
        polarDevice.readFile(path)
    }

    private suspend fun writeProto(path: String, data: ByteArray) = withContext(Dispatchers.IO) {
        polarDevice.writeFile(path, data)
    }

    override suspend fun deleteNightlyRecharge(date: LocalDate) {
        val nrReferencePath: String = "/U/0/" + ArabicaDevUtils.toCompactDate(date) + "/NR/"
        withContext(Dispatchers.IO) {
            Logger.verbose(TAG, "Deleting nightly recharge from the device. Date: " + date)
            // The existence check makes deleting a day with no NR folder a no-op.
            if (polarDevice.hasFile(nrReferencePath)) {
                polarDevice.deleteFile(nrReferencePath)
            }
        }
    }

    override suspend fun getNightlyRechargeReferences(): List<NightlyRechargeDeviceReference> {
        // Runs on Default, while each device read inside switches to IO through loadEntries and
        // loadProto.
        return withContext(Dispatchers.Default) {
            // List all possible folders in U0 root
            Logger.debug(TAG, "Starting read all from device!")
            val nrReferences = ArrayList<NightlyRechargeDeviceReference>()
            val vaultContent = loadEntries("/U/0/")
            vaultContent?.let { entries ->
                entries.entries.forEach { dayFolder ->
                    if (dayFolderRegex.containsMatchIn(dayFolder.name)) {
                        val date = ProtoTimeUtils.formatIsoDate(dayFolder.name.replace("/", ""))
                        // These defaults stay in the reference when ID.BPB is missing or fails to
                        // parse: ecosystemId 0, and lastModified derived from 0.
                        var correctHeader = false
                        var ecosystemId: Long = 0
                        var lastModified = ProtoTimeUtils.toIsoString(0)

                        val nrFolderPath = "/U/0/" + dayFolder.name + "/NR/"
                        // Entry names end with '/', so "DDDDDDDD/" gives "/U/0/DDDDDDDD//NR/",
                        // which collapses to "/U/0/DDDDDDDD/NR/".
                        val nrFolderPathWithoutDuplicatedSlash = nrFolderPath.replace("//", "/")
                        val nrFolderContent = loadEntries(nrFolderPathWithoutDuplicatedSlash)
                        nrFolderContent?.let { files ->
                            files.entries.forEach { file ->
                                if (file.name == "NR.BPB") {
                                    correctHeader = true
                                } else if (file.name == "ID.BPB") {
                                    try {
                                        val filePath = nrFolderPathWithoutDuplicatedSlash + file.name
                                        val data = loadProto(filePath)
                                        val header: Identifier.PbIdentifier = Identifier.PbIdentifier.parseFrom(data)
                                        ecosystemId = header.ecosystemId
                                        lastModified = ProtoTimeUtils.systemDateTimeToIsoString(header.lastModified)
                                    } catch (err: CancellationException) {
                                        throw err
                                    } catch (err: Exception) {
                                        val p = nrFolderPathWithoutDuplicatedSlash + file.name
                                        Logger.warn(TAG, "Error when reading identifier proto from: " + p + ". Deleting it.", err)
                                        // An unreadable identifier is removed from the device. The
                                        // day is still listed with the defaults if NR.BPB is
                                        // present.
                                        polarDevice.deleteFile(p)
                                    }
                                }
                            }
                        }

                        if (correctHeader) {
                            val nightlyRechargeDeviceReference = NightlyRechargeDeviceReference(ecosystemId, lastModified, date!!, nrFolderPathWithoutDuplicatedSlash)
                            nrReferences.add(nightlyRechargeDeviceReference)
                        }
                    }
                }
            }
            // References come back in ascending date order, whatever order the device listed the
            // folders in.
            return@withContext nrReferences.sortedBy { it.date }.toList()
        }
    }

    override suspend fun loadNightlyRechargeData(date: LocalDate): ByteArray {
        // For Joda LocalDate, toString gives yyyy-MM-dd, so removing the dashes yields the
        // yyyyMMdd folder name.
        val nrPath: String = "/U/0/" + date.toString().replace("-", "") + "/NR/NR.BPB"
        return loadProto(nrPath)
    }

    override suspend fun writeIdentifier(data: ByteArray, date: LocalDate) {
        Logger.verbose(TAG, "Writing identifier to device.")
        val identifierPath = "/U/0/" + date.toString().replace("-", "") + "/NR/ID.BPB"
        writeProto(identifierPath, data)
    }

    override suspend fun writeNightlyRecharge(data: ByteArray, date: LocalDate) {
        Logger.verbose(TAG, "Writing nightlyRecharge to device.")
        val filePath: String = "/U/0/" + date.toString().replace("-", "") + "/NR/NR.BPB"
        writeProto(filePath, data)
    }

    override suspend fun writeNightlyRechargeHistory(data: ByteArray) {
        Logger.verbose(TAG, "Writing nightly recharge history to the device")
        // replaceFirst removes the leading slash, so the path becomes "/U/0/NR/NRHIST.BPB". The
        // history sits in one folder under /U/0/, not in a day folder.
        val filePath: String = "/U/0/" + "/NR/NRHIST.BPB".replaceFirst("/", "")
        writeProto(filePath, data)
    }
}
