/*
 * Reads, writes and deletes per-day sleep files on a device file store, each under a
 * "/U/0/<day>/SLEEP/" folder. The listing method walks the day folders and then each SLEEP folder,
 * turning a sleep result file plus an optional identifier file into one reference. Device reads
 * and writes are moved onto the IO dispatcher, while the listing itself runs on Default. Loaded
 * sleep results are checked, and an invalid one is reported to analytics but still returned.
 */
package fi.velvotro.polarflow.data.sleep.hypnogram

import android.os.Bundle

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceRecoverableException
import fi.velvotro.polarflow.core.deviceaccess.SampleEntryList
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sleep.utils.HypnogramValidator
import fi.velvotro.polarflow.models.device.ArabicaDevicePaths
import fi.velvotro.remote.representation.protobuf.Identifier

import timeutil.DateTimeUtils

import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

import org.joda.time.LocalDate

internal class HypnogramArabicaDev(
    private val polarDevice: DeviceFileStore,
    private val analytics: Analytics
) : HypnogramDev {

    /**
     * Passes the validator's result text as the action parameter of the analytics event.
     */
    private fun sendInvalidHypnogramEvent(hypnogramValidationResult: String) {
        val bundle = Bundle().apply {
            putString(Analytics.AnalyticsEventParams.EVENT_PARAM_ACTION.eventParam, hypnogramValidationResult)
        }
        analytics.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_MVA_7028, bundle)
    }

    /**
     * Only DeviceRecoverableException becomes null, so callers using "?." treat an unreadable
     * folder as having no entries; any other exception propagates.
     */
    private suspend fun loadEntries(path: String): SampleEntryList? = withContext(IO) {
        try {
            polarDevice.getSettingsEntry(path)
        } catch (ex: DeviceRecoverableException) {
            Logger.warn("HypnogramArabicaDev", "Unable to load entries!", ex)
            null
        }
    }

    /**
     * Has no catch, so read failures reach the caller, which in the listing means the identifier
     * branch.
     */
    private suspend fun loadProto(path: String): ByteArray = withContext(IO) {
        polarDevice.readFile(path)
    }

    /**
     * Never throws or rejects the bytes; an invalid result is only logged and tracked.
     */
    private suspend fun validateHypnogram(protoBytes: ByteArray) = withContext(IO) {
        val validationResult = HypnogramValidator.validate(protoBytes)

        if (!validationResult.isValid) {
            Logger.warn("HypnogramArabicaDev", "Warning: Hypnogram for device was not valid!")
            sendInvalidHypnogramEvent(validationResult.resultText)
        }
    }

    private suspend fun writeProto(path: String, source: ByteArray) = withContext(IO) {
        polarDevice.writeFile(path, source)
    }

    override suspend fun deleteHypnogram(date: LocalDate) {
        // The path names the whole SLEEP folder, so the result and identifier files for that day
        // are removed together.
        val path = "/U/0/${ArabicaDevUtils.toCompactDate(date)}/SLEEP/"

        withContext(IO) {
            Logger.verbose("HypnogramArabicaDev", "Deleting hypnogram from the device. Date: $date")
            // The existence check makes deleting a day with no folder a no-op.
            if (polarDevice.hasFile(path)) {
                polarDevice.deleteFile(path)
            }
        }
    }

    override suspend fun getHypnogramReferences(): List<HypnogramDeviceReference> = withContext(Default) {
        Logger.debug("HypnogramArabicaDev", "Starting read all hypnograms from device!")
        val references = mutableListOf<HypnogramDeviceReference>()
        val rootFolder = loadEntries("/U/0/")


        rootFolder?.entries?.forEach { user ->
            if (user.name.matches(ArabicaDevicePaths.arabicaDayFolderRegex)) {
                // Strips every slash from the folder name before turning it into an ISO date.
                val date = DateTimeUtils.formatIsoDate(user.name.replace("/", ""))
                // A folder name that ends in a slash would otherwise leave "//" in the joined
                // path, so it is collapsed to one slash.
                val sleepRoot = "/U/0/${user.name}/SLEEP/".replace("//", "/")
                var sleepData = false
                var ecosystemId = 0L
                // Stays at epoch zero, and ecosystemId at 0, when there is no identifier file or
                // it cannot be parsed.
                var lastModified = DateTimeUtils.toIsoString(0L)

                loadEntries(sleepRoot)?.entries?.forEach { sleepFile ->
                    when (sleepFile.name) {
                        "SLEEPRES.BPB" -> {
                            sleepData = true
                        }
                        "ID.BPB" -> {
                            val identifierPath = "$sleepRoot${sleepFile.name}"

                            try {
                                val data = loadProto(identifierPath)
                                val identifier = Identifier.PbIdentifier.parseFrom(data)
                                ecosystemId = identifier.ecosystemId
                                lastModified = DateTimeUtils.systemDateTimeToIsoString(identifier.lastModified)
                            } catch (ex: CancellationException) {
                                throw ex
                            } catch (ex: Exception) {
                                Logger.warn("HypnogramArabicaDev","Error when reading identifier proto from: $identifierPath. Deleting it.", ex)
                                // A bad identifier file is removed, but the day is still listed if
                                // its sleep result exists, using the default values.
                                polarDevice.deleteFile(identifierPath)
                            }
                        }
                    }
                }
                // Only the presence of SLEEPRES.BPB yields a reference; a folder holding just
                // ID.BPB is skipped.
                if (sleepData) references.add(HypnogramDeviceReference(ecosystemId, lastModified, date!!))
            }
        }
        // Sorted ascending by the ISO date string.
        return@withContext references.sortedBy { it.date }.toList()
    }

    override suspend fun loadHypnogramData(date: LocalDate): ByteArray {
        val path = "/U/0/${ArabicaDevUtils.toCompactDate(date)}/SLEEP/SLEEPRES.BPB"
        val protoBytes = loadProto(path)
        validateHypnogram(protoBytes)
        return protoBytes
    }

    override suspend fun writeHypnogram(proto: ByteArray, date: LocalDate) {
        Logger.verbose("HypnogramArabicaDev", "Writing hypnogram to the device. Date: $date")
        // Removing the hyphens from the ISO form of LocalDate leaves a digits-only day folder
        // name.
        val path = "/U/0/${date.toString().replace("-", "")}/SLEEP/SLEEPRES.BPB"
        writeProto(path, proto)
    }

    override suspend fun writeIdentifier(proto: ByteArray, date: LocalDate) {
        Logger.verbose("HypnogramArabicaDev", "Writing hypnogram identifier to device. Date: $date")
        val path = "/U/0/${date.toString().replace("-", "")}/SLEEP/ID.BPB"
        writeProto(path, proto)
    }
}
