package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.data.sportprofile.SportProfileRepository
import fi.velvotro.polarflow.data.sports_data.SportRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingHeartRateZoneResolver
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionSnapshot
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

class TrainingSessionRoomAccessor(
  private val dao: TrainingSessionRoomDao,
  private val user: CurrentUserProvider,
  private val sportRepository: SportRepository,
  private val userPreferencesRepository: UserPreferencesRepository,
  private val currentDeviceProvider: CurrentDeviceProvider,
  private val sportProfileRepository: SportProfileRepository,
  private val trainingHeartRateZoneResolver: TrainingHeartRateZoneResolver,
  private val userPhysicalInformationRepository: UserPhysicalInformationRepository,
  private val exerciseFileManager: ExerciseFileManager
) : TrainingSessionDao {

  override suspend fun getValidTrainingSessionSnapshots(from: DateTime, to: DateTime): List<TrainingSessionSnapshot> =
    dao.getValidTrainingSessions(user.userId, from, to).map { it.toTrainingSessionSnapshot() }

  override fun getValidTrainingSessionMyDayDataFlow(from: DateTime, to: DateTime): Flow<List<TrainingSessionSnapshot>> =
    dao.getValidTrainingSessionsFlow(user.userId, from, to)
      .distinctUntilChanged()
      .map { sessions -> sessions.map { it.toTrainingSessionSnapshot() } }

  override suspend fun saveAndValidateExercise(dateTime: DateTime, exerciseIndex: Int, exerciseProto: ExerciseContainer): ExerciseContainer {
    val currentUserId = user.userId
    // Throws IllegalArgumentException when no session exists for this user at dateTime.
    val currentTrainingSession = requireNotNull(dao.getTrainingSessionByDateTime(currentUserId, dateTime))

    // Matches on exerciseIndex, skipping ids with no stored exercise. If several match, the first
    // in the session's id order wins.
    val previousExercise = currentTrainingSession.exercises.map { dao.getExercise(it) }
        .firstOrNull { it != null && it.exerciseIndex == exerciseIndex }
    val exercise =
      TrainingSessionProtoUtils
          .validateExerciseData(previousExercise, exerciseProto, dateTime, exerciseIndex,
              "TrainingSessionRoomAccessor",
              userPreferencesRepository.isImperial(),
              currentDeviceProvider,
              sportProfileRepository,
              sportRepository,
              userPhysicalInformationRepository,
              trainingHeartRateZoneResolver
                  .trainingSessionNeedsCustomZones(currentTrainingSession.trainingSessionProto),
              exerciseFileManager)

    if (previousExercise != null) {
      exercise.updateExercise(previousExercise.exerciseRoomId)
    } else {
      val newExerciseId = dao.insertExercise(exercise).toInt()

      dao.setTrainingSessionExerciseIds(userId = user.userId, dateTime = dateTime,
          ids = FlowDatabaseConverters.intArrayToString(
              currentTrainingSession.exercises.toMutableList().apply { add(newExerciseId) }
                  .toIntArray()))
    }
    // Only single-sport sessions take their sport id from this exercise. The !! throws if the
    // session has no proto.
    if (!TrainingSessionProtoUtils.isMultiSport(currentTrainingSession.trainingSessionProto!!)) {
      val sportId =
        TrainingSessionProtoUtils.getExerciseSportId(exerciseFileManager, exercise)
      dao.setTrainingSessionSportId(user.userId, dateTime, sportId)
    }

    return exercise.toExerciseContainer()
  }


  override suspend fun saveGenericPeriodProto(dateTime: DateTime, proto: ByteArray) {
    // These defaults (-1 for numbers, "" for result types) are what gets stored for any test type
    // the period does not contain.
    var ftp = -1
    var vo2max = -1
    var runningResultType = ""
    var walkingResultType = ""
    var walkingFitnessClass = -1

    val genericPeriod = GenericPeriod.PbGenericPeriod.parseFrom(proto)

    PerformanceTestFactory.getCyclingPerformanceTest(genericPeriod)?.run {
      ftp = this.ftp
    }
    PerformanceTestFactory.getRunningPerformanceTest(genericPeriod)?.run {
      runningResultType = this.resultType.name
      vo2max = this.vo2Max
    }
    // The walking test runs after the running test, so if the period holds both, the walking
    // vo2max overwrites the running one.
    PerformanceTestFactory.getWalkingPerformanceTest(genericPeriod)?.run {
      walkingResultType = this.resultType.name
      walkingFitnessClass = this.fitnessClass.fitnessClass
      vo2max = this.vo2max
    }

    val rowsUpdated = dao.setGenericPeriodProto(user.userId, dateTime, proto, runningResultType, walkingResultType, vo2max, ftp, walkingFitnessClass)
    // Zero updated rows means no training session row exists for this user at dateTime, so the
    // proto is not stored anywhere.
    if (rowsUpdated == 0)
      throw DatabaseIllegalStateException("No Training session found when saving user generic period proto for: $dateTime")
  }

}
