package fi.velvotro.polarflow.data.trainingsession.room

import userdata.UserAccount
import fi.velvotro.polarflow.data.sports.SportId
import fi.velvotro.polarflow.data.trainingsession.LegacyTrainingSession
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionHeartRateData
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionDatabaseReference
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime

/**
 * Room implementation for training session data access
 */
class TrainingSessionRoomAccessor(
        private val dao: TrainingSessionRoomDao,
        private val user: UserAccount
) : TrainingSessionDao {

    override suspend fun getTrainingSessionHeartRateData(time: DateTime): TrainingSessionHeartRateData {
        val entity = dao.getTrainingSessionByDateTime(user.userId, time)
        // A missing session gives an empty heart rate data object rather than null, so callers
        // never need a null check.
        return if (entity == null) {
            TrainingSessionHeartRateData(emptyList())
        } else {
            getTrainingSessionHeartRateDataFromEntity(entity)
        }
    }

    override fun getTrainingSessionHeartRateDataFlow(from: DateTime, to: DateTime): Flow<List<TrainingSessionHeartRateData>> {
        // distinctUntilChanged drops repeated equal entity lists before the mapping, so unchanged
        // emissions do not rebuild the heart rate data.
        return dao.getTrainingSessionsInProgressFlow(user.userId, from, to).distinctUntilChanged().map { entities ->
            entities.map {
                getTrainingSessionHeartRateDataFromEntity(it)
            }
        }
    }

    override suspend fun getTrainingSessionReferences(time: DateTime): List<TrainingSessionDatabaseReference> {
        AppLogger.debug(TAG, "Get training sessions since $time")
        val entities = dao.getTrainingSessionsSince(user.userId, time)

        return entities.map {
            TrainingSessionDatabaseReference(it.ecosystemId, it.lastModified, it.dateTime.toString(), it.syncToTrainingComputer,
                    it.isDeleted, DateTime(it.dateTime).isBefore(time)).apply {
                AppLogger.debug(TAG, "Local reference: date: $date id: $id modified: $modified ${SportId.getSportIdName(it.sportId)}" +
                        " deleted: ${it.isDeleted} usesChangeLogs: ${DateTime(it.dateTime).isBefore(time)}")
            }
        }
    }

    override suspend fun getTrainingSessionReferencesWithoutUpToDateData(from: DateTime, to: DateTime?): List<TrainingSessionDatabaseReference> {
        // A null upper bound is passed through to the query unchanged.
        return dao.getValidTrainingSessions(user.userId, from, to)
                .filter { it.ecosystemId > 0 && (it.trainingSessionProto == null || DateTime.parse(it.referenceLastModified).isAfter(DateTime.parse(it.lastModified))) }
                .map { TrainingSessionDatabaseReference(it.ecosystemId, it.referenceLastModified, it.dateTime.toString()) }
    }

    override suspend fun getTrainingSessionSnapshot(time: DateTime): TrainingSessionSnapshot? {
        // Returns null when no session exists at exactly this time for the user.
        return dao.getTrainingSessionByDateTime(user.userId, time)?.run {
            TrainingSessionSnapshot(this)
        }
    }

    override suspend fun getTrainingSessionSnapshotsBefore(amount: Int, time: DateTime): List<TrainingSessionSnapshot> {
        return dao.getValidTrainingSessionsBefore(user.userId, amount, time).map {
            TrainingSessionSnapshot(it)
        }
    }

    override suspend fun getTrainingSessionsInProgress(from: DateTime, to: DateTime): List<TrainingSessionSnapshot> {
        return dao.getTrainingSessionsInProgress(user.userId, from, to).map {
            TrainingSessionSnapshot(it)
        }
    }

    override suspend fun getTrainingSessionsNotSyncedToGoogleFitSince(startTime: DateTime): List<TrainingSessionInterface> {
        // Only sessions not yet synced to Google Fit are kept. Sessions that
        // createLegacyTrainingSession turns into null are dropped from the result.
        return dao.getTrainingSessionsSince(user.userId, startTime).filter { !it.isSyncedToGoogleFit }.mapNotNull { createLegacyTrainingSession(it) }
    }

    companion object {
        private val TAG = TrainingSessionRoomAccessor::class.java.simpleName
    }
}
