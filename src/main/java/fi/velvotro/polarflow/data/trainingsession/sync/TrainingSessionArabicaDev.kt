/*
 * Reads, lists, deletes and writes training-session data on a connected SyncDevice under the "/E/"
 * tree, with each session's directory derived from the string form of its start time. Loading
 * reads the session's TSESS.BPB, then one ExerciseContainer per indexed exercise directory, then
 * the recognised secondary files beside it, and returns them all in one SyncResult. Each exercise
 * container is built by listing its directory and turning every known file name into a typed
 * ExerciseFile, decompressing GZB variants first. The write methods build the matching file path
 * from the same start-time string and pass the bytes to ArabicaDevUtils.writeFile, so what they
 * write lands where loading looks.
 */
package fi.velvotro.polarflow.data.trainingsession.sync

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDev
import fi.velvotro.polarflow.core.deviceaccess.DeviceNoSuchFileOrDirectoryException
import fi.velvotro.polarflow.core.deviceaccess.DeviceNotConnectedException
import fi.velvotro.polarflow.core.deviceaccess.DeviceOperationNotPermittedException
import fi.velvotro.polarflow.core.deviceaccess.DeviceUnknownStateException
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData as BaseFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData as AutoLapsFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.sync.synhronizer.ExerciseFile
import fi.velvotro.polarflow.data.trainingsession.sugar.GenericPeriodProto
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData as IdFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.LapsProtoData as LapsFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.PhaseRepetitionsProtoData as PhaseRepetitionsItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData as PhysDataFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.RouteSamplesProtoData as RouteFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.RRSamplesProtoData as RrFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.SamplesProtoData as SamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData as SessionFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData as StatisticsItem
import fi.velvotro.polarflow.models.sync.datasynchronizer.SwimSamplesProtoData as SwimSamplesFile
import fi.velvotro.polarflow.sync.synhronizer.SyncItem2
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData as SyncResult
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionTargetProtoData as SyncTrainingSessionTarget
import fi.velvotro.polarflow.models.sync.datasynchronizer.TargetInfoProtoData as TargetFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRouteProtoData as TrainingRouteFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRRSamplesProtoData as TrainingRrFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransSamplesProtoData as TrainingSamplesFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ZonesProtoData as ZonesFile
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.ProtoUtils
import fi.velvotro.polarflow.util.device.ArabicaDevUtils
import fi.velvotro.polarflow.util.device.DeviceDataReferenceUtils

import devicefiles.SyncDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.joda.time.DateTime

/**
 * Holds no state besides the device, so every call goes straight to it and instances can be reused
 * across sessions.
 */
class TrainingSessionArabicaDev(private val device: SyncDevice) :
    TrainingSessionDev {

    companion object {
        /**
         * Tag passed to AppLogger for every log line in this class.
         */
        private const val TrainingSessionArabicaDevTag = "TrainingSessionArabicaDev"
    }

    @Throws(
        DeviceNoSuchFileOrDirectoryException::class,
        DeviceNotConnectedException::class,
        DeviceOperationNotPermittedException::class,
        DeviceUnknownStateException::class
    )
    /**
     * Lists the folder and throws DeviceNoSuchFileOrDirectoryException when no entry is named
     * exactly BASE.BPB, so an exercise without its base file never becomes a container. Every
     * entry is then offered to loadExerciseFile, and names it does not know are dropped; a folder
     * holding BASE.BPB, RR.GZB and an unknown file gives a container of two files, in listing
     * order.
     */
    private fun loadExercise(exercisePath: String): ExerciseContainer {
        val exerciseFolder = device.listDirectory(exercisePath)
        val entries = exerciseFolder.entries
        if (entries.none { it.name == "BASE.BPB" }) {
            throw DeviceNoSuchFileOrDirectoryException("Missing BASE.BPB from $exercisePath when reading exercise!")
        }
        val files = mutableListOf<ExerciseFile>()
        for (entry in exerciseFolder.entries) {
            // The elvis continue skips entries that loadExerciseFile mapped to null, so the list
            // holds only recognised files.
            files.add(loadExerciseFile(entry.name, exercisePath) ?: continue)
        }
        return ExerciseContainer(files)
    }

    @Throws(
        DeviceNoSuchFileOrDirectoryException::class,
        DeviceNotConnectedException::class,
        DeviceOperationNotPermittedException::class,
        DeviceUnknownStateException::class
    )
    /**
     * Matches the name exactly and case-sensitively, and appends it to exercisePath without adding
     * a separator, so the path has to end in one already. GZB files are decompressed with
     * ProtoUtils.unzipGZB before wrapping, which is why SAMPLES.GZB and SAMPLES.BPB both give a
     * SamplesFile. For unlisted names nothing is read from the device and null is returned.
     */
    private fun loadExerciseFile(fileName: String, exercisePath: String): ExerciseFile? {
        AppLogger.log(TrainingSessionArabicaDevTag, "Loading $exercisePath$fileName")
        return when (fileName) {
            "SAMPLES.BPB" -> SamplesFile(device.loadDeviceFile(exercisePath + fileName))
            "SAMPLES.GZB" -> SamplesFile(ProtoUtils.unzipGZB(device.loadDeviceFile(exercisePath + fileName)))
            "RR.BPB" -> RrFile(device.loadDeviceFile(exercisePath + fileName))
            "RR.GZB" -> RrFile(ProtoUtils.unzipGZB(device.loadDeviceFile(exercisePath + fileName)))
            "ROUTE.BPB" -> RouteFile(device.loadDeviceFile(exercisePath + fileName))
            "ROUTE.GZB" -> RouteFile(ProtoUtils.unzipGZB(device.loadDeviceFile(exercisePath + fileName)))
            "ZONES.BPB" -> ZonesFile(device.loadDeviceFile(exercisePath + fileName))
            "BASE.BPB" -> BaseFile(device.loadDeviceFile(exercisePath + fileName))
            "LAPS.BPB" -> LapsFile(device.loadDeviceFile(exercisePath + fileName))
            "TROUTE.BPB" -> TrainingRouteFile(device.loadDeviceFile(exercisePath + fileName))
            "TRR.BPB" -> TrainingRrFile(device.loadDeviceFile(exercisePath + fileName))
            "SWIMSAMP.BPB" -> SwimSamplesFile(device.loadDeviceFile(exercisePath + fileName))
            "PHASES.BPB" -> PhaseRepetitionsItem(device.loadDeviceFile(exercisePath + fileName))
            "TSAMPLES.BPB" -> TrainingSamplesFile(device.loadDeviceFile(exercisePath + fileName))
            "STATS.BPB" -> StatisticsItem(device.loadDeviceFile(exercisePath + fileName))
            "TARGET.BPB" -> TargetFile(device.loadDeviceFile(exercisePath + fileName))
            "ALAPS.BPB" -> AutoLapsFile(device.loadDeviceFile(exercisePath + fileName))
            else -> null
        }
    }

    @Throws(
        DeviceNoSuchFileOrDirectoryException::class,
        DeviceNotConnectedException::class,
        DeviceOperationNotPermittedException::class,
        DeviceUnknownStateException::class
    )
    /**
     * Same mapping as loadExerciseFile but for files directly in the session directory; only ID,
     * PHYSDATA, TST and PERIODS are recognised. Every other entry, including TSESS.BPB and the
     * exercise subdirectories, yields null without any device read.
     */
    private fun loadTrainingSessionSecondaryFile(fileName: String, exercisePath: String): SyncItem2? {
        AppLogger.log(TrainingSessionArabicaDevTag, "Loading $exercisePath$fileName")
        return when (fileName) {
            "ID.BPB" -> IdFile(device.loadDeviceFile(exercisePath + fileName))
            "PHYSDATA.BPB" -> PhysDataFile(device.loadDeviceFile(exercisePath + fileName))
            "TST.BPB" -> SyncTrainingSessionTarget(device.loadDeviceFile(exercisePath + fileName))
            "PERIODS.BPB" -> GenericPeriodProto(device.loadDeviceFile(exercisePath + fileName))
            else -> null
        }
    }

    /**
     * The path is built on the caller's context, and only the existence check and the delete run
     * on Dispatchers.IO. Deleting a session whose directory is already gone does nothing and
     * raises no error.
     */
    override suspend fun deleteTrainingSession(trainingSessionStartTime: DateTime) {
        val path = ArabicaDevUtils.buildPath(trainingSessionStartTime.toString(), "/E/")
        withContext(Dispatchers.IO) {
            if (device.exists(path)) {
                AppLogger.log(TrainingSessionArabicaDevTag, "Delete training session $path")
                device.delete(path)
            }
        }
    }

    /**
     * Scans "/E/" for sessions holding TSESS.BPB and copies each reference's path, start time and
     * file size into a TrainingSessionDeviceReference.
     */
    override suspend fun getTrainingSessionReferences(): List<TrainingSessionDeviceReference> = withContext(Dispatchers.IO) {
        DeviceDataReferenceUtils.getDeviceDataReferences(device, "/E/", "TSESS.BPB").map {
            TrainingSessionDeviceReference(it.path, it.startTime, it.fileSize)
        }
    }

    /**
     * TSESS.BPB is read before any exercise, so a device error there ends the call before exercise
     * folders are touched. The returned list starts with the SessionFile, then holds the secondary
     * files in directory-listing order.
     */
    override suspend fun loadTrainingSession(trainingSessionStartTime: DateTime): SyncResult = withContext(Dispatchers.IO) {
        val parentDirectory = ArabicaDevUtils.buildPath(trainingSessionStartTime.toString(), "/E/")
        AppLogger.log(TrainingSessionArabicaDevTag, "Loading ${parentDirectory}TSESS.BPB")
        val trainingSession = device.loadDeviceFile(parentDirectory + "TSESS.BPB")
        val exercises = mutableListOf<ExerciseContainer>()
        // Exercises are stored in indexed directories; the first one is always read, the rest while they exist.
        var exercisePath = ArabicaDevUtils.buildIndexedPath(trainingSessionStartTime.toString(), "/E/", 0)
        // Index 0 is loaded without an existence check, so a session with no first exercise fails
        // here, either in listing the folder or in the BASE.BPB check.
        exercises.add(loadExercise(exercisePath))
        var exerciseIndex = 1
        exercisePath = ArabicaDevUtils.buildIndexedPath(trainingSessionStartTime.toString(), "/E/", exerciseIndex)
        // Loading stops at the first missing index: with exercise folders 0, 1 and 3 present, only
        // 0 and 1 are loaded.
        while (device.exists(exercisePath)) {
            exercises.add(loadExercise(exercisePath))
            // The pre-increment moves to the next index before the path is built, so no index is
            // read twice.
            exercisePath = ArabicaDevUtils.buildIndexedPath(trainingSessionStartTime.toString(), "/E/", ++exerciseIndex)
        }
        // The raw TSESS.BPB bytes travel together with the exercise containers in one SessionFile.
        val files = listOf(SessionFile(trainingSession, exercises))
        val trainingSessionFolder = device.listDirectory(parentDirectory)
        val secondaryFiles = trainingSessionFolder.entries.mapNotNull {
            loadTrainingSessionSecondaryFile(it.name, parentDirectory)
        }
        SyncResult(files + secondaryFiles)
    }

    /**
     * Writes into the exercise folder for exerciseIndex, the same indexed layout
     * loadTrainingSession reads, so index 0 is its first exercise. Unlike the read methods, this
     * does not wrap the call in withContext.
     */
    override suspend fun writeExerciseBaseProto(data: ByteArray, trainingSessionStartTime: DateTime, exerciseIndex: Int) {
        val protoPath = ArabicaDevUtils.buildIndexedFilePath(
            trainingSessionStartTime.toString(),
            "/E/",
            exerciseIndex,
            "BASE.BPB"
        )
        AppLogger.log(TrainingSessionArabicaDevTag, "Write BASE.BPB proto to $protoPath")
        ArabicaDevUtils.writeFile(device, protoPath, data)
    }

    /**
     * loadExerciseFile has no case for SPORT.BPB, so this file is not returned by
     * loadTrainingSession.
     */
    override suspend fun writeExerciseSportProto(data: ByteArray, trainingSessionStartTime: DateTime, exerciseIndex: Int) {
        val protoPath = ArabicaDevUtils.buildIndexedFilePath(
            trainingSessionStartTime.toString(),
            "/E/",
            exerciseIndex,
            "SPORT.BPB"
        )
        AppLogger.log(TrainingSessionArabicaDevTag, "Write SPORT.BPB proto to $protoPath")
        ArabicaDevUtils.writeFile(device, protoPath, data)
    }

    /**
     * Read back by loadExerciseFile as a StatisticsItem in the matching exercise container.
     */
    override suspend fun writeExerciseStatisticsProto(data: ByteArray, trainingSessionStartTime: DateTime, exerciseIndex: Int) {
        val protoPath = ArabicaDevUtils.buildIndexedFilePath(
            trainingSessionStartTime.toString(),
            "/E/",
            exerciseIndex,
            "STATS.BPB"
        )
        AppLogger.log(TrainingSessionArabicaDevTag, "Write STATS.BPB proto to $protoPath")
        ArabicaDevUtils.writeFile(device, protoPath, data)
    }

    /**
     * Goes to the session directory rather than an exercise folder and comes back through
     * loadTrainingSessionSecondaryFile as a GenericPeriodProto.
     */
    override suspend fun writeGenericPeriodProto(data: ByteArray, trainingSessionStartTime: DateTime) {
        val protoPath = ArabicaDevUtils.buildFilePath(
            trainingSessionStartTime.toString(),
            "/E/",
            "PERIODS.BPB"
        )
        AppLogger.log(TrainingSessionArabicaDevTag, "Write PERIODS.BPB proto to $protoPath")
        ArabicaDevUtils.writeFile(device, protoPath, data)
    }

    /**
     * Stored beside TSESS.BPB and read back as an IdFile among the secondary files.
     */
    override suspend fun writeIdentifier(data: ByteArray, trainingSessionStartTime: DateTime) {
        val protoPath = ArabicaDevUtils.buildFilePath(
            trainingSessionStartTime.toString(),
            "/E/",
            "ID.BPB"
        )
        AppLogger.log(TrainingSessionArabicaDevTag, "Write ID.BPB proto to $protoPath")
        ArabicaDevUtils.writeFile(device, protoPath, data)
    }

    /**
     * getTrainingSessionReferences finds sessions by this file, and loadTrainingSession reads it
     * first, so a session is not listed by references until this has been written.
     */
    override suspend fun writeTrainingSessionProto(data: ByteArray, trainingSessionStartTime: DateTime) {
        val protoPath = ArabicaDevUtils.buildFilePath(
            trainingSessionStartTime.toString(),
            "/E/",
            "TSESS.BPB"
        )
        AppLogger.log(TrainingSessionArabicaDevTag, "Write TSESS.BPB proto to $protoPath")
        ArabicaDevUtils.writeFile(device, protoPath, data)
    }
}
