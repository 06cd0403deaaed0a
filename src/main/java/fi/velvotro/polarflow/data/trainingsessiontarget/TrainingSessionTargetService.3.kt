/*
 * Keeps training session targets in step between a local DAO and a remote API. Edits are saved
 * locally first and then pushed remotely. New start times are found by checking candidate minutes
 * against both local and remote references for a two-day window. Remote deletions are read from
 * change logs starting at the last sync time kept in ChangeLogSyncTimeStore, which this fetch may
 * advance.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.trainingsessiontarget.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.TrainingSessionTargetDao
import fi.velvotro.polarflow.user.ChangeLogSyncTimeStore
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

class TrainingSessionTargetService(
    private val api: TrainingSessionTargetApi,
    private val dao: TrainingSessionTargetDao,
    private val currentUserProvider: UserInfo,
    private val userChangeLogProvider: ChangeLogSyncTimeStore)
    : BaseService() {

    /**
     * Uses the given range when both ends are set, otherwise four weeks back and forth
     * from today, widened to whole weeks by the user's preferred week start day.
     */
    private suspend fun decideSyncDatesRange(startDate: LocalDate?, endDate: LocalDate?): Pair<LocalDate, LocalDate> {
        // Both ends must be set to be used; if only one is given, it is ignored and the default
        // window applies.
        if (startDate != null && endDate != null) {
            return Pair(startDate, endDate)
        }
        // The default spans eight weeks around today, which the next lines stretch outward to
        // whole-week boundaries.
        val defaultStartDate = LocalDate.now().minusWeeks(4)
        val defaultEndDate = LocalDate.now().plusWeeks(4)
        val weekStartDay = dao.getUserPreferredWeekStartDay()
        return Pair(TimeUtils.firstDayOfWeek(defaultStartDate, weekStartDay), TimeUtils.lastDayOfWeek(defaultEndDate, weekStartDay))
    }

    suspend fun deleteTarget(trainingTargetId: Long) {
        // Runs the delete on the IO dispatcher so the caller's thread does not do the blocking
        // work.
        withContext(Dispatchers.IO) {
            deleteTargetLocked(trainingTargetId)
        }
    }

    suspend fun editTarget(trainingTargetId: Long, newStartTime: DateTime, protoMessageData: ByteArray): Boolean {
        // Saving locally comes first; if it fails, nothing is sent remotely and false is returned.
        val localSaveSuccess = dao.saveEditedProtoData(trainingTargetId, protoMessageData, newStartTime)
        if (!localSaveSuccess) { return false }

        // Only positive ids are pushed remotely; other ids stay local-only but still return true.
        if (trainingTargetId > 0) {
            // If no reference exists for the id, the remote update is skipped silently.
            dao.getTargetReference(trainingTargetId)?.let {
                updateTargetFromLocalToRemote(it)
            }
        }
        return true
    }

    /*
     * @return A slot with start time that is available both locally
     * and remotely.
     */
    private suspend fun findAvailableStartTimeSlot(desiredStartTime: DateTime): DateTime {
        val startDate = desiredStartTime.toLocalDate()
        // The search window covers the desired date and the following day.
        val endDate = startDate.plusDays(1)

        Logger.debug("TrainingSessionTargetService", "Find available start time between " + startDate + " - " + endDate + " for target with " + desiredStartTime)

        val remoteTargets = getRemoteReferences(startDate, endDate)
        val localTargets = getNonDeletedLocalReferences(startDate, endDate)

        var possibleSlot: DateTime = desiredStartTime
        // Steps one minute at a time. For example, if 10:00 is taken locally and 10:01 is free in
        // both sets, 10:01 is returned.
        do {
            // The offset is taken for each candidate instant, so the formatted string reflects
            // local wall-clock time even across an offset change.
            val tzOffset = DateTimeZone.getDefault().toTimeZone().getOffset(DateTime(possibleSlot).millis)
            val timeWithoutOffset = TimeUtils.millisToIsoString(possibleSlot.millis + tzOffset)

            if (!localTargets.containsReference(timeWithoutOffset) && !remoteTargets.containsReference(timeWithoutOffset)) {
                Logger.debug("TrainingSessionTargetService", "Found available start slot " + possibleSlot)
                return possibleSlot
            } else {
                possibleSlot = possibleSlot.plusMinutes(1) // Check next slot
            }
        } while (!possibleSlot.toLocalDate().isAfter(endDate))

        throw IllegalStateException("Could't find available slot from range " + startDate + " - " + endDate)
    }

    /**
     * Get deleted references from REMOTE since last sync.
     */
    private suspend fun getDeletedTargetsFromRemote(saveNewSyncTimePoint: Boolean): RemoteTargetReferences {

        val startTime = userChangeLogProvider.getLastSyncTime().toString()

        try {
            val changeLogs = api.getChangeLogs(currentUserProvider.getUserId(), startTime)
            // The sync time advances only after change logs were fetched, and it is set to today's
            // date rather than to an exact instant.
            if (saveNewSyncTimePoint) {
                userChangeLogProvider.setLastSyncTime(LocalDate())
            }
            val refs = RemoteTargetReferences()
            changeLogs.changeLogs.forEach {
                if (it.isDeleted) {
                    refs.add(RemoteTargetReference(
                            it.id,
                            it.oldStartTime ?: TimeUtils.nowIso8601(),
                            it.changeTime,
                            "",
                            true
                    ))
                }
            }
            Logger.debug("TrainingSessionTargetService", "Fetched deleted references from REMOTE since $startTime. Deleted refs size: ${refs.allReferences.size}.")
            return refs

        } catch (exception: Exception) {
            Logger.error("TrainingSessionTargetService", "Fetching change logs from REMOTE failed.", exception)
            return RemoteTargetReferences()
        }
    }

    /**
     * Get non deleted LOCAL reference in given date range.
     */
    private suspend fun getNonDeletedLocalReferences(startDate: LocalDate, endDate: LocalDate): LocalTargetReferences {
        val localReferences = dao.getReferences(startDate, endDate)
        val newRefs = LocalTargetReferences()
        // Copies only non-deleted references, so deleted local targets never block a start-time
        // slot.
        localReferences.getNonDeletedReferences().forEach {
            newRefs.add(it)
        }
        return newRefs
    }
}
