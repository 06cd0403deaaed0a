package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.models.sync.datasynchronizer.AutoLapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseBaseProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.models.sync.datasynchronizer.LapsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PhaseRepetitionsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.RRSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.RouteSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.StatisticsProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SwimSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TargetInfoProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRRSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransRouteProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TransSamplesProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ZonesProtoData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionEditableData
import org.joda.time.DateTime

/**
 * Maps Room entities to domain objects, loading proto payloads from files through
 * exerciseFileManager.
 */
class TrainingSessionRoomAccessor(
    private val exerciseFileManager: ExerciseFileManager
) : TrainingSessionDao {
    private suspend fun ExerciseRoomEntity.toExerciseContainer(): ExerciseContainer {
        // The base proto is mandatory. A null baseProtoPath fails requireNotNull, and an
        // unreadable file fails the !!, so the whole conversion throws instead of returning a
        // container without a base.
        val exerciseBaseProto = exerciseFileManager.readFile(requireNotNull(baseProtoPath))!!
            .let { ExerciseBaseProtoData(it) }

        // Every other proto is optional. When readFile gives null, the list holds null in that
        // slot. The sport-specific proto is derived from the base bytes, so the base must be read
        // first.
        return ExerciseContainer(
            listOf(
                // Base
                exerciseBaseProto,

                // Data protos
                exerciseFileManager.readFile(samplesProtoPath)?.let { SamplesProtoData(it) },
                exerciseFileManager.readFile(statisticsProtoPath)?.let { StatisticsProtoData(it) },
                exerciseFileManager.readFile(lapsProtoPath)?.let { LapsProtoData(it) },
                exerciseFileManager.readFile(autoLapsProtoPath)?.let { AutoLapsProtoData(it) },
                exerciseFileManager.readFile(zonesProtoPath)?.let { ZonesProtoData(it) },
                exerciseFileManager.readFile(routeSamplesProtoPath)?.let { RouteSamplesProtoData(it) },
                exerciseFileManager.readFile(rrSamplesProtoPath)?.let { RRSamplesProtoData(it) },
                exerciseFileManager.readFile(phaseRepetitionsProtoPath)?.let { PhaseRepetitionsProtoData(it) },
                exerciseFileManager.readFile(swimSamplesProtoPath)?.let { SwimSamplesProtoData(it) },
                exerciseFileManager.readFile(targetInfoProtoPath)?.let { TargetInfoProtoData(it) },
                exerciseFileManager.readFile(transRouteProtoPath)?.let { TransRouteProtoData(it) },
                exerciseFileManager.readFile(transSamplesProtoPath)?.let { TransSamplesProtoData(it) },
                exerciseFileManager.readFile(transRRSamplesProtoPath)?.let { TransRRSamplesProtoData(it) },

                // Sport-specific protos
                getExerciseSportProto(exerciseBaseProto.bytes)
            )
        )
    }

    /**
     * Seconds precision only. Joda parses the string and the milliseconds are zeroed, so a time at
     * 12.789 s maps to the epoch value for 12.000 s. Malformed input makes parse throw.
     */
    private fun String.toMillis() = DateTime.parse(this).withMillisOfSecond(0).millis

    /**
     * Only sportId is carried over.
     */
    private fun TrainingSessionRoomEntity.toTrainingSessionEditableData() =
        TrainingSessionEditableData(sportId)
}
