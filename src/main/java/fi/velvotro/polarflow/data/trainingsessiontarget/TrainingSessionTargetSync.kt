/*
 * Synchronises training session targets between three stores: a local database through dao, a
 * remote service through api, and a connected device through dev. The sync tasks pick a date range
 * and call syncTargets, which gathers reference lists from each store and passes them to
 * syncSources. syncSources first propagates deletions, then reconciles local against remote by
 * comparing last-modified times, then local against device. The reference collections are mutated
 * as they move through these steps, so later steps only see what earlier ones leave behind.
 * userChangeLogProvider holds the date from which remote change logs are requested, and it is
 * moved forward during remote syncs. A separate move path changes one target's start time locally
 * and then pushes it to the remote.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import widget.WidgetSync
import app.sync.ApiResponseChecker
import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetLegacyDao
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetProtoUtils
import fi.velvotro.polarflow.data.trainingsessiontarget_data.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget_data.dev.TrainingSessionTargetDev
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesDao
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult
import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReference
import fi.velvotro.polarflow.models.trainingsessiontarget.DeviceTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReference
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.RemoteTargetReference
import fi.velvotro.polarflow.models.trainingsessiontarget.RemoteTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetChangeLog
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetChangeLogs
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetProtoData
import fi.velvotro.polarflow.util.DateUtils2
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import providers.LocalDateHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.ISODateTimeFormat
import retrofit2.HttpException
import timeutil.DateTimeUtils
import app.calendarsync.TrainingSessionTargetCalendarMergeSyncTask
import fi.velvotro.polarflow.models.widgetmodels.WidgetType
import fi.velvotro.polarflow.sync.LegacySyncTask
import kotlinx.coroutines.runBlocking

/**
 * Holds no sync state of its own; the only shared state it changes is the date stored in
 * userChangeLogProvider, besides the three stores themselves.
 */
class TrainingSessionTargetSync(
    private val api: TrainingSessionTargetApi,
    private val dao: TrainingSessionTargetLegacyDao,
    private val dev: TrainingSessionTargetDev,
    private val userPreferencesDao: UserPreferencesDao,
    private val currentUserProvider: CurrentUserProvider,
    private val userChangeLogProvider: LocalDateHolder,
    private val widgetSync: WidgetSync,
) {
    /**
     * Reported as the synced feature set in every Success result built by this class.
     */
    private val syncFeatures = setOf(PolarFeatureType.TRAINING_SESSION_TARGETS)

    /**
     * Delegates to the three-argument overload with the arguments reordered as (from, to, uuid); a
     * null date makes decideSyncDatesRange fall back to the default window.
     */
    @JvmOverloads
    fun createSyncTask(
        uuid: DeviceUuid?,
        syncPeriodStart: LocalDate? = null,
        syncPeriodEnd: LocalDate? = null
    ): SyncTask = createSyncTask(syncPeriodStart, syncPeriodEnd, uuid)

    /**
     * Both dates are null here, so the task uses the default four-week window around today.
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask = createSyncTask(deviceUuid)

    /**
     * With a null device UUID the task can never write to a device, so only the remote side can
     * run.
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask = createSyncTask(
        null,
        fromDate,
        toDate
    )


    /**
     * Runs on the IO dispatcher. Any exception thrown while gathering references or inside
     * syncSources is logged and turned into Failed, so a partial sync reports failure only when
     * the exception escapes to this level.
     */
    suspend fun syncTargets(
        deviceUuid: DeviceUuid?,
        syncWithRemote: Boolean,
        syncWithDevice: Boolean,
        syncPeriodStart: LocalDate?,
        syncPeriodEnd: LocalDate?
    ): SyncTaskResult = withContext(Dispatchers.IO) {
        // Uses the given dates only if both are non-null; otherwise the default week-aligned
        // window applies.
        val (startDate, endDate) = decideSyncDatesRange(syncPeriodStart, syncPeriodEnd)

        // Device sync needs a device that accepts target writes
        val deviceSync = syncWithDevice && deviceUuid != null && isTargetWriteSupportedByDevice(deviceUuid)

        // The arguments are evaluated before syncSources runs: remote references first, then
        // local, then device. A failing remote fetch rethrows from getRemoteReferences, so the
        // sync stops before any store is changed.
        try {
            syncSources(
                deviceUuid,
                startDate,
                endDate,
                deviceSync,
                syncWithRemote,
                if (syncWithRemote) getRemoteReferences(startDate, endDate) else RemoteTargetReferences(),
                dao.getReferences(startDate, endDate),
                if (deviceSync) dev.getReferences(startDate, endDate) else DeviceTargetReferences()
            )
        } catch (e: Exception) {
            Logger.warn(TAG, "Training session target sync failed", e)
            SyncTaskResult.Failed
        }
    }

    /**
     * Returns Skipped without changes when the target has no local reference or no stored proto
     * bytes. Otherwise it rewrites the start time in the proto, stores it locally, and pushes it
     * to the remote only when an identifier proto exists.
     */
    suspend fun moveTarget(ecosystemId: Long, newStartTime: String): SyncTaskResult {
        dao.getTargetReference(ecosystemId) ?: return SyncTaskResult.Skipped
        val localTargetData = dao.getTargetProtoBytes(ecosystemId) ?: return SyncTaskResult.Skipped

        val builder = PbTrainingSessionTarget.newBuilder(localTargetData.tstProto)

        // The offset is taken at the parsed instant, so daylight saving is respected. For example,
        // with a default zone at UTC+2 the offset is 7,200,000 ms, and the stored start ends up
        // two hours earlier than the parsed instant.
        val newStartDateTime = DateTime(newStartTime).let {
            // Shift the start time back by the default time zone offset
            val offset = DateTimeZone.getDefault().toTimeZone().getOffset(it.millis)
            it.minusMillis(offset)
        }

        // Writes the shifted start time into the copied builder; the original stored proto is left
        // unchanged.
        TrainingSessionTargetProtoUtils.setTargetStartTime(newStartDateTime, builder)

        val now = DateTimeUtils.nowSystemDateTime()

        // Stamps the identifier's lastModified with now, so the moved copy carries a modification
        // time that is newer than its previous one.
        val newIdProtoBytes = localTargetData.idProto?.let { oldIdProto ->
            Identifier.PbIdentifier.newBuilder(oldIdProto)
                .setLastModified(now)
                .build()
                .toByteArray()
        }.also {
            if (it == null) {
                Logger.debug(TAG, "Target (id:$ecosystemId) without identifier proto moved")
            }
        }

        Logger.debug(
            TAG,
            "Target (id:$ecosystemId) moved" +
                " from ${DateTimeUtils.toIsoStringWithZone(localTargetData.tstProto.startTime)}" +
                " to $newStartTime"
        )

        // update that for the db
        dao.update(
            ecosystemId,
            newStartTime,
            DateTimeUtils.systemDateTimeToIsoStringNoMillis(now),
            true,
            false,
            builder.build().toByteArray(),
            newIdProtoBytes
        )

        // Without an identifier proto nothing is sent to the remote, and only the local row is
        // changed.
        return if (newIdProtoBytes == null) {
            SyncTaskResult.Skipped
        } else {
            // Re-reads the reference so that the push uses the date and modification time just
            // stored.
            val newLocalRef = dao.getTargetReference(ecosystemId) ?: return SyncTaskResult.Skipped
            updateTargetFromLocalToRemote(newLocalRef)
            // Combines Skipped with a Success flagged for remote only; what `and` yields is
            // defined by SyncTaskResult.
            SyncTaskResult.Skipped.and(SyncTaskResult.Success(true, false, syncFeatures))
        }
    }

    private suspend fun isTargetWriteSupportedByDevice(deviceUuid: DeviceUuid): Boolean =
        dao.isTargetWriteSupportedByDevice(deviceUuid)

    /**
     * Reads from the database again instead of reusing the caller's list, so the result reflects
     * deletions and remote updates made earlier in the run. It also returns a fresh collection, so
     * removals made by syncWithDevice do not touch any other list.
     */
    private suspend fun getNonDeletedLocalReferences(
        syncPeriodStart: LocalDate,
        syncPeriodEnd: LocalDate
    ): LocalTargetReferences {
        return dao.getReferences(syncPeriodStart, syncPeriodEnd)
            .let { LocalTargetReferences().apply { it.getNonDeletedReferences().forEach { ref -> add(ref) } } }
    }

    /**
     * Runs the steps in a fixed order: fetch the change log, then deletions, then remote, then
     * device. A failure inside the remote step is only logged, so the device step still runs and
     * the result is still Success.
     */
    internal suspend fun syncSources(
        deviceUuid: DeviceUuid?,
        syncPeriodStart: LocalDate,
        syncPeriodEnd: LocalDate,
        syncWithDevice: Boolean,
        syncWithRemote: Boolean,
        remoteReferences: RemoteTargetReferences,
        localReferences: LocalTargetReferences,
        deviceReferences: DeviceTargetReferences
    ): SyncTaskResult {
        // Read before getDeletedTargetsFromRemote may overwrite the stored date, so this run asks
        // for changes since the previous value.
        val localDate = userChangeLogProvider.date.toString()
        val changeLog = when {
            syncWithRemote -> {
                try {
                    // If the fetch fails, changeLog becomes null. This turns off both
                    // remote-deletion handling and moved-target handling for the rest of the run.
                    api.getChangeLogs(currentUserProvider.getUserId(), localDate).also {
                        Logger.debug(TAG, "Fetching change logs from REMOTE was success")
                    }
                } catch (e: Exception) {
                    Logger.warn(TAG, "Fetching change logs from REMOTE failed.", e)
                    null
                }
            }
            else -> null
        }.also {
            // Deletions are handled before updates. handleTargetsDeletedInLocal removes the
            // deleted IDs from remoteReferences, which stops syncWithRemote from copying them back
            // into local.
            Logger.debug(TAG, "** Sync deleted Training session targets with REMOTE and DEVICE **")
            syncDeletedWithRemoteAndDevice(
                localReferences,
                syncWithRemote,
                remoteReferences,
                syncWithDevice,
                deviceReferences,
                it,
                localDate
            )
        }
        if (syncWithRemote) {
            Logger.debug(
                TAG,
                "** Sync Training session targets with REMOTE from $syncPeriodStart to $syncPeriodEnd **"
            )

            // Fresh read after the deletion pass, so locally deleted targets are left out.
            val localReferencesSince = getNonDeletedLocalReferences(syncPeriodStart, syncPeriodEnd)

            // Keeps only MOVED changes whose old start falls inside the sync range.
            val targetChangeLogs = getTargetsMovedAtRemote(changeLog, syncPeriodStart, syncPeriodEnd)
            try {
                syncWithRemote(remoteReferences, localReferencesSince, targetChangeLogs)
            } catch (e: Exception) {
                Logger.warn(TAG, "Sync with REMOTE failed.", e)
            }
        }
        if (syncWithDevice) {
            Logger.debug(TAG, "** Sync Training session targets with DEVICE from $syncPeriodStart to $syncPeriodEnd **")

            // Read again after the remote step, so locally created targets that just received
            // remote IDs, and rows changed from remote, are seen with their current values.
            val localReferencesSince = getNonDeletedLocalReferences(syncPeriodStart, syncPeriodEnd)

            // syncTargets only sets syncWithDevice when deviceUuid is non-null.
            syncWithDevice(
                deviceUuid!!,
                deviceReferences,
                localReferencesSince
            )
        }
        // Success is reported even when the remote step logged a failure.
        return SyncTaskResult.Success(syncWithRemote, syncWithDevice, syncFeatures, syncPeriodStart, syncPeriodEnd)
    }

    /**
     * First posts local-only targets, which have negative IDs. It then walks the remote list: the
     * newer last-modified side wins, equal times leave both untouched, and remote-only targets are
     * created locally. Local targets that are missing from remote and have a non-negative ID are
     * not touched here. Moves from the change log are applied last.
     */
    suspend fun syncWithRemote(
        remoteReferences: RemoteTargetReferences,
        localReferences: LocalTargetReferences,
        changedTargets: List<TrainingTargetChangeLog>
    ) {
        addNewTargetsFromLocalToRemote(localReferences)

        for (remoteReference in remoteReferences.allReferences) {
            val remoteEcosystemId = remoteReference.ecosystemId
            val localReference = localReferences.getReferenceByEcosystemId(remoteEcosystemId)
            if (localReference != null) {
                // DateTime.parse throws on a malformed timestamp. The exception escapes this loop
                // and is caught in syncSources, which skips the remaining references.
                val remoteModified = DateTime.parse(remoteReference.lastModified)
                val localModified = DateTime.parse(localReference.lastModified)
                Logger.debug(
                    TAG,
                    "Target (id ${localReference.ecosystemId}) found in LOCAL (modified $localModified)" +
                        " and REMOTE (modified $remoteModified)."
                )
                // Strict comparison: with equal timestamps neither branch runs and the target is
                // treated as up to date.
                if (remoteModified.isAfter(localModified)) {
                    Logger.debug(TAG, "Target (id:${localReference.ecosystemId}) changed in REMOTE. Update LOCAL.")
                    updateTargetFromRemoteToLocal(localReference, remoteReference)
                } else if (localModified.isAfter(remoteModified)) {
                    Logger.debug(TAG, "Target (id:${localReference.ecosystemId}) changed in LOCAL. Update REMOTE.")
                    updateTargetFromLocalToRemote(localReference)
                } else {
                    Logger.debug(TAG, "Target (id:${localReference.ecosystemId}) is up to date between LOCAL and REMOTE.")
                }
            } else {
                Logger.debug(TAG, "New Target found from REMOTE with ecosystem ID $remoteEcosystemId")
                // Fetches the full target and identifier from the remote and creates a local row
                // under the same ecosystem ID.
                addTargetFromRemoteToLocal(remoteEcosystemId, remoteReference)
            }
        }
        // Runs after the timestamp pass, so a move is checked against local rows that may already
        // have been updated above.
        handleTargetsMovedAtRemote(changedTargets)
    }

    /**
     * When either bound is missing, both given values are ignored. The window spans four weeks
     * before and after today, with both ends aligned to weeks that begin on the user's preferred
     * start day.
     */
    private suspend fun decideSyncDatesRange(
        syncPeriodStart: LocalDate?,
        syncPeriodEnd: LocalDate?
    ): Pair<LocalDate, LocalDate> {
        if (syncPeriodStart != null && syncPeriodEnd != null) {
            return syncPeriodStart to syncPeriodEnd
        }

        val start = LocalDate.now().minusWeeks(4)
        val end = LocalDate.now().plusWeeks(4)

        // The start-day preference is read for the current user, so different users can get
        // different week boundaries.
        val startDay = userPreferencesDao.getStartDayOfWeek(currentUserProvider.getUserId())
        val protoStartDay = DateUtils2.toProtoStartDay(startDay)

        return DateTimeUtils.weekStartOnOrBefore(start, protoStartDay) to
            DateTimeUtils.startOfWeekOn(end, protoStartDay)
    }

    /**
     * Handles targets that are deleted in remote.
     */
    suspend fun handleTargetsDeletedInRemote(
        remoteReferences: RemoteTargetReferences,
        localReferences: LocalTargetReferences,
        syncWithDevice: Boolean,
        deviceReferences: DeviceTargetReferences
    ) {
        // The references passed in here come from the change log's deleted entries, not from the
        // remote's live list. The device copy is deleted first, matched by ecosystem ID, and the
        // local row is only marked as deleted. The in-memory localReferences is not updated, so
        // handleTargetsDeletedInLocal does not treat this row as deleted later in the same run.
        remoteReferences.allReferences.forEach { remoteRef ->
            val ecosystemIdRemote = remoteRef.ecosystemId
            var parentLog = "Target (id:$ecosystemIdRemote) is deleted in REMOTE. "

            if (syncWithDevice) {
                val deviceReference = deviceReferences.getReferenceByEcosystemId(ecosystemIdRemote)
                if (deviceReference != null) {
                    // The device is addressed by start date. The reference is removed from
                    // deviceReferences whatever the delete status, so the device pass will not
                    // process it again.
                    val statusWriteDelete = dev.deleteTarget(deviceReference.date)
                    deviceReferences.removeReference(ecosystemIdRemote)
                    parentLog += "Delete from DEVICE (status:$statusWriteDelete). "
                } else {
                    parentLog += "Target is not in DEVICE. "
                }
            }

            // Only targets that exist locally are marked; remote deletions of unknown targets are
            // only logged.
            if (localReferences.containsReference(ecosystemIdRemote)) {
                parentLog += "Mark as deleted in LOCAL."
                dao.markAsDeleted(ecosystemIdRemote)
            }
            Logger.debug(TAG, parentLog)
        }
    }

    /**
     * Handles targets that are marked deleted at local.
     */
    suspend fun handleTargetsDeletedInLocal(
        localReferences: LocalTargetReferences,
        syncWithRemote: Boolean,
        remoteReferences: RemoteTargetReferences,
        syncWithDevice: Boolean,
        deviceReferences: DeviceTargetReferences
    ) {
        // A locally deleted row is hard-deleted only when both remote and device deletion are
        // confirmed in this run. For example, in a remote-only sync where the remote delete
        // succeeds, isRemoteDeleted is true but isDeviceDeleted stays false, so the row is kept as
        // marked deleted.
        localReferences.deletedReferences.forEach { localRef ->
            val ecosystemIdLocal = localRef.ecosystemId
            var parentLog = "Target (id:$ecosystemIdLocal) is deleted from LOCAL. "

            var isRemoteDeleted = false
            var isDeviceDeleted = false
            // remoteReferences is empty when remote sync is off, because syncTargets passes an
            // empty collection, so this branch only runs during remote syncs.
            if (remoteReferences.containsReference(ecosystemIdLocal)) {
                try {
                    // A failed remote delete leaves isRemoteDeleted false, so the row stays marked
                    // for a later attempt. The ID is still removed from remoteReferences, so
                    // syncWithRemote will not copy it back.
                    api.deleteTarget(currentUserProvider.getUserId(), ecosystemIdLocal)
                    isRemoteDeleted = true
                    parentLog += "Delete from REMOTE. "
                } catch (e: Exception) {
                    Logger.warn(TAG, "Failed to delete target (id: $ecosystemIdLocal) from REMOTE")
                    parentLog += "Delete from REMOTE failed. "
                }
                // removed or not, shouldn't be in remote any more locally
                remoteReferences.removeReference(ecosystemIdLocal)
            } else if (syncWithRemote) {
                isRemoteDeleted = true
                parentLog += "Target is not in REMOTE. "
            }

            if (syncWithDevice) {
                val date = localRef.date
                // Matches device targets by start date, while the remote-deletion handler matches
                // them by ecosystem ID.
                if (deviceReferences.containsReference(date)) {
                    isDeviceDeleted = dev.deleteTarget(date)
                    deviceReferences.removeReference(date)
                    parentLog += "Delete from DEVICE (status:$isDeviceDeleted). "
                } else {
                    // Absence on the device counts as a confirmed delete. When device sync is off,
                    // the flag stays false instead.
                    isDeviceDeleted = true
                    parentLog += "Target is not in DEVICE. "
                }
            }
            val fullyDeleted = isRemoteDeleted && isDeviceDeleted
            if (fullyDeleted) {
                dao.delete(ecosystemIdLocal)
                Logger.debug(TAG, parentLog + "Delete from LOCAL.")
            } else {
                Logger.debug(
                    TAG,
                    parentLog + "Keep marked as deleted in LOCAL as REMOTE $isRemoteDeleted or DEVICE $isDeviceDeleted"
                )
            }
        }
    }

    /**
     * Sync delete actions with REMOTE and DEVICE
     */
    private suspend fun syncDeletedWithRemoteAndDevice(
        localReferences: LocalTargetReferences,
        syncWithRemote: Boolean,
        remoteReferences: RemoteTargetReferences,
        syncWithDevice: Boolean,
        deviceReferences: DeviceTargetReferences,
        changedTargets: TrainingTargetChangeLogs?,
        localDate: String
    ) {
        // Called even without remote sync; with a null change log it returns an empty set. During
        // remote syncs it also moves the stored change-log date to today.
        val deletedRemoteReferencesSince = getDeletedTargetsFromRemote(syncWithRemote, changedTargets, localDate)

        if (syncWithRemote) {
            handleTargetsDeletedInRemote(
                deletedRemoteReferencesSince,
                localReferences,
                syncWithDevice,
                deviceReferences
            )
        }

        // Local deletions run after the remote ones, using the device references that remote
        // deletion has already trimmed.
        handleTargetsDeletedInLocal(
            localReferences,
            syncWithRemote,
            remoteReferences,
            syncWithDevice,
            deviceReferences
        )
    }

    /**
     * Keeps a change log only when its first change is MOVED, has both start times, and has an old
     * start date inside the range; Kotlin's closed range includes both ends. Later changes in the
     * same log are not considered. The old start is parsed as UTC, so a start at 23:30 UTC counts
     * on its UTC calendar day, even if it falls on the next day in the local zone.
     */
    fun getTargetsMovedAtRemote(
        targetChangeLogs: TrainingTargetChangeLogs?,
        syncFrom: LocalDate,
        syncTo: LocalDate
    ): List<TrainingTargetChangeLog> {
        // A null log means the change-log fetch failed or remote sync is off, so no moves are
        // applied in this run.
        if (targetChangeLogs == null) {
            Logger.warn(TAG, "Possibly moved targets in remote are not handled, remote change log was null.")
            return emptyList()
        }
        val dateRange = syncFrom..syncTo

        val moveSource = ISODateTimeFormat.dateTime().withZoneUTC()

        return targetChangeLogs.changeLogs.filter { changes ->
            val change = changes.changes.firstOrNull()
            if (change != null && change.changeType == "MOVED" && change.oldStartTime !== null && change.newStartTime != null) {
                val oldStartDate = LocalDateTime.parse(change.oldStartTime, moveSource).toLocalDate()
                dateRange.contains(oldStartDate)
            } else {
                false
            }
        }
    }

    /**
     * Applies a remote move only when the local row still sits at the old start time. For example,
     * a log moving A to B updates a local row at A, but skips one already at B and one that was
     * moved locally to C. The full target is fetched from the remote through a reference built
     * from the change-log fields.
     */
    private suspend fun handleTargetsMovedAtRemote(changedTargets: List<TrainingTargetChangeLog>) {
        changedTargets.forEach { target ->
            val ecosystemId = target.id
            val url = target.url
            val newStartTime = target.startTime!!
            val oldStartTime = target.oldStartTime!!
            val thisAction = target.changeTime

            val localRef = dao.getTargetReference(ecosystemId)
            if (localRef == null) {
                Logger.warn(TAG, "Target: $ecosystemId not found from local db. Not moved.")
                return@forEach
            }

            // Already at the new start time, so there is nothing to do.
            if (newStartTime == localRef.date) {
                return@forEach
            }

            // The local start differs from the move's origin, so the local change is kept.
            if (oldStartTime != localRef.date) {
                return@forEach
            }

            // Built from the change-log fields: the new start becomes the date and the change time
            // becomes lastModified. The deleted flag is false, so the update does not mark the row
            // as deleted.
            val remoteRef = RemoteTargetReference(
                ecosystemId,
                newStartTime,
                thisAction,
                url,
                false
            )

            Logger.debug(TAG, "Moving target: $ecosystemId from: $oldStartTime to: $newStartTime.")
            updateTargetFromRemoteToLocal(localRef, remoteRef)
        }
    }

    /**
     * Walks the device references. A target without an ecosystem ID is either replaced by the
     * local target that has the same start time or deleted from the device. A target with an ID is
     * reconciled by last-modified time, and a device-only target is copied into local. Every
     * device target seen is removed from localReferences, so the final loop writes only the local
     * targets missing from the device. This mutates the caller's collection, which is why
     * syncSources passes a fresh copy.
     */
    suspend fun syncWithDevice(
        deviceUuid: DeviceUuid,
        deviceReferences: DeviceTargetReferences,
        localReferences: LocalTargetReferences
    ) {
        for (deviceReference in deviceReferences.allReferences) {
            val ecosystemId = deviceReference.ecosystemId
            if (ecosystemId == null) {
                // target does not have identifier proto yet
                val referencesAtSameStart = localReferences.getReferencesByDateTime(deviceReference.date)
                // Several local targets can share a start time; only the first one is written to
                // the device.
                if (referencesAtSameStart.isNotEmpty()) {
                    Logger.debug(
                        TAG,
                        "DEVICE target without identifier has same start time" +
                            " ${deviceReference.date} with LOCAL"
                    )
                    val isDeleted = dev.deleteTarget(deviceReference.date)
                    // The local copy is written only after the device copy has been removed, so
                    // two targets never occupy the same start time. It is also skipped when the
                    // date is before the device's last writable day.
                    if (isDeleted && !isTargetTooOldToDevice(deviceUuid, deviceReference.date)) {
                        // add the old one
                        dao.getTargetProtoBytes(referencesAtSameStart[0].ecosystemId)?.let { dev.write(it) }
                    }
                    // Removed by date so the final loop does not write this target a second time.
                    localReferences.removeReference(deviceReference.date)
                } else {
                    Logger.debug(
                        TAG,
                        "Delete unknown target (start time ${deviceReference.date}) from DEVICE as it is missing identifier"
                    )
                    // With no local match, an ID-less device target is removed and never imported.
                    dev.deleteTarget(deviceReference.date)
                }
                continue
            }

            val localReference = localReferences.getReferenceByEcosystemId(ecosystemId)
            if (localReference != null) {
                val deviceModified = DateTime.parse(deviceReference.lastModified)
                val localModified = DateTime.parse(localReference.lastModified)
                Logger.debug(
                    TAG,
                    "Target (id ${localReference.ecosystemId}) found in LOCAL (modified $localModified) and DEVICE (modified $deviceModified)."
                )
                // Strict comparison, as in the remote pass: equal times leave both sides
                // unchanged.
                if (deviceModified.isAfter(localModified)) {
                    Logger.debug(TAG, "Target (id:${localReference.ecosystemId}) changed in DEVICE. Update LOCAL.")
                    updateTargetFromDeviceToLocal(localReference, deviceReference)
                } else if (localModified.isAfter(deviceModified)) {
                    Logger.debug(TAG, "Target (id:${localReference.ecosystemId}) changed in LOCAL. Update DEVICE.")
                    updateTargetFromLocalToDevice(localReference, deviceReference, deviceUuid)
                } else {
                    Logger.debug(TAG, "Target (id:${localReference.ecosystemId}) is up to date between LOCAL and DEVICE.")
                }
                // remove from localReferences, since have seen it
                localReferences.removeReference(ecosystemId)
            } else {
                Logger.debug(TAG, "Target (id:${deviceReference.ecosystemId}) found from DEVICE. Add to LOCAL.")
                // If the device read returns null, no local row is created. The ID is still
                // removed from localReferences below, so nothing is written back to the device for
                // it.
                val data = dev.getTarget(deviceReference.date)
                if (data != null) {
                    dao.create(ecosystemId, deviceReference.date, deviceReference.lastModified, data.tstBytes, data.idBytes)
                }
                // remove from localReferences, since have seen it
                localReferences.removeReference(ecosystemId)
            }
        }
        // What remains are local targets that were not found on the device. The ones dated before
        // the device's last writable day are skipped.
        for (localReference in localReferences.allReferences) {
            if (isTargetTooOldToDevice(deviceUuid, localReference.date)) {
                continue
            }
            Logger.debug(TAG, "New target (id:${localReference.ecosystemId}) found from LOCAL. Add to DEVICE.")
            dao.getTargetProtoBytes(localReference.ecosystemId)?.let { dev.write(it) }
        }
    }

    /**
     * Copies the device's proto bytes and its timestamp into local. The date-changed flag is set
     * by comparing the start-date strings. If the device read returns null, the method returns
     * without changes.
     */
    private suspend fun updateTargetFromDeviceToLocal(
        localReference: LocalTargetReference,
        deviceReference: DeviceTargetReference
    ) {
        val ecosystemId = localReference.ecosystemId
        val dateChanged = localReference.date != deviceReference.date
        val data = dev.getTarget(deviceReference.date) ?: return
        dao.update(
            ecosystemId,
            deviceReference.date,
            deviceReference.lastModified,
            dateChanged,
            false,
            data.tstBytes,
            data.idBytes
        )
    }

    /**
     * Strictly before the device's last writable day counts as too old, while that day itself is
     * allowed. The date is parsed with fi.velvotro.polarflow.util.DateTimeUtils, not the imported
     * timeutil.DateTimeUtils.
     */
    private suspend fun isTargetTooOldToDevice(deviceUuid: DeviceUuid, localRefDate: String): Boolean {
        val lastToWrite = dao.getDeviceLastDayToWrite(deviceUuid)
        return fi.velvotro.polarflow.util.DateTimeUtils.parseLocalDate(localRefDate).isBefore(lastToWrite)
    }

    /**
     * Replaces the device copy by deleting it and then writing the local bytes. If the delete
     * fails, the device keeps its old copy. If the target is too old for the device, the device
     * copy is deleted but not rewritten.
     */
    private suspend fun updateTargetFromLocalToDevice(
        localReference: LocalTargetReference,
        deviceReference: DeviceTargetReference,
        deviceUuid: DeviceUuid
    ) {
        val ecosystemId = localReference.ecosystemId

        val isDeleted = dev.deleteTarget(deviceReference.date)
        if (!isDeleted) {
            return
        }

        if (isTargetTooOldToDevice(deviceUuid, localReference.date)) {
            return
        }

        val data = dao.getTargetProtoBytes(ecosystemId) ?: return

        dev.write(data)
    }

    /**
     * Sends the local proto to the remote, then always re-fetches the remote copy and stores it
     * locally. A 409 conflict still reaches the re-fetch, so the remote version overwrites the
     * local one, with isSuccessUpdate set to false. Any other failing status, or any other
     * exception, returns and leaves the local row unchanged. A row without proto bytes is deleted
     * instead.
     */
    private suspend fun updateTargetFromLocalToRemote(localRef: LocalTargetReference) {
        var ecosystemId = localRef.ecosystemId

        val targetData = dao.getTargetProtoBytes(ecosystemId)

        if (targetData == null) {
            Logger.warn(TAG, "Could not find target proto bytes for id: $ecosystemId Deleting local!")
            dao.delete(ecosystemId)
            return
        }

        // share object to backend
        val pb = PbTrainingSessionTarget.parseFrom(targetData.tstBytes)

        var isSuccessUpdate = true

        try {
            val response = api.updateTargetWithProto(
                currentUserProvider.getUserId(),
                ecosystemId,
                pb
            )

            // With 200, the ID parsed from the Location header, if one is present, replaces
            // ecosystemId for the re-fetch and the local update.
            if (response.code() == HTTP_OK) {
                response.headers()["Location"]?.let {
                    ecosystemId = ApiResponseChecker.parseEcosystemId(it)
                }
            } else if (response.code() == HTTP_CONFLICT) {
                Logger.info(TAG, "Conflict while updating local target to remote, remote has newer!")
                isSuccessUpdate = false
            } else if (!response.isSuccessful) {
                Logger.warn(TAG, "Updating target (id $ecosystemId) from LOCAL to REMOTE failed. Reason ${response.code()}")
                return
            }
        } catch (e: Exception) {
            Logger.warn(TAG, "Updating target (id $ecosystemId) from LOCAL to REMOTE got exception!", e)
            // A conflict raised as an exception is treated like a 409 response.
            if (e is HttpException && e.code() == HTTP_CONFLICT) {
                Logger.warn(TAG, "It's CONFLICT!")
                isSuccessUpdate = false
            } else {
                return
            }
        }
        // getTargetFromRemote is not wrapped here, so a failed re-fetch propagates to the caller.
        val remoteProto = getTargetFromRemote(ecosystemId)
        // Falls back to the current time when the remote identifier has no lastModified.
        val modifiedTime = remoteProto.idProto?.lastModified ?: DateTimeUtils.nowSystemDateTime()
        // Despite its name, this holds the target's start time as a UTC ISO string, and it is
        // stored in the date position.
        val modifiedTimeString = DateTimeUtils.toUtcIsoString(remoteProto.tstProto.startTime)
        val modifiedTimeString2 = DateTimeUtils.systemDateTimeToIsoStringNoMillis(modifiedTime)
        // isSuccessUpdate is passed where the other calls pass their change flag.
        dao.update(
            ecosystemId,
            modifiedTimeString,
            modifiedTimeString2,
            isSuccessUpdate,
            false,
            remoteProto.tstBytes,
            remoteProto.idBytes
        )
    }

    /**
     * Needs the remote identifier's lastModified and returns without changes when it is missing.
     * The stored date comes from the reference rather than from the proto, and the deleted flag is
     * copied from the reference.
     */
    private suspend fun updateTargetFromRemoteToLocal(
        localReference: LocalTargetReference,
        remoteReference: RemoteTargetReference
    ) {
        val ecosystemId = remoteReference.ecosystemId
        val remoteDto: TrainingTargetProtoData = getTargetFromRemote(ecosystemId)
        val modified = remoteDto.idProto?.lastModified
        if (modified == null) {
            Logger.warn(TAG, "Modified time missing from remote target proto: $ecosystemId. Not updated.")
            return
        }
        // Compares start-date strings, so any difference in formatting also counts as a changed
        // date.
        val dateChanged = localReference.date != remoteReference.date

        dao.update(
            ecosystemId,
            remoteReference.date,
            DateTimeUtils.systemDateTimeToIsoString(modified).toString(),
            dateChanged,
            remoteReference.deleted,
            remoteDto.tstBytes,
            remoteDto.idBytes
        )
    }

    // LOCAL to REMOTE
    private suspend fun addNewTargetsFromLocalToRemote(local: LocalTargetReferences) {
        // A negative ID marks a target created locally that has not reached the remote yet. The
        // create result is ignored: a row that fails keeps its negative ID, so the next run tries
        // again. A row answered with 302 is marked deleted instead.
        local.nonDeletedReferences.forEach { tempIdRef ->
            val ecosystemId = tempIdRef.ecosystemId
            // process only local add (those who do not have ecosystem id valid)
            if (ecosystemId < 0) {
                Logger.debug(TAG, "New Target found from LOCAL with ecosystem ID $ecosystemId")
                val localData = dao.getTargetProtoBytes(ecosystemId)
                if (localData != null) {
                    createTargetToRemoteAndHandleResponse(ecosystemId, localData)
                } else {
                    Logger.warn(
                        TAG,
                        "No target data found while posting new LOCAL target (Id:$ecosystemId) to REMOTE.",
                    )
                }
            }
        }
    }

    /**
     * Stores the reference's date and lastModified as given, together with the bytes of a fresh
     * remote fetch.
     */
    private suspend fun addTargetFromRemoteToLocal(
        ecosystemId: Long,
        remoteReference: RemoteTargetReference
    ) {
        val data = getTargetFromRemote(ecosystemId)
        dao.create(
            ecosystemId,
            remoteReference.date,
            remoteReference.lastModified,
            data.tstBytes,
            data.idBytes
        )
    }

    /**
     * On 201, the ecosystem ID is parsed from the Location header, the local row is re-keyed from
     * the temporary ID to the remote ID, and the local target bytes are saved with the remote
     * identifier. On 302, the remote already has a target at that timestamp, so the local one is
     * marked deleted. Every exception is caught and returned as an error.
     */
    private suspend fun createTargetToRemoteAndHandleResponse(
        ecosystemId: Long,
        localData: TrainingTargetProtoData
    ): CreateTargetResult {
        try {
            val remoteId: Long
            val build = PbTrainingSessionTarget.parseFrom(localData.tstBytes)
            val response = api.createTarget(currentUserProvider.getUserId(), build)

            if (response.code() == HTTP_CREATED) {
                val location = response.headers()["Location"]
                if (location == null) {
                    Logger.warn(TAG, "Failed to get target url from REMOTE and parse the ecosystem ID.")
                    return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
                }
                remoteId = ApiResponseChecker.parseEcosystemId(location)

                // The row is re-keyed before the identifier is fetched. If getIdentifier then
                // throws, the row keeps the remote ID and the catch below returns an error without
                // saving the new proto data.
                dao.setEcosystemId(ecosystemId, remoteId)

                val remoteIdentifier = api.getIdentifier(currentUserProvider.getUserId(), remoteId)

                dao.saveProtoData(
                    remoteId,
                    localData.tstBytes,
                    remoteIdentifier.toByteArray()
                )

                Logger.debug(
                    TAG,
                    "Target creation success. Local ecosystem ID $ecosystemId is replaced with real ecosystem ID $remoteId"
                )
                return CreateTargetResult.Success
            } else if (response.code() == HTTP_FOUND) {
                Logger.warn(
                    TAG,
                    "Failed to create target to REMOTE from new LOCAL target (local ID $ecosystemId)." +
                        " Target with same timestamp already exists in REMOTE"
                )
                dao.markAsDeleted(ecosystemId)
                return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS)
            } else {
                Logger.warn(
                    TAG,
                    "Failed to create target to REMOTE from new LOCAL target (local ID $ecosystemId). Reason ${response.code()}"
                )
                return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
            }
        } catch (pbExe: InvalidProtocolBufferException) {
            Logger.warn(
                TAG,
                "Create target to REMOTE failed. Wrong format in PbTrainingSessionTarget proto data. Reason $pbExe"
            )
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        } catch (e: Exception) {
            Logger.warn(TAG, "Failed to create target to REMOTE from new LOCAL target (local ID $ecosystemId). Reason $e")
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        }
    }

    /**
     * Makes two calls, target first and then identifier, and either one can throw to the caller.
     * The result is built with the identifier bytes first, then the target bytes.
     */
    private suspend fun getTargetFromRemote(ecosystemId: Long): TrainingTargetProtoData {
        val pbTarget = api.getTarget(currentUserProvider.getUserId(), ecosystemId)

        val pbIdentifier = api.getIdentifier(currentUserProvider.getUserId(), ecosystemId)

        return TrainingTargetProtoData(pbIdentifier.toByteArray(), pbTarget.toByteArray())
    }

    /**
     * With a null change log it returns an empty set without moving the stored date, so the next
     * run requests the same period again. During remote syncs the stored date is set to today
     * before the entries are processed. Each deleted entry becomes a reference marked deleted,
     * with its old start time, or the current time when that is missing, as the date, and an empty
     * URL.
     */
    private fun getDeletedTargetsFromRemote(syncWithRemote: Boolean, changedTargets: TrainingTargetChangeLogs?, localDate: String): RemoteTargetReferences {
        if (changedTargets == null) {
            Logger.warn(TAG, "Unable to handle deleted targets from remote, no change logs from remote available")
            return RemoteTargetReferences()
        }

        if (syncWithRemote) {
            userChangeLogProvider.setDate(LocalDate())
        }

        val deletedReferences = RemoteTargetReferences()
        changedTargets.changeLogs.forEach { changes ->
            val isDeleted = changes.isDeleted
            if (isDeleted) {
                // The fallback to now keeps the reference valid even when the change log does not
                // include the old start.
                val oldStartTime = changes.oldStartTime ?: DateTimeUtils.nowIsoString()

                val id = changes.id
                val date = changes.changeTime

                val remoteRef = RemoteTargetReference(
                    id,
                    oldStartTime!!,
                    date,
                    "",
                    true
                )
                deletedReferences.add(remoteRef)
            }
        }
        Logger.debug(TAG, "Fetched deleted references from REMOTE since $localDate. Deleted refs size: ${deletedReferences.allReferences.size}.")
        return deletedReferences
    }

    /**
     * Maps each remote entry's naturalKey to the reference date and its modified value to
     * lastModified, with the deleted flag false. Failures are logged and rethrown, so syncTargets
     * returns Failed before any store changes.
     */
    suspend fun getRemoteReferences(
        syncPeriodStart: LocalDate,
        syncPeriodEnd: LocalDate
    ): RemoteTargetReferences {
        val remoteReferences = RemoteTargetReferences()

        try {
            val remoteDto = api.getReferences(
                currentUserProvider.getUserId(),
                syncPeriodStart.toString(),
                syncPeriodEnd.toString(),
                "all"
            )

            remoteDto.referenceRemotes.forEach { remote ->
                val remoteTargetReference = RemoteTargetReference(
                    remote.ecosystemId,
                    remote.naturalKey,
                    remote.modified,
                    remote.url,
                    false
                )
                remoteReferences.add(remoteTargetReference)
            }
            Logger.debug(
                TAG,
                "Got references from REMOTE  between $syncPeriodStart - $syncPeriodEnd. Refs size: ${remoteReferences.allReferences.size}."
            )
        } catch (e: Exception) {
            Logger.warn(
                TAG,
                "Fetching references from REMOTE failed. Tried to fetch between $syncPeriodStart - $syncPeriodEnd.",
                e
            )
            throw e
        }
        return remoteReferences
    }

    /**
     * These internal helpers load each store's references, or return new empty collections, for
     * callers that assemble the inputs of syncSources themselves.
     */
    internal suspend fun loadDeviceReferences(from: LocalDate, to: LocalDate) =
        dev.getReferences(from, to)

    internal suspend fun emptyDeviceReferences(): DeviceTargetReferences {
        return DeviceTargetReferences()
    }

    internal suspend fun loadLocalReferences(from: LocalDate, to: LocalDate) =
        dao.getReferences(from, to)

    internal suspend fun loadRemoteReferences(from: LocalDate, to: LocalDate) =
        getRemoteReferences(from, to)

    internal suspend fun emptyRemoteReferences(): RemoteTargetReferences = RemoteTargetReferences()

    /**
     * Runs moveTarget blocking and ignores its result, then launches the calendar merge task. It
     * reports Success with neither remote nor device flagged; any exception becomes Failed.
     */
    fun createMoveTargetSyncTask(
        ecosystemId: Long,
        newStartTime: String
    ): LegacySyncTask = object : LegacySyncTask() {

        override fun call(): SyncTaskResult {
            return try {
                runBlocking {
                    moveTarget(ecosystemId, newStartTime)

                    launchSyncTask(TrainingSessionTargetCalendarMergeSyncTask(), false, false)

                    return@runBlocking SyncTaskResult.Success(false, false, syncFeatures)
                }
            } catch (e: Exception) {
                Logger.warn("TrainingSessionTargetSync", name + " failed", e)
                return SyncTaskResult.Failed
            }
        }

        override val name: String
            get() = "MovedTargetSyncTask"
    }

    /**
     * Device writing needs a UUID, deviceAvailable from LegacySyncTask, and device support for
     * target writes. When neither device writing nor the remote is available, the task skips the
     * sync. The widget update and calendar merge run whatever the sync result, unless an exception
     * is thrown.
     */
    fun createSyncTask(
        from: LocalDate?,
        to: LocalDate?,
        deviceUuid: DeviceUuid?
    ): LegacySyncTask = object : LegacySyncTask() {

        override fun call(): SyncTaskResult {
            return try {
                runBlocking {
                    val (syncFrom, syncTo) = decideSyncDatesRange(from, to)

                    // Writing to the device requires a connected device that supports target writes
                    val writeToDeviceSupported = deviceUuid != null &&
                        deviceAvailable &&
                        isTargetWriteSupportedByDevice(deviceUuid)

                    val result = when {
                        // Nothing can be synced, so no store is read.
                        !writeToDeviceSupported && !isRemoteAvailable -> {
                            SyncTaskResult.Skipped
                        }

                        else -> {
                            // A device that is present but cannot accept writes is passed with
                            // device sync off, so only the remote side is synced.
                            syncTargets(
                                deviceUuid,
                                isRemoteAvailable,
                                writeToDeviceSupported,
                                syncFrom,
                                syncTo
                            )
                        }
                    }

                    // Runs after a Skipped or Failed result too, as long as nothing threw.
                    widgetSync.updateWidget(WidgetType.TRAINING_WIDGET)

                    launchSyncTask(TrainingSessionTargetCalendarMergeSyncTask(), false, false)

                    result
                }
            } catch (e: Exception) {
                Logger.warn(name, "$name failed", e)
                SyncTaskResult.Failed
            }
        }

        override val name: String get() = "TrainingSessionTargetSyncTask"
    }
}

/**
 * Logging tag shared by all messages in this file, except the sync tasks, which log under their
 * own names.
 */
private const val TAG = "TrainingSessionTargetSync"
/**
 * Standard HTTP status codes checked against remote responses. 302 is read as a sign that a target
 * with the same timestamp already exists on the remote, and 409 as the remote holding a newer
 * version.
 */
private const val HTTP_OK = 200
private const val HTTP_CREATED = 201
private const val HTTP_FOUND = 302
private const val HTTP_CONFLICT = 409
