/*
 * Looks up stored training session snapshots and changes the link-share flag of a single session.
 * Single lookups find a session by a date-time string parsed with Joda DateTime; list lookups use
 * a millisecond range. Only the time-frame query switches to the IO dispatcher; the other calls
 * run in the caller's context.
 */
package fi.velvotro.polarflow.data.linkshare

import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

class TrainingSessionReferenceSource(private val trainingSessionRepository: TrainingSessionRepository) {
    suspend fun getTrainingSessionEcosystemId(dateTime: String): Long {
        val trainingSessionSnapshot = trainingSessionRepository.getTrainingSessionSnapshot(DateTime.parse(dateTime))
        // Falls back to -1 when no snapshot is found or it yields no ecosystem id.
        return trainingSessionSnapshot?.ecosystemId ?: -1
    }

    suspend fun getTrainingSessionReferences(): List<TrainingSessionSnapshot> {
        // Upper bound is one day ahead of now
        return trainingSessionRepository.getValidTrainingSessionSnapshots(0, DateTime.now().plusDays(1).millis)
    }

    suspend fun getTrainingSessionReferencesByTimeFrame(fromInclusive: LocalDateTime, toInclusive: LocalDateTime)
        : List<TrainingSessionSnapshot> {
        return withContext(Dispatchers.IO) {
            // Local times are read as UTC wall-clock values, so 10:00 becomes the millis of 10:00Z
            // whatever the device zone.
            val fromInclusiveUtc = fromInclusive.toDateTime(DateTimeZone.UTC).millis
            val toInclusiveUtc = toInclusive.toDateTime(DateTimeZone.UTC).millis
            trainingSessionRepository
                    .getValidTrainingSessionSnapshots(
                            startMillis = fromInclusiveUtc,
                            endMillis = toInclusiveUtc)
        }
    }

    suspend fun setLinkSharedToTrainingSessionReference(dateTime: String, isShared: Boolean): Boolean {
        val trainingSessionSnapshot = trainingSessionRepository.getTrainingSessionSnapshot(DateTime.parse(dateTime))
        // Skips the write and returns false when no snapshot matches or its flag already equals
        // isShared.
        if (trainingSessionSnapshot == null || trainingSessionSnapshot.isShared == isShared) return false
        return trainingSessionRepository
                .setLinkShareState((DateTime.parse(dateTime)), isShared)
    }
}
