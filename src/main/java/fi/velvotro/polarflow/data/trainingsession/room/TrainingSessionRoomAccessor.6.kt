package fi.velvotro.polarflow.data.trainingsession.room

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.database.room.FlowDatabaseConverters
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionMyDayReference
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.models.sync.exceptions.DatabaseIllegalStateException
import fi.velvotro.polarflow.models.sync.datasynchronizer.ExerciseContainer
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import userdata.UserAccount

class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: UserAccount,
) : TrainingSessionDao {
    /**
     * Runs on the IO dispatcher so the block never executes on the caller's thread.
     */
    override suspend fun isDeviceSupportingGenericPeriodProto(deviceName: String): Boolean = withContext(Dispatchers.IO) {
        isDeviceSupportingGenericPeriodProtoBlock(deviceName)
    }

    override suspend fun getValidLegacyTrainingSessions(from: DateTime, to: DateTime): List<TrainingSessionInterface> {
        val trainingSessions = dao.getValidTrainingSessions(userId = user.userId, from, to)
        // Sessions that cannot be turned into a legacy session are dropped rather than failing the
        // whole query.
        return trainingSessions.mapNotNull { createLegacyTrainingSession(it) }
    }

    override suspend fun getValidTrainingSessionSnapshots(
        fromDate: DateTime,
        toDate: DateTime,
    ): List<TrainingSessionSnapshot> {
        val entities = dao.getValidTrainingSessions(user.userId, fromDate, toDate)
        return entities.map { TrainingSessionSnapshot(it) }
    }

    override fun getValidTrainingSessionMyDayDataFlow(
        fromDate: DateTime,
        toDate: DateTime,
    ): Flow<List<TrainingSessionMyDayReference>> {
        return kotlinx.coroutines.flow.c_2.j(
            dao.getValidTrainingSessionsFlow(user.userId, fromDate, toDate)
        ).map { entities ->
            entities.map { TrainingSessionMyDayReference(it) }
        }
    }

    override suspend fun removeAllGoogleFitSyncData() {
        dao.removeAllGoogleFitSyncData(user.userId)
    }

    @Throws(InvalidProtocolBufferException::class)
    override suspend fun saveAndValidateExercise(
        trainingSessionStartTime: DateTime,
        exerciseIndex: Int,
        exerciseData: ExerciseContainer,
    ): ExerciseContainer {
        val userId = user.userId
        // The session must already exist for this start time; requireNotNull throws
        // IllegalArgumentException otherwise.
        val entity = requireNotNull(dao.getTrainingSessionByDateTime(userId, trainingSessionStartTime))
        val exerciseEntities = entity.exercises.map {
            dao.getExercise(it)
        }
        // Match on exerciseIndex decides update versus insert, so saving the same index twice
        // updates one row rather than adding a duplicate.
        val existingExercise = exerciseEntities.firstOrNull {
            it?.exerciseIndex == exerciseIndex
        }

        val exercise = TrainingSessionProtoUtils.validateExerciseData(
            existingExercise,
            exerciseData,
            trainingSessionStartTime,
            exerciseIndex,
            "TrainingSessionRoomAccessor"
        )

        if (existingExercise != null) {
            updateExercise(exercise, existingExercise.exerciseRoomId)
        } else {
            val exerciseId = dao.insertExercise(exercise).toInt()
            // The session keeps its exercise ids as a JSON array, so the new id is appended to the
            // existing list and the whole array is rewritten, e.g. [3, 7] becomes [3, 7, 12].
            val exerciseIds = entity.exercises.toMutableList().apply {
                add(exerciseId)
            }.toIntArray()
            dao.setTrainingSessionExerciseIds(userId,trainingSessionStartTime,FlowDatabaseConverters().toJson(exerciseIds))
        }

        // Uses the session proto loaded before this save; it throws if the stored session has no
        // proto.
        val trainingSession = entity.trainingSessionProto!!
        // SportId is not updated for multi sport session
        if (!TrainingSessionProtoUtils.isMultiSport(trainingSession)) {
            dao.setTrainingSessionSportId(userId,trainingSessionStartTime,TrainingSessionProtoUtils.getExerciseSportId(exercise))
        }

        return toExerciseContainer(exercise)
    }

    @Throws(InvalidProtocolBufferException::class, DatabaseIllegalStateException::class)
    override suspend fun saveGenericPeriodProto(startTime: DateTime, proto: ByteArray) {
        // Sentinels written when no performance test supplies a value: -1 for the numbers, empty
        // string for the result types.
        var cyclingFtp = -1
        var runningResultType = ""
        var walkingResultType = ""
        var maxVo2Max = -1
        var maxFitnessClass = -1

        var pbGenericPeriod = GenericPeriod.PbGenericPeriod.parseFrom(proto)
        with(PerformanceTestFactory.getCyclingPerformanceTest(pbGenericPeriod)) {
            this?.ftp?.let {
                cyclingFtp = it
            }
        }
        with(PerformanceTestFactory.getRunningPerformanceTest(pbGenericPeriod)) {
            this?.let {
                runningResultType = it.resultType.name
                maxVo2Max = it.vo2Max
            }
        }
        // Runs after the running test, so when both are present the walking test's VO2max
        // overwrites the running one in maxVo2Max.
        with(PerformanceTestFactory.getWalkingPerformanceTest(pbGenericPeriod)) {
            this?.let {
                walkingResultType = it.resultType.name
                maxFitnessClass = it.fitnessClass.fitnessClass
                maxVo2Max = it.vo2max
            }
        }

        val userId = user.userId
        val updateCount = dao.setGenericPeriodProto(
            userId,
            startTime,
            proto,
            runningResultType,
            walkingResultType,
            maxVo2Max,
            cyclingFtp,
            maxFitnessClass
        )
        // Zero rows updated means no session exists for this user at startTime; the proto is then
        // not stored anywhere, so the caller gets an exception instead of silent loss.
        if(updateCount == 0){
            throw DatabaseIllegalStateException("No Training session found when saving user generic period proto for: $startTime")
        }

    }
}
