package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingHeartRateZoneResolver
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.legacy.LegacyTrainingSession
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionLegacyModels
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseSportProtoData
import fi.velvotro.polarflow.models.trainingsession.ExerciseHeartRateArray
import fi.velvotro.polarflow.models.trainingsession.Feeling
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData
import fi.velvotro.polarmathsmart.runningindex.ExerciseRunningIndexCalculatorAndroidImpl
import fi.velvotro.polarmathsmart.trainingbenefit.TrainingBenefitCalculator
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: CurrentUserProvider,
    private val calculator: TrainingLoadProCalculator,
    private val benefitCalculator: TrainingBenefitCalculator,
    private val sportRepository: SportRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val sportProfileRepository: SportProfileRepository,
    private val trainingHeartRateZoneResolver: TrainingHeartRateZoneResolver,
    private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
    private val exerciseFileManager: ExerciseFileManager,
    private val deviceRepository: DeviceRepository,
    private val runningIndexCalculator: ExerciseRunningIndexCalculatorAndroidImpl,
): TrainingSessionDao {
    /**
     * Creates an in-memory legacy training session with its exercises
     */
    internal suspend fun createLegacyTrainingSession(entity: TrainingSessionRoomEntity?): LegacyTrainingSession? {
        if (entity == null) {
            return null
        }

        // A session without its proto yields null, the same as a null entity.
        if (!entity.hasAllData()) {
            return null
        }

        // Exercises the DAO no longer has are dropped. The rest are ordered by start time before
        // building the session.
        val exerciseEntities = entity.exercises.map { exerciseId ->
            dao.getExercise(exerciseId)
        }.filterNotNull().sortedBy { it.exerciseStartDateTime }

        return TrainingSessionLegacyModels.createLegacyTrainingSession(
            exerciseFileManager,
            entity,
            exerciseEntities
        )
    }

    private suspend fun getExerciseSportProto(bytes: ByteArray): ExerciseSportProtoData? {
        // Any parse or lookup failure is logged and gives null. Null is also returned when the
        // repository has no bytes for the sport.
        return try {
            val sportId = Training.PbExerciseBase.parseFrom(bytes).sport.value
            val sportProtoBytes = sportRepository.getProtoBytes(sportId)

            sportProtoBytes?.let { ExerciseSportProtoData(it) }
        } catch (e: Exception) {
            Logger.warn(TAG, "Error when getting sport proto", e)
            null
        }
    }

    /**
     * Missing exercises are skipped, and the result is in stored order, not sorted.
     */
    private suspend fun TrainingSessionRoomEntity.getExercises(): List<ExerciseRoomEntity> =
        this@getExercises.exercises.map {
            dao.getExercise(it)
        }.filterNotNull()

    private fun getNowWithoutMillis(): DateTime {
        // UTC with millis zeroed, so two calls within the same second are equal.
        return DateTime.now().withZone(DateTimeZone.UTC).withMillisOfSecond(0)
    }

    /**
     * Window runs from the start of the day 89 days before the session's day up to the start of
     * the following day. A session at 14:00 on day D gives the range from start of D-89 to start
     * of D+1.
     */
    private suspend fun getPrevious90DaySessionLoads(dateTime: DateTime): List<Double> {
        // Start of the day after the given time
        val from = dateTime.plusDays(1).withTimeAtStartOfDay()
        return dao.getValidTrainingSessions(
            user.getUserId(),
            from.minusDays(90),
            from
        )
            .filter {
                (it.dateTime != dateTime) && (it.perceivedLoad > 0.0f)
            }.map { it.perceivedLoad.toDouble() }
    }


    internal suspend fun getTrainingSessionHeartRateDataFromEntity(trainingSessionEntity: TrainingSessionRoomEntity): TrainingSessionHeartRateData {
        val exerciseEntities: List<ExerciseRoomEntity> = trainingSessionEntity.getExercises()

        // Sorted by start time so the heart rate arrays are in time order.
        val exerciseHeartRateArrays = exerciseEntities.sortedBy {
            it.exerciseStartDateTime
        }.map {
            ExerciseHeartRateArray(
                it.exerciseStartDateTime,
                it.heartRateSamples.toList(),
                it.samplesRecordingIntervalMillis
            )
        }

        return TrainingSessionHeartRateData(exerciseHeartRateArrays)
    }

    internal fun TrainingSessionRoomEntity.hasAllData(): Boolean {
        return trainingSessionProto != null
    }

    private fun TrainingSession.PbTrainingSession.isFeelingOrNoteChanged(
        note: String?,
        feeling: Float
    ): Boolean {
        // A missing feeling becomes -1. Values are compared by index, so two values with the same
        // index count as unchanged.
        val oldFeelingIndex = if (this.hasFeeling()) { Feeling.feelingValueToIndex(this.feeling) } else { -1 }
        val newFeelingIndex = Feeling.feelingValueToIndex(feeling)
        // A null note never equals the stored text, so it always counts as a change.
        val noteIsSame = (note == this.note.text)
        return (oldFeelingIndex != newFeelingIndex) || !noteIsSame
    }

    private fun TrainingSessionRoomEntity.isMultiSport(): Boolean {
        // Sport ids treated as multisport
        return sportId == 82 ||
            sportId in 68..71
    }


    private companion object {
        private const val TAG = "TrainingSessionRoomAccessor"
    }
}
