/*
 * Turns the suspending calls of a TrainingSessionRepository into blocking calls for callers that
 * cannot suspend. Most methods wrap one repository call in runBlocking, which holds the calling
 * thread until that call finishes. Several methods catch every exception, log it and return null,
 * an empty list or empty heart-rate data instead. Two readers also fill in a missing target proto
 * from a TrainingSessionTargetRepository and store it with the session. Snapshot updates are the
 * one non-blocking path: a flow collected in a lifecycle's coroutine scope.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.models.calendarmerge_models.CalendarMergeData
import fi.velvotro.polarflow.models.trainingsession.SportChangeData
import fi.velvotro.polarflow.models.trainingsession.TrainingSessionHeartRateData
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * Its only state is the wrapped repository, so calls do not depend on each other and may come in
 * any order.
 */
class TrainingSessionRepositoryCoroutineJavaAdapter(
    private val repository: TrainingSessionRepository
) {

    fun getTrainingSessionSnapshot(startTimeMillis: Long): TrainingSessionSnapshot? = runBlocking {
        repository.getTrainingSessionSnapshot(startTimeMillis)
    }

    /**
     * The default cutoff is one day ahead, so sessions that start later today are still included;
     * at 10:00 the cutoff is 10:00 tomorrow.
     */
    fun getTrainingSessionSnapshots(limit: Int): List<TrainingSessionSnapshot> = getTrainingSessionSnapshots(limit, DateTime.now().plusDays(1))

    /**
     * DateTime.parse throws on a malformed string, and nothing here catches it, so the exception
     * reaches the caller.
     */
    fun getTrainingSessionSnapshot(iso8601StartDateTime: String): TrainingSessionSnapshot? = runBlocking {
        repository.getTrainingSessionSnapshot(DateTime.parse(iso8601StartDateTime).millis)
    }

    fun getTrainingSessionSnapshots(limit: Int, beforeDateTime: DateTime = DateTime.now().plusDays(1)): List<TrainingSessionSnapshot> = runBlocking {
        repository.getValidTrainingSessionSnapshotsBefore(limit, beforeDateTime)
    }

    fun changeSport(sportChangeData: SportChangeData): Boolean = runBlocking { repository.changeSport(sportChangeData) }

    fun cleanTrainingSessionProtoData(beforeDateTime: DateTime) {
        runBlocking {
            repository.cleanTrainingSessionProtoData(beforeDateTime)
        }
    }

    fun deleteCyclingTest(startDateTime: DateTime) {
        runBlocking {
            repository.deleteCyclingTest(startDateTime)
        }
    }

    fun deleteRunningTest(startDateTime: DateTime) {
        runBlocking {
            repository.deleteRunningTest(startDateTime)
        }
    }

    fun deleteTrainingSession(startDateTime: DateTime) {
        runBlocking {
            repository.deleteTrainingSession(startDateTime)
        }
    }

    fun deleteWalkingTest(startDateTime: DateTime) {
        runBlocking {
            repository.deleteWalkingTest(startDateTime)
        }
    }

    fun getDataToGoogleCalendarSync(from: DateTime, to: DateTime): List<CalendarMergeData> = runBlocking { repository.getDataToGoogleCalendarSync(from, to) }

    /**
     * Asks for at most one valid snapshot before the same time tomorrow, then loads the full
     * legacy session at that snapshot's start time. Any exception, whether from the lookup or the
     * load, is logged and gives null.
     */
    fun getLatestTrainingSession(): TrainingSessionInterface? = runBlocking {
        try {
            val oneTrainingSessionSnapShotResult = repository.getValidTrainingSessionSnapshotsBefore(1, DateTime.now().plusDays(1))
            return@runBlocking if (oneTrainingSessionSnapShotResult.isEmpty()) {
                null
            } else {
                val trainingSessionSnapShot = oneTrainingSessionSnapShotResult.first()
                repository.getLegacyTrainingSession(trainingSessionSnapShot.dateTime)
            }
        } catch (e: Exception) {
            Logger.e("TrainingSessionRepositoryCoroutineJavaAdapter", "Error when getting latest training session", e)
            return@runBlocking null
        }
    }

    /**
     * A failure yields heart-rate data built from an empty list, so callers always get a non-null
     * object.
     */
    fun getTrainingSessionHeartRateData(startDateTime: DateTime): TrainingSessionHeartRateData = runBlocking {
        try {
            repository.getTrainingSessionHeartRateData(startDateTime)
        } catch (e: Exception) {
            Logger.e("TrainingSessionRepositoryCoroutineJavaAdapter", "Error when getting training session heart rate data for $startDateTime", e)
            TrainingSessionHeartRateData(emptyList())
        }
    }

    fun getTrainingSessionInterface(iso8601StartDateTime: String, targetRepository: TrainingSessionTargetRepository): TrainingSessionInterface? = runBlocking {
        try {
            val trainingSession = repository.getLegacyTrainingSession(DateTime.parse(iso8601StartDateTime), true)
            // Fill in a missing target proto from the target repository and persist it with the session
            if (trainingSession != null && trainingSession.shouldContainTargetProto() && trainingSession.trainingSessionTarget == null) {
                val targetProtoBytes = targetRepository.getTrainingSessionTargetProtoBytes(trainingSession.trainingSessionTargetId)
                if (targetProtoBytes != null) {
                    // The in-memory session is updated before the save. If the save then throws,
                    // the catch below returns null, and the updated session is discarded.
                    trainingSession.updateTrainingSessionTargetProto(targetProtoBytes)
                    // Stored under the same parsed start time the session was loaded with, so the
                    // next load already has the target and skips this lookup.
                    repository.saveTrainingSessionTargetBytesToExistingTrainingSession(DateTime.parse(iso8601StartDateTime), targetProtoBytes)
                }
            }
            trainingSession
        } catch (e: Exception) {
            Logger.e("TrainingSessionRepositoryCoroutineJavaAdapter", "Error when getting legacy training session for $iso8601StartDateTime", e)
            null
        }
    }

    /**
     * Returns at once rather than blocking. Collection stops when the lifecycle's scope is
     * cancelled, null emissions never reach the callback, and the callback runs on that scope's
     * dispatcher.
     */
    fun getTrainingSessionSnapshotUpdates(lifecycle: Lifecycle, startDateTime: DateTime, onSnapshotUpdate: (TrainingSessionSnapshot) -> Unit) {
        repository.getTrainingSessionSnapshotFlow(startDateTime)
            .onEach { it?.let(onSnapshotUpdate) }
            .launchIn(lifecycle.coroutineScope)
    }

    /**
     * An exception from the repository is logged and becomes an empty list.
     */
    fun getTrainingSessionsInProgress(fromMillis: Long, toMillis: Long): List<TrainingSessionSnapshot> = runBlocking {
        try {
            repository.getTrainingSessionsInProgress(fromMillis, toMillis)
        } catch (e: Exception) {
            Logger.e("TrainingSessionRepositoryCoroutineJavaAdapter", "Error when getting training sessions in progress for millis $fromMillis - $toMillis", e)
            emptyList()
        }
    }

    fun getTrainingSessionsWithoutDeleted(from: LocalDate, to: LocalDate, targetRepository: TrainingSessionTargetRepository): List<TrainingSessionInterface> = runBlocking {
        try {
            // Both bounds are in UTC and the range includes both end days. For from = to = day D,
            // the range runs from D 00:00:00.000 to D 23:59:59.999.
            val fromDateTime = from.toDateTimeAtStartOfDay(DateTimeZone.UTC)
            val toDateTime = to.plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC).minusMillis(1)

            // The repository's order is reversed. A failure in any one session, including its
            // target fill-in, makes the whole call return an empty list.
            repository.getValidLegacyTrainingSessions(fromDateTime, toDateTime).reversed().map { trainingSession ->
                // Fill in a missing target proto from the target repository and persist it with the session
                if (trainingSession.shouldContainTargetProto() && trainingSession.trainingSessionTarget == null) {
                    val targetProtoBytes = targetRepository.getTrainingSessionTargetProtoBytes(trainingSession.trainingSessionTargetId)
                    if (targetProtoBytes != null) {
                        trainingSession.updateTrainingSessionTargetProto(targetProtoBytes)
                        // The session's own dateTimeString is the key for the save, because this
                        // path has no separate start-time argument.
                        repository.saveTrainingSessionTargetBytesToExistingTrainingSession(DateTime.parse(trainingSession.dateTimeString), targetProtoBytes)
                    }
                }
                trainingSession
            }
        } catch (e: Exception) {
            Logger.e("TrainingSessionRepositoryCoroutineJavaAdapter", "Error when getting Training sessions without deleted at $from - $to", e)
            emptyList()
        }
    }

    fun getValidTrainingSessions(from: DateTime, to: DateTime): List<TrainingSessionSnapshot> = runBlocking { repository.getValidTrainingSessionSnapshots(from, to) }

    fun saveTrainingResultToDatabase(iso8601StartDateTime: String, protoContainer: TrainingSessionProtoContainer, physicalInformationProtoBytes: ByteArray?): Boolean = runBlocking {
        // A missing snapshot gives null, and null != false is true, so the save runs when there is
        // no stored session or when the stored one is deleted. An existing session that is not
        // deleted is left alone, and false is returned.
        return@runBlocking if (repository.getTrainingSessionSnapshot(DateTime.parse(iso8601StartDateTime))?.isDeleted != false) {
            repository.saveTrainingSessionToDatabase(iso8601StartDateTime, protoContainer, physicalInformationProtoBytes, false)
            true
        } else {
            false
        }
    }

    /**
     * This and the setters below return whatever the repository call returns, and each blocks the
     * thread until the write finishes; a malformed time string throws.
     */
    fun setAutoDetectedAcknowledged(iso8601StartDateTime: String) = runBlocking { repository.setAutoDetectedAcknowledged(DateTime.parse(iso8601StartDateTime)) }

    fun setAutoDetectedSportChanged(iso8601StartDateTime: String) = runBlocking { repository.setAutoDetectedSportChanged(DateTime.parse(iso8601StartDateTime)) }

    fun setHrUpdateDialogShown(iso8601StartDateTime: String) = runBlocking { repository.setHrUpdateDialogShown(DateTime.parse(iso8601StartDateTime)) }

    fun setNoteAndFeelingValue(iso8601StartDateTime: String, trainingNotes: String, feeling: Float) = runBlocking { repository.setNoteAndFeelingValue(iso8601StartDateTime, trainingNotes, feeling) }

    fun setRpeValue(iso8601StartDateTime: String, rpeValue: Int) = runBlocking { repository.setRpeValue(iso8601StartDateTime, rpeValue) }

    /**
     * Whether deletion is allowed is decided entirely by the repository. This method only blocks
     * on that result and adds no checks.
     */
    fun trainingSessionCanBeDeleted(iso8601StartDateTime: String): Boolean = runBlocking { repository.trainingSessionCanBeDeleted(DateTime.parse(iso8601StartDateTime)) }

    fun updateSwimmingPoolInfo(iso8601StartDateTime: String, swimmingPoolInfo: SwimmingPoolInfo) = runBlocking { repository.updateSwimmingPoolInfo(iso8601StartDateTime, swimmingPoolInfo) }
}
