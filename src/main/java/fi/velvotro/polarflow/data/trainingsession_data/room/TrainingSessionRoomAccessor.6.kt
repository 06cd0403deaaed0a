package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.ExerciseRoomEntity
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtils
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.calendarmerge_models.CalendarMergeData
import fi.velvotro.polarflow.models.sync.datasynchronizer.GenericPeriodProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.ProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.TrainingSessionTargetProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.UserPhysicalInformationProtoData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import timeutil.ProtoTimeUtils

/**
 * Every query is scoped to the user id read from the provider at call time.
 */
class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: CurrentUserProvider
) : TrainingSessionDao {

    // performance tests
    override suspend fun deleteWalkingPerformanceTest(dt: DateTime): Boolean {
        val trainingSession = dao.getTrainingSessionByDateTime(user.getUserId(), dt)
        return if (trainingSession != null) {
            // Only walking tests are deleted. Any other session returns false without writing
            // anything.
            if (TrainingSessionUtils.isWalkingPerformanceTest(
                    trainingSession.vo2max,
                    trainingSession.walkingTestCategory
                )
            ) {
                // If there is no generic period proto, the new user data is null and is written as
                // such.
                val newUserData = trainingSession.genericPeriodProto?.let {
                    PerformanceTestFactory.deletePerformanceTest(PerformanceTestType.WALKING_TEST, it)
                }

                // Take the time once so the ISO timestamp and the identifier's last-modified value
                // match exactly.
                val now = getNowWithoutMillis()
                val isoNow = ProtoTimeUtils.formatMillisToISO8601(now.millis)
                val newIdentifier = updateIdentifierLastModified(trainingSession.identifierProto, now.millis)
                // The running test category and ftp are passed back from the stored entity
                // unchanged, so only the walking-test values are replaced. The identifier and ISO
                // timestamp both come from the same instant.
                dao.deletePerformanceTest(
                    user.getUserId(),
                    dt,
                    newUserData,
                    trainingSession.runningTestCategory,
                    "",
                    -1,
                    trainingSession.ftp,
                    isoNow,
                    newIdentifier,
                    -1
                )
                Logger.i("TrainingSessionRoomAccessor", "Walking performance test deleted $dt")
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    override suspend fun disableSyncToTrainingComputer(dt: DateTime) {
        dao.disableSyncToTrainingComputer(user.getUserId(), dt)
    }

    // calendar merge data
    override suspend fun getDataToGoogleCalendarSync(
        start: DateTime,
        end: DateTime
    ): List<CalendarMergeData> {
        // Sessions that createLegacyTrainingSession cannot convert are skipped rather than sent as
        // null.
        return dao.getTrainingSessionsForCalendarSyncTask(user.getUserId(), start, end)
            .mapNotNull { createLegacyTrainingSession(it) }
            .map { CalendarMergeData(it.isDeleted, it.dateTimeString, it) }
    }

    override suspend fun getLegacyTrainingSession(dt: DateTime): TrainingSessionInterface? {
        return dao.getTrainingSessionByDateTime(user.getUserId(), dt)?.let {
            createLegacyTrainingSession(it)
        }
    }

    /**
     * Nulls from the query are filtered out, so nothing is emitted while no session exists. The
     * mapped value can still be null if the conversion fails.
     */
    override fun getLegacyTrainingSessionFlow(startDateTime: DateTime): Flow<TrainingSessionInterface?> {
        return dao.getTrainingSessionFlowByDateTime(user.getUserId(), startDateTime)
            .filterNotNull()
            .map { createLegacyTrainingSession(it) }
    }

    // snapshot
    override suspend fun getOldestValidTrainingSession(): TrainingSessionSnapshot? {
        return dao.getOldestValidTrainingSession(user.getUserId())?.let { entity ->
            TrainingSessionSnapshot(
                entity.dateTime,
                entity.endDateTime,
                entity.ecosystemId,
                entity.isDeleted,
                entity.isShared,
                entity.trainingSessionTargetId,
                entity.duration,
                entity.sportId,
                entity.perceivedLoad,
                entity.muscleLoad,
                entity.cardioLoad,
                entity.perceivedLoadInterpretation,
                entity.muscleLoadInterpretation,
                entity.cardioLoadInterpretation,
                entity.rpe,
                entity.vo2max,
                entity.ftp,
                entity.runningTestCategory,
                entity.walkingTestCategory,
                entity.shareToken,
                entity.walkingTestFitnessClass
            )
        }
    }

    override suspend fun getTrainingSession(dt: DateTime): ProtoData {
        // Throws if no session exists for this user at dt. It also throws below if the session
        // proto itself is missing.
        val trainingSessionEntity = requireNotNull(dao.getTrainingSessionByDateTime(user.getUserId(), dt))

        // load exercises
        val exercises = mutableListOf<ExerciseRoomEntity?>()
        // Exercise ids with no stored row produce null here and are dropped before sorting.
        trainingSessionEntity.exercises.forEach { exerciseId ->
            val exercise = dao.getExercise(exerciseId)
            exercises.add(exercise)
        }

        // Order comes from orderNumber, not from the order of ids stored on the session.
        val sortedExercises = exercises.filterNotNull().sortedBy { it.orderNumber }
        val exerciseContainers = sortedExercises.map { toExerciseContainer(it) }

        val identifier = trainingSessionEntity.identifierProto?.let { IdentifierProtoData(it) }

        val genericPeriod = trainingSessionEntity.genericPeriodProto?.let {
            GenericPeriodProtoData(it)
        }

        val userPhysicalInformation = trainingSessionEntity.userPhysicalInfoProto?.let {
            UserPhysicalInformationProtoData(it)
        }

        val trainingSessionTarget = trainingSessionEntity.trainingSessionTargetProto?.let {
            TrainingSessionTargetProtoData(it)
        }

        val trainingSession = TrainingSessionProtoData(
            requireNotNull(trainingSessionEntity.trainingSessionProto),
            exerciseContainers
        )

        // The training session is always first. The optional protos may be null entries in the
        // list.
        return ProtoData(
            listOf(
                trainingSession,
                identifier,
                genericPeriod,
                userPhysicalInformation,
                trainingSessionTarget
            )
        )
    }

    override suspend fun getTrainingSessionDateTimes(
        from: DateTime,
        to: DateTime
    ): List<DateTime> {
        return dao.getValidTrainingSessionDateTimes(user.getUserId(), from, to)
    }
}
