package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.sports.SportRepository
import fi.velvotro.polarflow.data.trainingsession.ExerciseHeartRateArray
import fi.velvotro.polarflow.data.trainingsession.LegacyTrainingSession
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionHeartRateData
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionLegacyModels
import fi.velvotro.polarflow.sync.synhronizer.AutoLapsFile
import fi.velvotro.polarflow.sync.synhronizer.BaseFile
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.sync.synhronizer.ExerciseFile
import fi.velvotro.polarflow.sync.synhronizer.LapsFile
import fi.velvotro.polarflow.activity.main.training.trainingdiary.WeekTrainingDiaryRecyclerViewItems.MarkerItem
import fi.velvotro.polarflow.sync.synhronizer.PhaseRepetitionsItem
import fi.velvotro.polarflow.sync.synhronizer.RouteFile
import fi.velvotro.polarflow.sync.synhronizer.RrFile
import fi.velvotro.polarflow.sync.synhronizer.SamplesFile
import fi.velvotro.polarflow.sync.synhronizer.StatisticsItem
import fi.velvotro.polarflow.sync.synhronizer.SwimSamplesFile
import fi.velvotro.polarflow.sync.synhronizer.TargetFile
import fi.velvotro.polarflow.sync.synhronizer.TrainingRouteFile
import fi.velvotro.polarflow.sync.synhronizer.TrainingRrFile
import fi.velvotro.polarflow.sync.synhronizer.TrainingSamplesFile
import fi.velvotro.polarflow.sync.synhronizer.ZonesFile
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.TrainingAnalysisHelper
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import userdata.UserAccount
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

// Room-backed training session accessor.
class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: UserAccount,
    private val calculator: TrainingLoadProCalculator,
    private val sportRepository: SportRepository
) : TrainingSessionDao {

    /**
     * Returns null when the entity is null or has no session proto. Exercise ids with no stored
     * row are dropped, and the rest are put in order by start time.
     */
    suspend fun createLegacyTrainingSession(entity: TrainingSessionRoomEntity?): LegacyTrainingSession? {
        if (entity == null || !hasAllData(entity)) {
            return null
        }

        val exercises = entity.exercises
            .map { dao.getExercise(it) }
            .filterNotNull()
            .sortedBy { it.exerciseStartDateTime }
        return TrainingSessionLegacyModels.createLegacyTrainingSession(entity, exercises)
    }

    /**
     * Returns null if the base proto cannot be parsed, if the sport has no stored proto, or if the
     * lookup throws. A failure here never aborts building the container.
     */
    private suspend fun getExerciseSportProto(baseProto: ByteArray): MarkerItem? =
        try {
            val sportId = Training.PbExerciseBase.parseFrom(baseProto).sport.value

            sportRepository.getProtoBytes(sportId)?.let { MarkerItem(it) }
        } catch (e: Exception) {
            AppLogger.logError(TAG, "Error when getting sport proto", e)
            null
        }



    /**
     * Current UTC time with milliseconds zeroed, so it matches timestamps held at second
     * precision.
     */
    private fun getNowWithoutMillis(): DateTime = DateTime
        .now()
        .withZone(DateTimeZone.UTC)
        .withMillisOfSecond(0)

    /**
     * Sums up perceived loads from the 90 calendar days up to and including the day of dateTime.
     * Sessions with no perceived load (zero or below) are skipped, as is the session at exactly
     * dateTime itself.
     */
    private suspend fun getPrevious90DaySessionLoads(dateTime: DateTime): List<Double> {
        // The end is the start of the next day, so all of that day counts. For example,
        // 2020-03-10T15:00 gives an end of 2020-03-11T00:00 and a start of 2019-12-12T00:00.
        val endDay = dateTime
            .plusDays(1)
            .withTimeAtStartOfDay()
        val startDay = endDay
            .minusDays(90)

        return dao
            .getValidTrainingSessions(
                user.userId,
                startDay,
                endDay
            ).filter { it.dateTime != dateTime && it.perceivedLoad > 0f }
            .map { it.perceivedLoad.toDouble() }
    }

    /**
     * Exercises missing from the dao are skipped. Arrays are in exercise start order, so their
     * order does not depend on the order of stored ids.
     */
    suspend fun getTrainingSessionHeartRateDataFromEntity(entity: TrainingSessionRoomEntity): TrainingSessionHeartRateData {
        val heartRateArrays = entity.exercises.map {
            dao.getExercise(it)
        }.filterNotNull().sortedBy { it.exerciseStartDateTime }.map {
            ExerciseHeartRateArray(
                it.exerciseStartDateTime,
                it.heartRateSamples.toList(),
                it.samplesRecordingIntervalMillis
            )
        }
        return TrainingSessionHeartRateData(heartRateArrays)
    }


    /**
     * Only the session proto is checked. Exercise data may still be missing.
     */
    fun hasAllData(entity: TrainingSessionRoomEntity) =
        entity.trainingSessionProto != null


    /**
     * Feeling is compared by index, not by raw float. Two values that map to the same index count
     * as unchanged.
     */
    private fun isFeelingOrNoteChanged(sessionProto: TrainingSession.PbTrainingSession, note: String?, feeling: Float): Boolean {
        // -1 when the stored session has no feeling
        val oldF = if (sessionProto.hasFeeling()) TrainingAnalysisHelper.getFeelingIndex(sessionProto.feeling) else -1
        val newF = TrainingAnalysisHelper.getFeelingIndex(feeling)
        val noteChanged = (note != sessionProto.note.text)

        return (oldF != newF) || noteChanged
    }

    /**
     * Sport id 82 and ids 68 to 71 count as multisport.
     */
    private fun isMultiSport(entity: TrainingSessionRoomEntity): Boolean =
        entity.sportId == 82 ||
            entity.sportId in 68..71


    private suspend fun toExerciseContainer(exercise: ExerciseRoomEntity): ExerciseContainer {
        // BaseFile is kept because its bytes are needed for the sport proto lookup below
        val baseProto = requireNotNull(exercise.baseProto)
        val baseFile = BaseFile(baseProto)

        val files = arrayOf<ExerciseFile?>(
            baseFile,
            exercise.samplesProto?.let { SamplesFile(it) },
            exercise.statisticsProto?.let { StatisticsItem(it) },
            exercise.lapsProto?.let { LapsFile(it) },
            exercise.autoLapsProto?.let { AutoLapsFile(it) },
            exercise.zonesProto?.let { ZonesFile(it) },
            exercise.routeSamplesProto?.let { RouteFile(it) },
            exercise.rrSamplesProto?.let { RrFile(it) },
            exercise.phaseRepetitionsProto?.let { PhaseRepetitionsItem(it) },
            exercise.swimSamplesProto?.let { SwimSamplesFile(it) },
            exercise.targetInfoProto?.let { TargetFile(it) },
            exercise.transRouteProto?.let { TrainingRouteFile(it) },
            exercise.transSamplesProto?.let { TrainingSamplesFile(it) },
            exercise.transRRSamplesProto?.let { TrainingRrFile(it) },

            // The sport proto is looked up from the base file's bytes
            getExerciseSportProto(baseFile.toByteArray())
        )
        // Filter out null files
        return ExerciseContainer(files.filterNotNull())
    }

    companion object {
        private const val TAG = "TrainingSessionRoomAccessor"
    }

    /**
     * Throws if the text is not a date format Joda can parse.
     */
    private fun toMillis(dateTimeText: String): Long {
        val dateTime = DateTime.parse(dateTimeText)
        // Zero out milliseconds
        return dateTime.withMillisOfSecond(0).millis
    }
}
