/*
 * Reads and writes training sessions on a device file store, where each session has a dated folder
 * under "/E/" and each exercise has an indexed subfolder of the same session. Loading reads the
 * session's TSESS.BPB file, then loads exercise folders 0, 1, 2 and so on into ExerciseContainer
 * objects. It then adds any recognised secondary files from the session folder and wraps
 * everything in one ProtoData. The write methods build the same dated or indexed paths and hand
 * raw bytes to ArabicaDevUtils.writeFile. Recognised file names are mapped to typed wrappers, and
 * unknown names are dropped.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync

import fi.velvotro.polarflow.core.deviceaccess.ArabicaDevUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceDataReferenceUtils
import fi.velvotro.polarflow.core.deviceaccess.DeviceFileStore
import fi.velvotro.polarflow.core.deviceaccess.DeviceNoSuchFileOrDirectoryException
import fi.velvotro.polarflow.core.deviceaccess.DeviceOperationNotPermittedException
import fi.velvotro.polarflow.core.utils.ByteStreamUtils
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDev
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseData
import fi.velvotro.polarflow.models.sync.datasynchronizer.GenericPeriodProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.LapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PhaseRepetitionsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.RRSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.RouteSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SwimSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TargetInfoProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionTargetProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRRSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRouteProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ZonesProtoData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionDeviceReference
import fi.velvotro.remote.representation.protobuf.PhysData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

internal class TrainingSessionArabicaDev(private val device: DeviceFileStore) : TrainingSessionDev {

    /**
     * Builds the same dated session path that loading uses and deletes it only if it exists, so a
     * missing session is a silent no-op.
     */
    override suspend fun deleteTrainingSession(time: DateTime) {
        val path = ArabicaDevUtils.buildDatedPath(time.toString(), "/E/")

        withContext(Dispatchers.IO) {
            if (device.hasFile(path)) {
                Logger.verbose(TAG, "Delete training session $path")
                device.deleteFile(path)
            }
        }
    }

    /**
     * Lists session folders under "/E/" that ArabicaDevUtils finds through "TSESS.BPB" and copies
     * each id, modified and date into a TrainingSessionDeviceReference.
     */
    override suspend fun getTrainingSessionReferences(): List<TrainingSessionDeviceReference> =
        withContext(Dispatchers.IO) {
            DeviceDataReferenceUtils.getDeviceReferencesFromDateAndTimeFolder(
                device,
                "/E/",
                "TSESS.BPB"
            ).map { deviceReference ->
                TrainingSessionDeviceReference(
                    deviceReference.id,
                    deviceReference.modified,
                    deviceReference.date
                )
            }
        }

    /**
     * Returns one ProtoData whose first element is the TrainingSessionProtoData with every
     * exercise, followed by the recognised secondary files; any read failure propagates to the
     * caller.
     */
    override suspend fun loadTrainingSession(trainingSessionStartTime: DateTime): ProtoData =
        withContext(Dispatchers.IO) {

            // The dated path serves both as the directory to list and as a prefix that file names
            // are appended to directly.
            val trainingSessionPath = ArabicaDevUtils.buildDatedPath(trainingSessionStartTime.toString(), "/E/")
            val trainingSessionBaseFile = trainingSessionPath + "TSESS.BPB"

            Logger.verbose(TAG, "Loading $trainingSessionBaseFile")

            val trainingSessionBytes = device.readFile(trainingSessionBaseFile)

            // Load exercises 0, 1, 2, ... for as long as the next exercise folder exists
            val exercises = mutableListOf<ExerciseContainer>()
            var exerciseIndex = 0
            // A do-while always loads exercise 0 before checking anything, so a session without
            // exercise 0 fails inside loadExercise. The loop then stops at the first index whose
            // folder is missing, so with folders 0, 1 and 3, only 0 and 1 are loaded.
            do {
                val exercisePath = ArabicaDevUtils.buildIndexedPath(trainingSessionStartTime.toString(), "/E/", exerciseIndex)
                exercises.add(loadExercise(exercisePath))
                exerciseIndex++
            } while (device.hasFile(ArabicaDevUtils.buildIndexedPath(trainingSessionStartTime.toString(), "/E/", exerciseIndex)))

            val trainingSession = listOf<PolarDomainData>(TrainingSessionProtoData(trainingSessionBytes, exercises))

            // Every entry in the session folder is offered to loadTrainingSessionSecondaryFile.
            // TSESS.BPB, exercise folders and unknown names map to null and are dropped, so the
            // base file is not added twice.
            val secondaryFiles = device.getSettingsEntry(trainingSessionPath)
                    .entries
                    .mapNotNull { trainingSessionFileEntry ->
                        loadTrainingSessionSecondaryFile(trainingSessionFileEntry.name, trainingSessionPath)
                    }

            ProtoData(trainingSession + secondaryFiles)
        }

    /**
     * The write methods call writeFile on the caller's dispatcher without switching to IO, unlike
     * the load, list and delete methods.
     */
    override suspend fun writeExerciseBaseProto(exerciseBase: ByteArray, time: DateTime, exerciseIndex: Int) {
        val exerciseBasePath = ArabicaDevUtils.buildIndexedPath(time.toString(), "/E/", exerciseIndex, "BASE.BPB")
        Logger.verbose(TAG, "Write BASE.BPB proto to $exerciseBasePath")
        ArabicaDevUtils.writeFile(device, exerciseBasePath, exerciseBase)
    }

    override suspend fun writeExerciseStatisticsProto(exerciseStatistics: ByteArray, time: DateTime, exerciseIndex: Int) {
        val exerciseBasePath = ArabicaDevUtils.buildIndexedPath(time.toString(), "/E/", exerciseIndex, "STATS.BPB")
        Logger.verbose(TAG, "Write STATS.BPB proto to $exerciseBasePath")
        ArabicaDevUtils.writeFile(device, exerciseBasePath, exerciseStatistics)
    }

    override suspend fun writeExerciseSportProto(exerciseSport: ByteArray, time: DateTime, exerciseIndex: Int) {
        val exerciseBasePath = ArabicaDevUtils.buildIndexedPath(time.toString(), "/E/", exerciseIndex, "SPORT.BPB")
        Logger.verbose(TAG, "Write SPORT.BPB proto to $exerciseBasePath")
        // Only DeviceOperationNotPermittedException is logged and swallowed, so a device that
        // rejects SPORT.BPB does not fail the caller; any other exception still propagates.
        try {
            ArabicaDevUtils.writeFile(device, exerciseBasePath, exerciseSport)
        } catch (ex: DeviceOperationNotPermittedException) {
            Logger.info(TAG, "writeExerciseSportProto device does not support writing SPORT proto to device: $ex")
        }
    }

    /**
     * Writes the session base file at the dated path. The lookup in getTrainingSessionReferences
     * uses that file name, and loadTrainingSession reads that file.
     */
    override suspend fun writeTrainingSessionProto(trainingSession: ByteArray, time: DateTime) {
        val trainingSessionBasePath = ArabicaDevUtils.buildDatedPath(time.toString(), "/E/", "TSESS.BPB")
        Logger.verbose(TAG, "Write TSESS.BPB proto to $trainingSessionBasePath")
        ArabicaDevUtils.writeFile(device, trainingSessionBasePath, trainingSession)
    }

    /**
     * Writes PERIODS.BPB into the session folder, where loadTrainingSessionSecondaryFile reads it
     * back as GenericPeriodProtoData.
     */
    override suspend fun writeGenericPeriodProto(genericPeriod: ByteArray, time: DateTime) {
        val genericPeriodBasePath = ArabicaDevUtils.buildDatedPath(time.toString(), "/E/", "PERIODS.BPB")
        Logger.verbose(TAG, "Write PERIODS.BPB proto to $genericPeriodBasePath")
        ArabicaDevUtils.writeFile(device, genericPeriodBasePath, genericPeriod)
    }

    /**
     * Writes ID.BPB into the session folder, where it is read back as IdentifierProtoData.
     */
    override suspend fun writeIdentifier(identifier: ByteArray, time: DateTime) {
        val genericPeriodBasePath = ArabicaDevUtils.buildDatedPath(time.toString(), "/E/", "ID.BPB")
        Logger.verbose(TAG, "Write ID.BPB proto to $genericPeriodBasePath")
        ArabicaDevUtils.writeFile(device, genericPeriodBasePath, identifier)
    }

    /**
     * Maps one exercise file name to its typed wrapper and reads the file only for a recognised
     * name; any other name returns null without a read.
     */
    private fun loadExerciseFile(exerciseFileName: String, exerciseRootDir: String): ExerciseData? {
        val exercisePath = "$exerciseRootDir$exerciseFileName"
        Logger.verbose(TAG, "Loading $exercisePath")

        // A .GZB name holds gzip-compressed content, so it is unpacked before wrapping and yields
        // the same type as its .BPB counterpart, for example SAMPLES.GZB giving SamplesProtoData.
        return when (exerciseFileName) {
            "SAMPLES.BPB" -> SamplesProtoData(device.readFile(exercisePath))
            "SAMPLES.GZB" -> SamplesProtoData(ByteStreamUtils.gunzip(device.readFile(exercisePath)))
            "RR.BPB" -> RRSamplesProtoData(device.readFile(exercisePath))
            "RR.GZB" -> RRSamplesProtoData(ByteStreamUtils.gunzip(device.readFile(exercisePath)))
            "ROUTE.BPB" -> RouteSamplesProtoData(device.readFile(exercisePath))
            "ROUTE.GZB" -> RouteSamplesProtoData(ByteStreamUtils.gunzip(device.readFile(exercisePath)))
            "ZONES.BPB" -> ZonesProtoData(device.readFile(exercisePath))
            "BASE.BPB" -> ExerciseBaseProtoData(device.readFile(exercisePath))
            "LAPS.BPB" -> LapsProtoData(device.readFile(exercisePath))
            "TROUTE.BPB" -> TransRouteProtoData(device.readFile(exercisePath))
            "TRR.BPB" -> TransRRSamplesProtoData(device.readFile(exercisePath))
            "SWIMSAMP.BPB" -> SwimSamplesProtoData(device.readFile(exercisePath))
            "PHASES.BPB" -> PhaseRepetitionsProtoData(device.readFile(exercisePath))
            "TSAMPLES.BPB" -> TransSamplesProtoData(device.readFile(exercisePath))
            "STATS.BPB" -> StatisticsProtoData(device.readFile(exercisePath))
            "TARGET.BPB" -> TargetInfoProtoData(device.readFile(exercisePath))
            "ALAPS.BPB" -> AutoLapsProtoData(device.readFile(exercisePath))
            else -> null
        }
    }

    /**
     * Recognises four session-level file names and returns null for any other name, which lets the
     * caller filter with mapNotNull.
     */
    fun loadTrainingSessionSecondaryFile(fileName: String, path: String): PolarDomainData? {
        val trainingSessionPath = "$path$fileName"
        Logger.verbose(TAG, "Loading $trainingSessionPath")

        // Only PHYSDATA.BPB is rewritten before wrapping; the other files are passed through byte
        // for byte.
        return when (fileName) {
            "ID.BPB" -> IdentifierProtoData(device.readFile(trainingSessionPath))
            "PHYSDATA.BPB" -> UserPhysicalInformationProtoData(clearInvalidThresholds(device.readFile(trainingSessionPath)))
            "TST.BPB" -> TrainingSessionTargetProtoData(device.readFile(trainingSessionPath))
            "PERIODS.BPB" -> GenericPeriodProtoData(device.readFile(trainingSessionPath))
            else -> null
        }
    }

    /**
     * Returns the input bytes unchanged if parsing fails, and otherwise returns re-serialised
     * bytes with any out-of-range threshold cleared.
     */
    private fun clearInvalidThresholds(bytes: ByteArray):ByteArray {
        var clearedPhysData = bytes
        try {
            var physData = PhysData.PbUserPhysData.parseFrom(bytes)
            // The aerobic threshold is kept only within 50 to 216 inclusive. A value of 40 or 217
            // is cleared, and an unset field reads as 0, so it is cleared again and stays unset.
            if (physData.aerobicThreshold.value < 50 || physData.aerobicThreshold.value > 216) {
                physData = physData.toBuilder().clearAerobicThreshold().build()
            }
            // The anaerobic threshold is kept only within 70 to 228 inclusive. A value of 65 is
            // cleared, while 228 is kept.
            if (physData.anaerobicThreshold.value < 70 || physData.anaerobicThreshold.value > 228) {
                physData = physData.toBuilder().clearAnaerobicThreshold().build()
            }
            // Re-serialising here means the output bytes can differ from the input even when no
            // threshold was cleared.
            clearedPhysData = physData.toByteArray()
        } catch (e: Exception) {
            // Any exception, not just a parse error, is caught here, and the original bytes reach
            // UserPhysicalInformationProtoData unchanged.
            Logger.warn(TAG, "Failed to parse PbUserPhysData", e)
        }
        return clearedPhysData
    }

    /**
     * An exercise folder is accepted only if it contains BASE.BPB. Its recognised files are then
     * read in the order the store lists them, and unknown names are skipped.
     */
    private fun loadExercise(exercisePath: String): ExerciseContainer {
        // Look for the entries in exercise dir
        val exerciseEntry = device.getSettingsEntry(exercisePath)

        // Check that the entries contain a base proto
        if (exerciseEntry.entries.any { it.name == "BASE.BPB" }) {
            return ExerciseContainer(
                exerciseEntry.entries.mapNotNull { exerciseFileEntry ->
                    loadExerciseFile(exerciseFileEntry.name, exercisePath)
                }
            )
        }

        // Throwing here aborts the whole loadTrainingSession call, including the exercise-0 case
        // where no BASE.BPB was found.
        throw DeviceNoSuchFileOrDirectoryException("Missing BASE.BPB from $exercisePath when reading exercise!")
    }

    /**
     * TAG labels every log line written by this class.
     */
    companion object {
        private const val TAG = "TrainingSessionArabicaDev"
    }
}
