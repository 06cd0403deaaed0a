/*
 * Reads, writes and deletes per-day sleep score files and a sleep score history file on a device
 * through the given DeviceFileStore, with each day's path built under /U/0/ from a compact date.
 * Every device call runs on the IO dispatcher. getSleepScoreReferences walks the day folders and
 * pairs each folder's sleep score file with the identifier stored beside it. The write and delete
 * methods act on those same paths.
 */
package fi.velvotro.polarflow.data.sleep.sleepscore

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.ArabicaDevicePaths
import fi.velvotro.polarflow.models.sleep.sleepscore.SleepScoreDeviceReference
import fi.velvotro.remote.representation.protobuf.Identifier
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.CancellationException
import timeutil.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

private const val TAG = "SleepScoreArabicaDev"

class SleepScoreArabicaDev(val polarDevice: DeviceFileStore) : SleepScoreDev {

    override suspend fun writeIdentifier(data: ByteArray, date: LocalDate) {
        Logger.verbose(TAG, "Writing sleep score identifier to device. Date: $date")
        // The date's yyyy-MM-dd text loses its hyphens to form the day folder name, and the
        // identifier sits beside the score file in that folder's SLEEPSCO directory.
        val path = "/U/0/${date.toString().replace("-", "")}/SLEEPSCO/ID.BPB"
        writeProto(path, data)
    }

    override suspend fun writeSleepScore(data: ByteArray, date: LocalDate) {
        Logger.verbose(TAG, "Writing sleep score to the device. Date: $date")
        val path = "/U/0/${date.toString().replace("-", "")}/SLEEPSCO/SLEEPSCO.BPB"
        writeProto(path, data)
    }

    override suspend fun writeSleepScoreHistory(data: ByteArray) {
        Logger.verbose(TAG, "Writing sleep score history to the device.")
        // The suffix's leading slash is dropped before joining, so the result is
        // /U/0/SLEEP/SCHIST.BPB without a doubled slash.
        val path = "/U/0/" + "/SLEEP/SCHIST.BPB".replaceFirst("/", "")
        writeProto(path, data)
    }

    override suspend fun loadSleepScoreData(date: LocalDate): ByteArray {
        // Any read failure from the device reaches the caller; no empty result is substituted.
        var sleepScorePath = "/U/0/${ArabicaDevUtils.toCompactDate(date)}/SLEEPSCO/SLEEPSCO.BPB"
        return loadProto(sleepScorePath)
    }

    override suspend fun getSleepScoreReferences(): List<SleepScoreDeviceReference> {
        // The scan runs on the default dispatcher, while each device access inside it switches to
        // IO through loadEntries and loadProto.
        return withContext(Dispatchers.Default) {
            Logger.debug(TAG, "Starting read all sleep scores from device!")
            ArrayList<SleepScoreDeviceReference>().apply {
                // A null listing, from a recoverable device error, gives an empty result instead
                // of an exception.
                loadEntries("/U/0/")?.entries?.forEach { folder ->
                    val folderPath = folder.name
                    // Only entries that match the day-folder pattern are treated as dates; other
                    // entries under /U/0/ are skipped.
                    if (ArabicaDevicePaths.arabicaDayFolderRegex.matches(folderPath)) {
                        val date = DateTimeUtils.formatIsoDate(folder.name.replace("/", ""))

                        // Check if sleep score exists for date
                        var sleepScoreExists = false
                        // These defaults, id 0 and the ISO string for epoch 0, stay in the
                        // reference when a day has a score but no readable ID.BPB.
                        var identifierId: Long = 0
                        var identifierDate = DateTimeUtils.toIsoString(0L)

                        // Load the entries of the sleep score folder
                        val path = "/U/0/${folder.name}/SLEEPSCO/".replace("//", "/") // Remove the doubled '/' from the joined path
                        loadEntries(path)?.entries?.forEach { sleep ->
                            val fileName = sleep.name
                            // The order of files in the listing does not matter, because the
                            // presence flag and the identifier values are collected separately and
                            // combined after the loop.
                            when {
                                fileName == "SLEEPSCO.BPB" -> {
                                    // Sleep score exists
                                    sleepScoreExists = true
                                }
                                fileName == "ID.BPB" -> {
                                    val idPath = path + sleep.name
                                    try {
                                        loadProto(idPath).let { proto ->
                                            val identifier = Identifier.PbIdentifier.parseFrom(proto)
                                            identifierId = identifier.getEcosystemId()
                                            identifierDate = DateTimeUtils.systemDateTimeToIsoString(identifier.getLastModified())
                                        }
                                    } catch (ex: CancellationException) {
                                        throw ex
                                    } catch (ex: InvalidProtocolBufferException) {
                                        // A file that cannot be parsed as an identifier is removed
                                        // from the device, so later scans use the defaults for
                                        // that day.
                                        Logger.error(TAG, "Error when reading identifier proto from: $idPath. Deleting it.", ex)
                                        polarDevice.deleteFile(idPath)
                                    } catch (ex: Exception) {
                                        // Other failures are only logged, and the score is still
                                        // reported with whatever identifier values were already
                                        // set.
                                        Logger.error(TAG, "Error when reading identifier proto from: $idPath", ex)
                                    }
                                }
                            }
                        }

                        // A folder that holds only ID.BPB produces no reference.
                        if (sleepScoreExists) {
                            add(SleepScoreDeviceReference(identifierId, identifierDate, date))
                        }
                    }
                }
            }.sortedBy { it.date }.toMutableList()
        }
    }

    override suspend fun deleteSleepScore(date: LocalDate) {
        val arabicaDate = ArabicaDevUtils.toCompactDate(date)
        val path = "/U/0/${arabicaDate}/SLEEPSCO/"
        withContext(Dispatchers.IO) {
            Logger.verbose(TAG, "Deleting sleep score from the device. Date: $date")
            // The existence check means a date with no sleep score folder never reaches the device
            // delete call.
            if (polarDevice.hasFile(path)) {
                // Delete the sleep score folder of the date
                polarDevice.deleteFile(path)
            }
        }
    }

    /**
     * Only DeviceRecoverableException becomes null; any other exception reaches the caller.
     */
    private suspend fun loadEntries(path: String): SampleEntryList? {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                polarDevice.getSettingsEntry(path)
            } catch (e: DeviceRecoverableException) {
                Logger.error(TAG, "Unable to load entries!", e)
                null
            }
        }
    }

    private suspend fun loadProto(path: String): ByteArray {
        return withContext(Dispatchers.IO) {
            polarDevice.readFile(path)
        }
    }

    private suspend fun writeProto(path: String, data: ByteArray) {
        withContext(Dispatchers.IO) {
            polarDevice.writeFile(path, data)
        }
    }
}
