/*
 * Stores and rebuilds raw training data for one session id through a Room DAO, as timestamped
 * snapshots tied to a session row. saveData creates the session row on the first save and then
 * appends snapshots until setSessionFinished flags the session as finished. getData merges every
 * snapshot back into one TrainingRawData in save-time order, and deleteData removes the session
 * through the DAO.
 */
package fi.velvotro.polarflow.service.trainingrecording

import fi.velvotro.polarflow.data.trainingrecording.room.TrainingRecordingSessionEntity
import fi.velvotro.polarflow.data.trainingrecording.room.TrainingRecordingSessionRawDataSnapshot
import fi.velvotro.polarflow.data.trainingrecording.room.TrainingSessionRawDataRoomDao
import fi.velvotro.polarflow.util.AppLogger
import org.joda.time.LocalDateTime

internal class TrainingSessionRawDataStorageAccessor(
    private val dao: TrainingSessionRawDataRoomDao,
    private val sessionId: Long
) : RawDataStorage {

    /**
     * Does nothing, and logs nothing, if no session row exists yet for sessionId.
     */
    override suspend fun setSessionFinished() {
        dao.getTrainingRecordingSession(sessionId)?.let { session ->
            session.isSessionFinished = true
            dao.update(session)
            AppLogger.d(TAG, "Training session marked as finished")
        }
    }

    class SaveTimeComparator : Comparator<TrainingRecordingSessionRawDataSnapshot> {
        override fun compare(
            o1: TrainingRecordingSessionRawDataSnapshot?,
            o2: TrainingRecordingSessionRawDataSnapshot?
        ): Int {
            // compareValues puts null first, so a null snapshot or saveTime sorts before any real
            // time.
            return compareValues(o1?.saveTime, o2?.saveTime)
        }
    }

    override suspend fun saveData(rawData: TrainingRawData) {
        dao.getTrainingRecordingSession(sessionId)?.let { session ->
            if (!session.isSessionFinished) {
                // The snapshot reuses the session's stored recordingStartTime, not
                // rawData.startTime.
                dao.insert(TrainingRecordingSessionRawDataSnapshot(LocalDateTime.now(), session.recordingStartTime, rawData))
            } else {
                AppLogger.w(TAG, "Trying to save data to already finished training session!")
                // Returning here skips the "saved" log below.
                return
            }
        } ?: run {
            // First save: the unfinished session row and its first snapshot are inserted together,
            // both with a start time taken from rawData.startTime.
            dao.insert(TrainingRecordingSessionEntity(sessionId, LocalDateTime(rawData.startTime), false),
                    TrainingRecordingSessionRawDataSnapshot(LocalDateTime.now(), LocalDateTime(rawData.startTime), rawData))
        }
        AppLogger.d(TAG, "Training session raw data saved")
    }

    override suspend fun getData(): TrainingRawData {
        val trainingRawData = TrainingRawData()
        // With no session row, an empty TrainingRawData comes back. Streams found in several
        // snapshots are joined with + in save order.
        dao.getTrainingSessionWithRawData(sessionId)?.let { trainingRecordingSession ->
            if (trainingRecordingSession.rawDataSnapshots.isNotEmpty()) {
                // Metadata comes from the first snapshot in DAO order, before the sort.
                trainingRawData.metadata = trainingRecordingSession.rawDataSnapshots.first().rawData.metadata
            }
            // Append each snapshot's stream samples in save order
            trainingRecordingSession.rawDataSnapshots.sortedWith(SaveTimeComparator()).forEach { session ->
                session.rawData.streams.keys.forEach { key ->
                    trainingRawData.streams[key] = trainingRawData.streams[key]?.let { it + session.rawData.streams[key]!! } ?: session.rawData.streams[key]!!
                }
            }
        }
        return trainingRawData
    }

    override suspend fun deleteData() {
        dao.deleteTrainingRecordingSession(sessionId)
        AppLogger.d(TAG, "Training session raw data deleted")
    }

    override suspend fun getLastSavedData(): TrainingRawData {
        // The DAO call takes no sessionId. When nothing is saved, an empty TrainingRawData is
        // returned.
        return dao.getLastSavedRawData()?.raw_data ?: TrainingRawData()
    }

    companion object {
        private const val TAG = "TrainingSessionRawDataStorageAccessor"
    }
}
