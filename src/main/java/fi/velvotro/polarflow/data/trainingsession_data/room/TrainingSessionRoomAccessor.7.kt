package fi.velvotro.polarflow.data.trainingsession_data.room

import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomDao
import fi.velvotro.polarflow.core.database.domains.trainingsession.TrainingSessionRoomEntity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao
import fi.velvotro.polarflow.data.trainingsession_data.legacy.LegacyTrainingSession
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.sports.SportId
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionDatabaseReference
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.joda.time.DateTime

/**
 * Every query is scoped to the userId read from the provider when the call is made.
 */
@Suppress("VariableNaming", "TooManyFunctions")
class TrainingSessionRoomAccessor(
    private val dao: TrainingSessionRoomDao,
    private val user: CurrentUserProvider
) : TrainingSessionDao {

    /**
     * Only valid sessions are emitted, and repeated equal snapshots are suppressed.
     */
    override fun getTrainingSessionEditableData(startDateTime: DateTime): Flow<TrainingSessionSnapshot?> = dao
        .getValidTrainingSessionFlow(user.userId, startDateTime)
        .map { entity -> entity?.let { toTrainingSessionSnapshot(it) } }
        .distinctUntilChanged()

    override fun getTrainingSessionFullData(startDateTime: DateTime): Flow<TrainingSessionSnapshot?> = dao
        .getTrainingSessionFlowByDateTime(user.userId, startDateTime)
        .map { entity -> entity?.let { toTrainingSessionSnapshot(it) } }
        .distinctUntilChanged()

    /**
     * A missing session yields empty heart-rate data rather than null.
     */
    override suspend fun getTrainingSessionHeartRateData(time: DateTime): TrainingSessionHeartRateData {
        val entity = dao.getTrainingSessionByDateTime(user.userId, time)
            ?: return TrainingSessionHeartRateData(listOf())

        return getTrainingSessionHeartRateDataFromEntity(entity)
    }

    /**
     * The distinct check runs on the raw entity list before mapping, so an unchanged list is not
     * mapped again. Only the first in-progress session is used, and an empty list emits null.
     */
    override fun getTrainingSessionHeartRateDataFlow(from: DateTime, to: DateTime): Flow<TrainingSessionHeartRateData?> =
        dao.getTrainingSessionsInProgressFlow(user.userId, from, to)
            .distinctUntilChanged()
            .map { entities -> entities.firstOrNull()?.let { getTrainingSessionHeartRateDataFromEntity(it) } }

    /**
     * usesChangeLogs is true only for sessions whose own dateTime is strictly before the given
     * time.
     */
    override suspend fun getTrainingSessionReferences(time: DateTime): List<TrainingSessionDatabaseReference> {
        Logger.verbose("TrainingSessionRoomAccessor", "Get training sessions since $time")

        return dao.getTrainingSessionsSince(user.userId, time).map { trainingSession ->
            TrainingSessionDatabaseReference(
                id = trainingSession.ecosystemId,
                modified = trainingSession.lastModified,
                date = trainingSession.dateTime.toString(),
                syncToTrainingComputer = trainingSession.syncToTrainingComputer,
                markedForDelete = trainingSession.isDeleted,
                usesChangeLogs = DateTime(trainingSession.dateTime).isBefore(time),
            ).apply {
                Logger.verbose("TrainingSessionRoomAccessor",
                    "Local reference: date: $date " +
                            "id: $id " +
                            "modified: $modified " +
                            "${SportId.getSportIdName(trainingSession.sportId)} " +
                            "deleted: ${trainingSession.isDeleted} " +
                            "usesChangeLogs: ${DateTime(trainingSession.dateTime).isBefore(time)}")
            }
        }
    }

    /**
     * A session counts as stale when it has no proto or its reference timestamp is strictly later
     * than lastModified. Equal timestamps are not stale because isAfter is strict. Ids of zero or
     * below are skipped.
     */
    override suspend fun getTrainingSessionReferencesWithoutUpToDateData(
        start: DateTime,
        end: DateTime
    ): List<TrainingSessionDatabaseReference> {
        // Whether the entity doesn't have the TrainingSessionProto or whether the cached reference
        // and the reference for the entity don't match.
        return dao.getValidTrainingSessions(user.userId, start, end)
            .filter { it.ecosystemId > 0 && // only use proper ecosystem ids
                    (it.trainingSessionProto == null ||
                            DateTime.parse(it.referenceLastModified)
                                .isAfter(DateTime.parse(it.lastModified)))
            }.map {
                // The reference timestamp is used as modified here, not lastModified.
                TrainingSessionDatabaseReference(it.ecosystemId,
                    it.referenceLastModified,
                    it.dateTime.toString())
            }
    }

    override suspend fun getTrainingSessionSnapshot(time: DateTime): TrainingSessionSnapshot? =
        dao.getTrainingSessionByDateTime(user.userId, time)
            ?.let { toTrainingSessionSnapshot(it) }

    /**
     * mapNotNull drops missing sessions instead of emitting null, unlike
     * getTrainingSessionFullData on the same query.
     */
    override fun getTrainingSessionSnapshotFlow(startDateTime: DateTime): Flow<TrainingSessionSnapshot?> =
        dao.getTrainingSessionFlowByDateTime(user.userId, startDateTime)
            .mapNotNull { entity -> entity?.let { toTrainingSessionSnapshot(it) } }
            .distinctUntilChanged()

    override suspend fun getTrainingSessionSnapshotsBefore(count: Int, time: DateTime): List<TrainingSessionSnapshot> =
        dao.getValidTrainingSessionsBefore(user.userId, count, time)
            .map { toTrainingSessionSnapshot(it) }

    override suspend fun getTrainingSessionsInProgress(start: DateTime, end: DateTime): List<TrainingSessionSnapshot> =
        dao.getTrainingSessionsInProgress(user.userId, start, end)
            .map { toTrainingSessionSnapshot(it) }

    /**
     * Entities for which no legacy session can be created are dropped from the result.
     */
    override suspend fun getValidLegacyTrainingSessions(start: DateTime, end: DateTime): List<TrainingSessionInterface> =
        dao.getValidTrainingSessions(user.userId, start, end)
            .mapNotNull { createLegacyTrainingSession(it) }

}
