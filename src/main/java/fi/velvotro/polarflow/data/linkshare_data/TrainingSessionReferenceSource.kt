/*
 * Reads and updates training session snapshots for link sharing, with sessions keyed by date-time
 * strings that DateTime.parse accepts.
 */
package fi.velvotro.polarflow.data.linkshare_data

import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

class TrainingSessionReferenceSource(private val trainingSessionRepository: TrainingSessionRepository) {

    suspend fun setLinkSharedToTrainingSessionReference(
        dateTimeString: String,
        shared: Boolean
    ): Boolean {
        // DateTime.parse throws on a malformed string, so a bad key fails here before any update.
        val trainingSessionSnapshotObject =
            trainingSessionRepository.getTrainingSessionSnapshot(DateTime.parse(dateTimeString))
        // Nothing to update when the session is missing or already in the requested state
        if (trainingSessionSnapshotObject == null || trainingSessionSnapshotObject.isShared == shared) {
            // A false result means nothing was written, either because no session matched or
            // because it already had the requested state.
            return false
        }
        return trainingSessionRepository.setLinkShareState(
            DateTime.parse(dateTimeString),
            shared
        )
    }

    /**
     * The range starts at epoch zero and ends a day past now, so it covers every stored session
     * plus any dated up to one day ahead.
     */
    suspend fun getTrainingSessionReferences(): List<TrainingSessionSnapshot?> =
        trainingSessionRepository.getValidTrainingSessionSnapshots(
            0L,
            DateTime.now().plusDays(1).millis
        )

    suspend fun getTrainingSessionReferencesByTimeFrame(
        fromLocalDateTime: LocalDateTime,
        toLocalDateTime: LocalDateTime
    ): List<TrainingSessionSnapshot?> = withContext(Dispatchers.IO) {
        // Local times are read as UTC; for example, 2020-01-01T00:00 becomes 1577836800000 ms.
        // Only this query is moved to the IO dispatcher.
        trainingSessionRepository.getValidTrainingSessionSnapshots(
            fromLocalDateTime.toDateTime(DateTimeZone.UTC).millis,
            toLocalDateTime.toDateTime(DateTimeZone.UTC).millis
        )
    }

    suspend fun getTrainingSessionEcosystemId(dateTimeString: String): Long {
        val trainingSessionSnapshotObject =
            trainingSessionRepository.getTrainingSessionSnapshot(DateTime.parse(dateTimeString))
        // Returns -1L when no snapshot matches the parsed time.
        return trainingSessionSnapshotObject?.ecosystemId ?: -1L
    }
}
