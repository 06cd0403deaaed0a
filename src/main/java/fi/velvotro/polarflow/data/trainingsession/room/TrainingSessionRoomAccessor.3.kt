package fi.velvotro.polarflow.data.trainingsession.room

import userdata.UserAccount
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionUtils
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestType
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import org.joda.time.DateTime

class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: UserAccount
) : TrainingSessionDao {

    /*
     * Cleans proto data of training sessions before given date.
     * Removes also accessor specific BLOBs like exercises.
     * Database entities are kept and just updated with null data.
     * @param beforeDateTime Training sessions before this datetime are cleaned from data.
     */
    override suspend fun cleanTrainingSessionProtoData(beforeDateTime: DateTime) {
        // Rows are kept and reinserted with null protos and an empty exercises array rather than
        // deleted.
        val sessions = dao.getTrainingSessionsBefore(user.userId, beforeDateTime)
        for (session in sessions) {
            session.trainingSessionProto = null
            session.identifierProto = null
            session.userPhysicalInfoProto = null
            session.genericPeriodProto = null
            session.trainingSessionTargetProto = null
            session.exercises = intArrayOf()

            dao.insertTrainingSession(session)
            AppLogger.debug("TrainingSessionRoomAccessor", "Cleaned Training session data from database. Session startDateTime ${session.dateTime} ")
        }
    }

    /*
     * Removes the training session row from the database for good.
     */
    override suspend fun completelyDeleteTrainingSessionFromDatabase(dateTime: DateTime) {
        val session = dao.getTrainingSessionByDateTime(user.userId, dateTime)
        session?.let {
            dao.deleteTrainingSession(session)
            AppLogger.info("TrainingSessionRoomAccessor", "Deleted Training session $dateTime for good!")
        }
    }

    override suspend fun deleteCyclingPerformanceTest(dateTime: DateTime): Boolean {
        var deleted = false
        val session = dao.getTrainingSessionByDateTime(user.userId, dateTime)

        session?.let {
            // Nothing is written and false is returned unless the stored ftp marks this session as
            // a cycling test.
            if (TrainingSessionUtils.isCyclingPerformanceTest(session.ftp)) {
                // With no generic period proto the DAO receives null for it; the other fields are
                // still updated.
                val updatedProto = session.genericPeriodProto?.let {
                    PerformanceTestFactory.deletePerformanceTest(
                        PerformanceTestType.CYCLING_TEST, it)
                }

                // Milliseconds are dropped so the ISO 8601 modified timestamp and the identifier's
                // last-modified value carry the same whole-second instant.
                val now = getNowWithoutMillis().millis
                // Only the cycling fields change: ftp is reset to -1 while the running, walking
                // and vo2max values are passed through unchanged.
                dao.deletePerformanceTest(
                    user.userId,
                    dateTime,
                    updatedProto,
                    session.runningTestCategory,
                    session.walkingTestCategory,
                    session.vo2max,
                    -1,
                    DateTimeUtils.formatMillisToISO8601(now),
                    updateIdentifierLastModified(session.identifierProto, now),
                    session.walkingTestFitnessClass
                )
                AppLogger.debug("TrainingSessionRoomAccessor", "Cycling performance test deleted $dateTime")
                deleted = true
            }
        }

        return deleted
    }

    override suspend fun deleteRunningPerformanceTest(dateTime: DateTime): Boolean {
        var deleted = false
        val session = dao.getTrainingSessionByDateTime(user.userId, dateTime)

        session?.let {
            // A running test is recognised from vo2max together with runningTestCategory.
            if (TrainingSessionUtils.isRunningPerformanceTest(session.vo2max, session.runningTestCategory)) {
                val updatedProto = session.genericPeriodProto?.let { PerformanceTestFactory.deletePerformanceTest(PerformanceTestType.RUNNING_TEST, it) }
                val now = getNowWithoutMillis().millis
                // Running fields are reset: category becomes an empty string and vo2max -1, while
                // ftp and the walking values are passed through unchanged.
                dao.deletePerformanceTest(
                    user.userId,
                    dateTime,
                    updatedProto,
                    "",
                    session.walkingTestCategory,
                    -1,
                    session.ftp,
                    DateTimeUtils.formatMillisToISO8601(now),
                    updateIdentifierLastModified(session.identifierProto, now),
                    session.walkingTestFitnessClass
                )
                AppLogger.debug("TrainingSessionRoomAccessor", "Running performance test deleted $dateTime")
                deleted = true
            }
        }

        return deleted
    }

    override suspend fun deleteTrainingSession(dateTime: DateTime, lastModified: DateTime): Boolean {
        val session = dao.getTrainingSessionByDateTime(user.userId, dateTime)

        session?.let {
            // Session already marked as deleted: remove it for good or refresh the deletion mark.
            if (session.isDeleted) {
                // An ecosystemId of zero or below means the session has no server-side id, so the
                // row is removed outright; otherwise the deletion mark is kept and only its
                // timestamp is refreshed.
                if (session.ecosystemId <= 0L) {
                    completelyDeleteTrainingSessionFromDatabase(dateTime)
                } else {
                    dao.setTrainingSessionDeleted(user.userId, dateTime, lastModified.toString())
                }
                // An already deleted session returns false in both branches, so true is only
                // returned when this call newly marks a session deleted.
                return false
            }
        } ?: run {
            AppLogger.debug("TrainingSessionRoomAccessor", "Training session $dateTime not existing in database")
            return false
        }

        dao.setTrainingSessionDeleted(user.userId, dateTime, lastModified.toString())

        // The row is read again after setTrainingSessionDeleted so the reinserted entity carries
        // the deletion mark; reinserting the entity fetched before the update would overwrite that
        // mark.
        dao.getTrainingSessionByDateTime(user.userId, dateTime)?.let { session ->
            // Clear the proto columns of the deleted session
            session.identifierProto = null
            session.userPhysicalInfoProto = null
            session.genericPeriodProto = null
            session.trainingSessionTargetProto = null
            session.exercises = intArrayOf()

            dao.insertTrainingSession(session)
            AppLogger.debug("TrainingSessionRoomAccessor", "Deleted training session data from database. Session startDateTime $dateTime lastModified $lastModified")
        }
        return true
    }

}
