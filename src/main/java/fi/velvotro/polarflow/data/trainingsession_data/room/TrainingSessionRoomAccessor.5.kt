package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.utils.ExerciseFileManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionUtils
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestFactory
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import org.joda.time.DateTime
import timeutils.DateTimeUtils

class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: CurrentUserProvider,
    private val exerciseFileManager: ExerciseFileManager
) : TrainingSessionDao {
    private val TAG = "TrainingSessionRoomAccessor"

    override suspend fun cleanTrainingSessionProtoData(startDateTime: DateTime) {
        // Only the current user's sessions before startDateTime are cleared. The rows stay, and
        // only their proto data and exercise list are emptied.
        dao.getTrainingSessionsBefore(user.userId, startDateTime).forEach { trainingSessionRoomEntity ->
            trainingSessionRoomEntity.apply {
                trainingSessionProto = null
                identifierProto = null
                userPhysicalInfoProto = null
                genericPeriodProto = null
                trainingSessionTargetProto = null
                exercises = intArrayOf()
                dao.insertTrainingSession(this)
                // Exercise files are removed after the emptied row is written back.
                exerciseFileManager.deleteExerciseData(dateTime)
                Logger.verbose(TAG, "Cleaned Training session data from database. Session startDateTime $dateTime ")
            }
        }
    }

    /**
     * Delete Training session from database specified by start time for good
     * @param dateTime, start time
     */
    override suspend fun completelyDeleteTrainingSessionFromDatabase(dateTime: DateTime) {
        // With no matching row for this user, nothing is deleted, including the exercise files.
        val trainingSessionRoomEntity = dao.getTrainingSessionByDateTime(user.userId, dateTime)
        trainingSessionRoomEntity?.let { trainingSession ->
            dao.deleteTrainingSession(trainingSession)
            exerciseFileManager.deleteExerciseData(dateTime)
            Logger.info(TAG, "Deleted Training session $dateTime for good!")
        }
    }

    /**
     * Delete Cycling Performance Test
     * Checks is training session exists
     * Checks is training session Cycling performance test
     * Updates generic period and then
     * Updates training session database fields related to cycling performance test
     *
     * @param localStartTime
     * @return true if deleted otherwise false
     */
    override suspend fun deleteCyclingPerformanceTest(localStartTime: DateTime): Boolean {
        val trainingSessionRoomEntity = dao.getTrainingSessionByDateTime(user.userId, localStartTime)
        if (trainingSessionRoomEntity != null) {
            // Nothing is changed unless ftp marks this session as a cycling test.
            if (TrainingSessionUtils.isCyclingPerformanceTest(trainingSessionRoomEntity.ftp)) {
                // With no generic period proto, periodData is null and null is written.
                val periodData = trainingSessionRoomEntity.genericPeriodProto?.let { proto ->
                    PerformanceTestFactory.deletePerformanceTest(PerformanceTestType.CYCLING_TEST, proto)
                }
                // One timestamp is used for both the ISO last-modified column and the identifier
                // proto, so the two always match.
                val nowWithoutMillis = getNowWithoutMillis()
                dao.deletePerformanceTest(
                    user.userId,
                    localStartTime,
                    periodData,
                    trainingSessionRoomEntity.runningTestCategory,
                    trainingSessionRoomEntity.walkingTestCategory,
                    trainingSessionRoomEntity.vo2max,
                    -1,
                    DateTimeUtils.formatMillisToISO8601(nowWithoutMillis.millis),
                    updateIdentifierLastModified(trainingSessionRoomEntity.identifierProto, nowWithoutMillis.millis),
                    trainingSessionRoomEntity.walkingTestFitnessClass
                )
                Logger.verbose(TAG, "Cycling performance test deleted $localStartTime")
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Delete Running Performance Test
     * Checks is training session exists
     * Checks is training session Running performance test
     * Updates generic period and then
     * Updates training session database fields related to Running performance test
     *
     * @param localStartTime
     * @return true if deleted otherwise false
     */
    override suspend fun deleteRunningPerformanceTest(localStartTime: DateTime): Boolean {
        val trainingSessionRoomEntity = dao.getTrainingSessionByDateTime(user.userId, localStartTime)
        if (trainingSessionRoomEntity != null) {
            if (TrainingSessionUtils.isRunningPerformanceTest(
                            trainingSessionRoomEntity.vo2max,
                            trainingSessionRoomEntity.runningTestCategory
                    )) {
                val periodData = trainingSessionRoomEntity.genericPeriodProto?.let { proto ->
                    PerformanceTestFactory.deletePerformanceTest(PerformanceTestType.RUNNING_TEST, proto)
                }
                val nowWithoutMillis = getNowWithoutMillis()
                dao.deletePerformanceTest(
                    user.userId,
                    localStartTime,
                    periodData,
                    "",
                    trainingSessionRoomEntity.walkingTestCategory,
                    -1,
                    trainingSessionRoomEntity.ftp,
                    DateTimeUtils.formatMillisToISO8601(nowWithoutMillis.millis),
                    updateIdentifierLastModified(trainingSessionRoomEntity.identifierProto, nowWithoutMillis.millis),
                    trainingSessionRoomEntity.walkingTestFitnessClass
                )
                Logger.verbose(TAG, "Running performance test deleted $localStartTime")
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    override suspend fun deleteTrainingSession(localStartTime: DateTime, lastModified: DateTime): Boolean {
        val trainingSessionRoomEntity = dao.getTrainingSessionByDateTime(user.userId, localStartTime)
        trainingSessionRoomEntity.let { trainingSessionRoomEntity ->
            if (trainingSessionRoomEntity != null) {
                if (trainingSessionRoomEntity.isDeleted) {
                    // The session is already marked deleted. A positive ecosystemId keeps the row
                    // and only refreshes its deleted mark and lastModified; otherwise the row and
                    // its exercise files are removed for good. Either way it returns false, since
                    // nothing was newly deleted.
                    if (trainingSessionRoomEntity.ecosystemId > 0) {
                        dao.setTrainingSessionDeleted(user.userId, localStartTime, lastModified.toString())
                    } else {
                        completelyDeleteTrainingSessionFromDatabase(localStartTime)
                    }

                    return false
                }
                dao.setTrainingSessionDeleted(user.userId, localStartTime, lastModified.toString())
                // Read the row again after marking it deleted, so the copy written back carries
                // the new deleted flag and lastModified. Writing back the copy read above would
                // bring back the old values.
                val deletedCalendarEntity = dao.getTrainingSessionByDateTime(user.userId, localStartTime)
                deletedCalendarEntity?.apply {
                    identifierProto = null
                    userPhysicalInfoProto = null
                    genericPeriodProto = null
                    trainingSessionTargetProto = null
                    exercises = intArrayOf()
                    dao.insertTrainingSession(this)
                    Logger.verbose(TAG, "Deleted training session data from database. Session startDateTime $localStartTime lastModified $lastModified")
                }
                return true
            } else {
                // Returns false when there is no row, so callers can tell nothing was deleted.
                Logger.verbose(TAG, "Training session $localStartTime not existing in database")
                return false
            }
        }
    }
}
