package fi.velvotro.polarflow.data.trainingsession.room

import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionUtils
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestType
import fi.velvotro.polarflow.data.trainingsession.sugar.GenericPeriodProto
import fi.velvotro.polarflow.sync.synhronizer.IdFile
import fi.velvotro.polarflow.sync.synhronizer.PhysDataFile
import fi.velvotro.polarflow.sync.synhronizer.SessionFile
import fi.velvotro.polarflow.sync.synhronizer.SyncResult
import fi.velvotro.polarflow.sync.synhronizer.SyncTrainingSessionTarget
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import userdata.UserAccount
import calendar.CalendarSyncEntry
import calendar.CalendarSyncItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

@Suppress("TooManyFunctions")
class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: UserAccount
) : TrainingSessionDao {

    /**
     * Runs on the dispatcher from Dispatchers.Default instead of the caller's context.
     */
    override suspend fun getDeviceDayCountToWritePast(currentDeviceName: String?): Int =
        withContext(Dispatchers.Default) {
            deviceDayCountToWritePast(currentDeviceName)
        }

    override fun getLegacyTrainingSessionFlow(startDateTime: DateTime): Flow<TrainingSessionInterface?> =
        kotlinx.coroutines.flow.c_2.j(dao.getTrainingSessionFlowByDateTime(user.userId, startDateTime))
            .map { entity -> createLegacyTrainingSession(entity) }

    override suspend fun getLegacyTrainingSession(dateTime: DateTime): TrainingSessionInterface? =
        dao.getTrainingSessionByDateTime(
            user.userId, dateTime
        )?.let { createLegacyTrainingSession(it) }

    override suspend fun getOldestValidTrainingSession(): TrainingSessionSnapshot? =
        dao.getOldestValidTrainingSession(user.userId)?.let { TrainingSessionSnapshot(it) }

    override suspend fun getTrainingSessionDateTimes(
        dateTimeFrom: DateTime,
        dateTimeTo: DateTime
    ): List<DateTime> =
        dao.getValidTrainingSessionDateTimes(user.userId, dateTimeFrom, dateTimeTo)

    override suspend fun deleteWalkingPerformanceTest(dateTime: DateTime): Boolean {
        val entity = dao.getTrainingSessionByDateTime(user.userId, dateTime)
        return when {
            // Returns false without writing anything when the session is missing or holds no
            // walking test, so the caller can tell whether a delete happened.
            entity == null ||
                    !TrainingSessionUtils.isWalkingPerformanceTest(
                        vo2max = entity.vo2max,
                        walkingTestCategory = entity.walkingTestCategory
                    ) -> false

            else -> {
                // Stays null when the session has no generic period proto, and that null is passed
                // on to the update as is.
                val generalPeriodProto = entity.genericPeriodProto?.let { genericPeriodProto ->
                    PerformanceTestFactory.deletePerformanceTest(
                        PerformanceTestType.WALKING_TEST, genericPeriodProto
                    )
                }
                // The same millisecond value feeds both the ISO 8601 last-modified string and the
                // identifier proto, so the two always agree.
                val lastModified = getNowWithoutMillis()
                val millisUtc = lastModified.millis
                // The vo2max and aerobic threshold speed of -1 and the empty route clear the
                // walking test fields, while ftp is written back unchanged.
                dao.deletePerformanceTest(
                    userId = user.userId,
                    dateTime = dateTime,
                    generalPeriodProtoBytes = generalPeriodProto,
                    walkingApproachType = entity.runningTestCategory,
                    walkingApproachRoute = "",
                    vo2max = -1,
                    ftp = entity.ftp,
                    identifierLastModified = DateTimeUtils.formatMillisToISO8601(millisUtc),
                    identifierProtoBytes = updateIdentifierLastModified(entity.identifierProto, millisUtc),
                    aerobicThresholdSpeedInMS = -1
                )
                AppLogger.log(TAG, "Walking performance test deleted $dateTime")
                true
            }
        }
    }

    override suspend fun disableSyncToTrainingComputer(dateTime: DateTime) {
        dao.disableSyncToTrainingComputer(user.userId, dateTime)
    }

    override suspend fun getTrainingSession(dateTime: DateTime): SyncResult {
        // Throws IllegalArgumentException when no session is stored for this user at dateTime, so
        // callers must only ask for sessions known to exist.
        val entity = requireNotNull(dao.getTrainingSessionByDateTime(user.userId, dateTime))

        // Exercise ids without a stored exercise yield null here and are dropped by filterNotNull
        // below rather than failing the whole session.
        val exerciseEntities = entity.exercises.map { exerciseId -> dao.getExercise(exerciseId) }
        // Ensure order of the exercises
        val orderedExerciseEntities = exerciseEntities.filterNotNull().sortedBy { it.startTime }

        // Only the training session proto is required; identifier, period, physical info and
        // target files are null when their proto is absent.
        return SyncResult(
            listOf(
                SessionFile(requireNotNull(entity.trainingSessionProto),
                    orderedExerciseEntities.map {
                        toExerciseContainer(
                            it
                        )
                    }),
                entity.identifierProto?.let { IdFile(it) },
                entity.genericPeriodProto?.let { GenericPeriodProto(it) },
                entity.userPhysicalInfoProto?.let { PhysDataFile(it) },
                entity.trainingSessionTargetProto?.let { SyncTrainingSessionTarget(it) }
            )
        )
    }

    override suspend fun getDataToGoogleCalendarSync(
        minDate: DateTime,
        maxDate: DateTime
    ): List<CalendarSyncItem> {
        // Entities that cannot be turned into a legacy session are skipped, so the result can be
        // shorter than the query.
        val list = dao.getTrainingSessionsForCalendarSyncTask(user.userId, minDate, maxDate).mapNotNull {
            createLegacyTrainingSession(it)
        }

        // Deleted sessions are kept and flagged with isDeleted, so calendar sync can remove their
        // entries. DateTime.parse throws if dateTimeString is not a valid date-time.
        return list.map { CalendarSyncEntry(it.isDeleted, DateTime.parse(it.dateTimeString), it) }
    }

}
