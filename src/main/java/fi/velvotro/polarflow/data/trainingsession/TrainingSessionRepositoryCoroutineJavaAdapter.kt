/*
 * Wraps a suspending TrainingSessionRepository so that callers without coroutines can use it: each
 * method runs the matching repository call inside runBlocking, which blocks the calling thread
 * until that call finishes. Some methods catch any Exception, log it at debug level and return a
 * fallback (null, an empty list or empty heart rate data), while the rest let failures propagate
 * to the caller. The two methods that load full sessions also backfill a missing training-session
 * target: they fetch its proto bytes from TrainingSessionTargetRepository, apply them to the
 * session and save them back before returning it.
 */
package fi.velvotro.polarflow.data.trainingsession

import calendarsync.CalendarSyncItem
import fi.velvotro.polarflow.activity.main.training.traininganalysis.SportChange
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.trainingsessiontarget.TrainingSessionTargetRepository
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * Log tag shared by every AppLogger.d call in the catch blocks below.
 */
private const val TAG = "TrainingSessionRepositoryCoroutineJavaAdapter"

class TrainingSessionRepositoryCoroutineJavaAdapter(private val repository: TrainingSessionRepository) {

    /**
     * JvmOverloads adds a limit-only overload for Java callers; the default cutoff of now plus one
     * day is evaluated again on each call.
     */
    @JvmOverloads
    fun getTrainingSessionSnapshots(
        limit: Int,
        beforeDateTime: DateTime = DateTime.now().plusDays(1)
    ): List<TrainingSessionSnapshot> = runBlocking {
        // There is no catch here, so a repository failure is rethrown by runBlocking to the
        // caller.
        repository.getValidTrainingSessionSnapshotsBefore(limit, beforeDateTime)
    }

    fun changeSport(sportChangeData: SportChange): Boolean = runBlocking {
        repository.changeSport(sportChangeData)
    }

    fun cleanTrainingSessionProtoData(beforeDateTime: DateTime) = runBlocking {
        repository.cleanTrainingSessionProtoData(beforeDateTime)
    }

    fun deleteCyclingTest(startDateTime: DateTime) = runBlocking {
        repository.deleteCyclingTest(startDateTime)
    }

    fun deleteRunningTest(startDateTime: DateTime) = runBlocking {
        repository.deleteRunningTest(startDateTime)
    }

    fun deleteTrainingSession(startDateTime: DateTime, targetRepository: TrainingSessionTargetRepository) = runBlocking {
        repository.deleteTrainingSession(startDateTime, targetRepository)
    }

    fun deleteWalkingTest(startDateTime: DateTime) = runBlocking {
        repository.deleteWalkingTest(startDateTime)
    }

    fun getDataToGoogleCalendarSync(from: DateTime, to: DateTime): List<CalendarSyncItem> =
        runBlocking {
            repository.getDataToGoogleCalendarSync(from, to)
        }

    fun getLatestTrainingSession(): TrainingSessionInterface? = runBlocking {
        try {
            // Uses the same one-day-ahead cutoff as the default of getTrainingSessionSnapshots.
            val beforeDateTime = DateTime.now().plusDays(1)
            // With limit 1, only the first snapshot returned is used; if there is none,
            // firstOrNull gives null and no session is loaded.
            repository.getValidTrainingSessionSnapshotsBefore(1, beforeDateTime)
                .firstOrNull()?.let { latestSnapshot ->
                    repository.getLegacyTrainingSession(latestSnapshot.dateTime)
                }
        } catch (e: Exception) {
            // Any failure, whether from the snapshot query or from the session load, is swallowed,
            // and null is returned.
            AppLogger.d(TAG, "Error when getting latest training session", e)
            null
        }
    }

    fun getTrainingSessionHeartRateData(startDateTime: DateTime): TrainingSessionHeartRateData = runBlocking {
        try {
            repository.getTrainingSessionHeartRateData(startDateTime)
        } catch (e: Exception) {
            AppLogger.d(TAG, "Error when getting training session heart rate data for " + startDateTime, e)
            // On failure this returns heart rate data wrapping an empty list rather than null, so
            // callers need no null check.
            TrainingSessionHeartRateData(emptyList())
        }
    }

    fun getTrainingSessionInterface(
        iso8601StartDateTime: String,
        targetRepository: TrainingSessionTargetRepository
    ): TrainingSessionInterface? = runBlocking {
        try {
            // A malformed ISO-8601 string makes DateTime.parse throw; the catch below turns that
            // into a null result as well.
            repository.getLegacyTrainingSession(
                DateTime.parse(iso8601StartDateTime),
                true
            )?.let { trainingSessionInterface ->
                if (trainingSessionInterface.shouldContainTargetProto() && trainingSessionInterface.trainingSessionTarget == null) {
                    // Backfills only when the session expects a target proto and lacks one; if the
                    // target repository has no bytes, the session is returned unchanged.
                    targetRepository.getTrainingSessionTargetProtoBytes(trainingSessionInterface.trainingSessionTargetId)?.let {
                        trainingSessionInterface.updateTrainingSessionTargetProto(it)
                        // Stores the fetched bytes in the saved session so that later loads
                        // already contain the target; the start string is parsed again to key the
                        // update.
                        repository.saveTrainingSessionTargetBytesToExistingTrainingSession(
                            DateTime.parse(iso8601StartDateTime),
                            it
                        )
                    }
                }
                trainingSessionInterface
            }
        } catch (e: Exception) {
            AppLogger.d(
                TAG,
                "Error when getting legacy training session for " + iso8601StartDateTime,
                e
            )
            null
        }
    }

    /**
     * Unlike the list getters, this has no fallback, so repository errors reach the caller.
     */
    fun getTrainingSessionSnapshot(startTimeMillis: Long): TrainingSessionSnapshot? = runBlocking {
        repository.getTrainingSessionSnapshot(startTimeMillis)
    }

    fun getTrainingSessionsInProgress(fromMillis: Long, toMillis: Long): List<TrainingSessionSnapshot> =
        runBlocking {
            try {
                repository.getTrainingSessionsInProgress(fromMillis, toMillis)
            } catch (e: Exception) {
                AppLogger.d(
                    TAG,
                    "Error when getting training sessions in progress for millis $fromMillis - $toMillis",
                    e
                )
                // Any failure yields an empty list, so callers cannot tell an error apart from a
                // range with no sessions in progress.
                emptyList()
            }
        }

    fun getTrainingSessionsNotSyncedToGoogleFitSince(since: DateTime): List<TrainingSessionInterface> = runBlocking {
        repository.getTrainingSessionsNotSyncedToGoogleFitSince(since)
    }

    fun getTrainingSessionsWithoutDeleted(from: LocalDate, to: LocalDate, targetRepository: TrainingSessionTargetRepository): List<TrainingSessionInterface> = runBlocking {
        try {
            // With from equal to to, the range runs from 00:00:00.000 to 23:59:59.999 UTC of that
            // single day, whatever the device time zone.
            val startOfDay = from.toDateTimeAtStartOfDay(DateTimeZone.UTC)
            // One millisecond is subtracted so the range ends at the last moment of the `to` day
            // instead of at the start of the following day.
            val endOfDay = to.plusDays(1)
                .toDateTimeAtStartOfDay(DateTimeZone.UTC)
                .minusMillis(1)

            // Null entries are dropped first; each remaining session gets the same target backfill
            // as getTrainingSessionInterface, keyed by its own dateTimeString. A failure while
            // backfilling one session discards the whole result, and an empty list is returned.
            repository.getValidLegacyTrainingSessions(startOfDay, endOfDay).filterNotNull().map { trainingSessionInterface ->
                if (trainingSessionInterface.shouldContainTargetProto() && trainingSessionInterface.trainingSessionTarget == null) {
                    targetRepository.getTrainingSessionTargetProtoBytes(trainingSessionInterface.trainingSessionTargetId)?.let {
                        trainingSessionInterface.updateTrainingSessionTargetProto(it)
                        val dateTime =
                            DateTime.parse(trainingSessionInterface.dateTimeString)
                        repository.saveTrainingSessionTargetBytesToExistingTrainingSession(dateTime, it)
                    }
                }
                trainingSessionInterface
            }
        } catch (e: Exception) {
            AppLogger.d(TAG, "Error when getting Training sessions without deleted at $from - $to", e)
            emptyList()
        }
    }

    /**
     * The return type is inferred from the repository call, and failures propagate.
     */
    fun getValidTrainingSessions(from: DateTime, to: DateTime) =
        runBlocking {
            repository.getValidTrainingSessionSnapshots(from, to)
        }

    fun removeAllGoogleFitSyncData() = runBlocking {
        repository.removeAllGoogleFitSyncData()
    }

    fun saveTrainingResultToDatabase(
        iso8601StartDateTime: String,
        protoContainer: TrainingSessionProtoContainer,
        physicalInformationProtoBytes: ByteArray?
    ): Boolean = runBlocking {
        // Save only when there is no snapshot for this start time or the existing one is marked
        // deleted, so existing sessions stay intact.
        val trainingSessionSnapshot = repository.getTrainingSessionSnapshot(DateTime.parse(iso8601StartDateTime))
        if (trainingSessionSnapshot == null || trainingSessionSnapshot.isDeleted) {
            // Passed by name so that the false argument to saveTrainingSessionToDatabase is
            // readable at the call site.
            val fromScratch = false
            repository.saveTrainingSessionToDatabase(
                iso8601StartDateTime,
                protoContainer,
                physicalInformationProtoBytes,
                fromScratch
            )
            // True only says the save call returned; because there is no catch, a failing save
            // throws instead of returning false.
            true
        } else {
            false
        }
    }

    fun setHrUpdateDialogShown(iso8601StartDateTime: String) = runBlocking {
        repository.setHrUpdateDialogShown(DateTime.parse(iso8601StartDateTime))
    }

    fun setNoteAndFeelingValue(
        iso8601StartDateTime: String,
        trainingNotes: String,
        feeling: Float
    ) = runBlocking {
        repository.setNoteAndFeelingValue(iso8601StartDateTime, trainingNotes, feeling)
    }

    fun setRpeValue(iso8601StartDateTime: String, rpeValue: Int) = runBlocking {
        repository.setRpeValue(iso8601StartDateTime, rpeValue)
    }

    fun setTrainingSessionSyncedToGoogleFit(startDateTime: DateTime) = runBlocking {
        repository.setTrainingSessionSyncedToGoogleFit(startDateTime)
    }

    /**
     * An unparsable start string throws from DateTime.parse instead of returning false.
     */
    fun trainingSessionCanBeDeleted(iso8601StartDateTime: String): Boolean = runBlocking {
        repository.trainingSessionCanBeDeleted(DateTime.parse(iso8601StartDateTime))
    }

    fun updateSwimmingPoolInfo(iso8601StartDateTime: String, swimmingPoolInfo: SwimmingPoolInfo) =
        runBlocking {
            repository.updateSwimmingPoolInfo(iso8601StartDateTime, swimmingPoolInfo)
        }

    /**
     * Converts the ISO string to epoch milliseconds and uses the Long-keyed repository lookup, not
     * the DateTime overload that saveTrainingResultToDatabase uses.
     */
    fun getTrainingSessionSnapshot(iso8601StartDateTime: String): TrainingSessionSnapshot? = runBlocking {
        repository.getTrainingSessionSnapshot(DateTime.parse(iso8601StartDateTime).millis)
    }
}
