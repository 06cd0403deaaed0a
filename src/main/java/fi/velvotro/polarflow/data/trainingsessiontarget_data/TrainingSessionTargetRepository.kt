/*
 * Keeps training session targets in step between a local DAO store and a remote API. A new target
 * is validated, checked against local targets with the same start time, and stored under a
 * temporary ecosystem ID. It is then posted to the remote, and a 201 response's Location header
 * gives the real ID that replaces the temporary one. Edits are saved locally first and pushed only
 * for positive IDs; a 409 response causes the remote copy to overwrite the local one. Deletes run
 * locally and remotely in parallel and then queue a full sync, and a start-time slot search scans
 * minute by minute against local and remote references.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget_data

import widget.WidgetSync
import app.sync.ApiResponseChecker
import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.core.sync.SyncController
import fi.velvotro.polarflow.core.sync.SyncTaskFactory
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsessiontarget_data.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReference
import fi.velvotro.polarflow.models.trainingsessiontarget.LocalTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.RemoteTargetReference
import fi.velvotro.polarflow.models.trainingsessiontarget.RemoteTargetReferences
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetData.Companion.convertToProto
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetData.Companion.isTargetNameSet
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingTargetProtoData
import fi.velvotro.polarflow.models.widgetmodels.WidgetType
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import retrofit2.HttpException
import timeutil.DateTimeUtils
import fi.velvotro.polarflow.util.TimeUtils

/**
 * Holds no mutable state of its own; all persistence goes through the DAO and all network calls
 * use the current user's ID from the provider.
 */
class TrainingSessionTargetRepository(
    private val api: TrainingSessionTargetApi,
    private val dao: TrainingSessionTargetDao,
    private val currentUserProvider: CurrentUserProvider,
    private val widgetSync: WidgetSync,
    private val remotesSyncManager: SyncController,
    private val featureSyncProvider: SyncTaskFactory,
) {

    /**
     * Returns Success only when the remote accepted the target and the identifier was fetched and
     * saved under the new ID. Every other outcome, including any thrown exception, becomes an
     * Error. The local row keeps its temporary ID unless the 201 branch reached the re-keying
     * call.
     */
    private suspend fun createTargetToRemoteAndHandleResponse(
        temporaryEcosystemId: Long,
        targetData: TrainingTargetProtoData
    ): CreateTargetResult {
        return try {
            val newCreatePbTrainingSessionTarget = PbTrainingSessionTarget.parseFrom(targetData.tstBytes)
            val response = api.createTarget(currentUserProvider.userId, newCreatePbTrainingSessionTarget)
            // Declared without a value; only the 201 branch assigns it, and every other branch
            // returns, so it is always set before the identifier fetch below.
            var newEcosystemId: Long
            when (response.code()) {
                HttpURLConnection.HTTP_CREATED -> {
                    val locationUrl = response.headers().get("Location")
                    newEcosystemId = if (locationUrl == null) {
                        Logger.warn(TAG, "Failed to get target url from REMOTE and parse the ecosystem ID.")
                        // This return leaves the whole function, so the local row is never
                        // re-keyed and stays under its temporary ID.
                        return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
                    } else {
                        ApiResponseChecker.parseEcosystemId(locationUrl)
                    }
                    dao.setEcosystemId(temporaryEcosystemId, newEcosystemId)
                }
                HttpURLConnection.HTTP_MOVED_TEMP -> {
                    Logger.warn(TAG, "Failed to create target to REMOTE from new LOCAL target (local ID $temporaryEcosystemId). Target with same timestamp already exists in REMOTE")
                    // A 302 means the remote already has a target with this timestamp, so the
                    // local copy is marked deleted; the caller also deletes the row when it sees
                    // TARGET_ALREADY_EXISTS.
                    dao.markAsDeleted(temporaryEcosystemId)
                    return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS)
                }
                else -> {
                    Logger.warn(TAG, "Failed to create target to REMOTE from new LOCAL target (local ID $temporaryEcosystemId). Reason ${response.code()}")
                    return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
                }
            }
            val remoteIdentifier = api.getIdentifier(currentUserProvider.userId, newEcosystemId)
            val idBytes = remoteIdentifier.toByteArray()
            // The original target bytes are stored together with the freshly fetched identifier
            // bytes, under the new ID rather than the temporary one.
            dao.saveProtoData(newEcosystemId, targetData.tstBytes, idBytes)
            Logger.debug(TAG, "Target creation success. Local ecosystem ID $temporaryEcosystemId is replaced with real ecosystem ID $newEcosystemId")
            CreateTargetResult.Success
        } catch (ex: InvalidProtocolBufferException) {
            Logger.warn(TAG, "Create target to REMOTE failed. Wrong format in PbTrainingSessionTarget proto data. Reason $ex")
            CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        } catch (ex: Exception) {
            Logger.warn(TAG, "Failed to create target to REMOTE from new LOCAL target (local ID $temporaryEcosystemId). Reason $ex")
            CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        }
    }

    /**
     * Copies only the non-deleted references in the date range, so targets marked deleted do not
     * block a start-time slot.
     */
    private suspend fun getNonDeletedLocalReferences(fromDate: LocalDate, toDate: LocalDate): LocalTargetReferences {
        val references = dao.getReferences(fromDate, toDate)
        return LocalTargetReferences().apply {
            for (localReference in references.getNonDeletedReferences()) {
                add(localReference)
            }
        }
    }

    /**
     * Makes two sequential calls and returns identifier bytes first and target bytes second,
     * matching the constructor order used elsewhere in this class. Any exception from either call
     * propagates to the caller.
     */
    private suspend fun getTargetFromRemote(ecosystemId: Long): TrainingTargetProtoData {
        val responseTarget = api.getTarget(currentUserProvider.userId, ecosystemId)
        val identifier = api.getIdentifier(currentUserProvider.userId, ecosystemId)
        return TrainingTargetProtoData(identifier.toByteArray(), responseTarget.toByteArray())
    }

    /**
     * Pushes the locally stored proto for one reference, then refetches the remote copy and writes
     * it over the local row. A 409, whether seen as a response code or as an HttpException, still
     * reaches the refetch but stores isSynced as false. Any other failure returns early and leaves
     * the local row as it was. The parseFrom call sits outside the try, so malformed stored bytes
     * throw to the caller.
     */
    private suspend fun updateTargetFromLocalToRemote(targetReference: LocalTargetReference) {
        var targetEcosystemId = targetReference.ecosystemId
        val targetProtoData = dao.getTargetProtoBytes(targetEcosystemId)
        if (targetProtoData == null) {
            Logger.warn(TAG, "Could not find target proto bytes for id: $targetEcosystemId Deleting local!")
            dao.delete(targetEcosystemId)
        } else {
            val targetProto = PbTrainingSessionTarget.parseFrom(targetProtoData.tstBytes)
            var isSynced = true

            try {
                val response = api.updateTargetWithProto(currentUserProvider.userId, targetEcosystemId, targetProto)
                when (response.code()) {
                    HttpURLConnection.HTTP_OK -> {
                        val locationUrl = response.headers().get("Location")
                        if (locationUrl != null) {
                            // A 200 response with a Location header can move the target to another
                            // ecosystem ID, and the refetch and local update below then use that
                            // ID.
                            targetEcosystemId = ApiResponseChecker.parseEcosystemId(locationUrl)
                        }
                    }
                    HttpURLConnection.HTTP_CONFLICT -> {
                        isSynced = false
                        Logger.info(TAG, "Conflict while updating local target to remote, remote has newer!")
                    }
                    else -> if (!response.isSuccessful) {
                        Logger.warn(TAG, "Updating target (id $targetEcosystemId) from LOCAL to REMOTE failed. Reason ${response.code()}")
                        return
                    }
                }
            } catch (throwable: Exception) {
                Logger.warn(TAG, "Updating target (id $targetEcosystemId) from LOCAL to REMOTE got exception!", throwable)
                when (throwable) {
                    is HttpException -> if (throwable.code() == HttpURLConnection.HTTP_CONFLICT) {
                        Logger.warn(TAG, "It's CONFLICT!")
                        isSynced = false
                    } else return
                    else -> return
                }
            }

            // On a conflict this refetch is what replaces the local content with the remote
            // version.
            val remoteTarget = try {
                getTargetFromRemote(targetEcosystemId)
            } catch (throwable: Exception) {
                Logger.warn(TAG, "Fetching target (id $targetEcosystemId) from REMOTE failed!", throwable)
                return
            }
            // Falls back to the current time when the identifier has no lastModified, so the
            // update always gets a timestamp.
            val idModifiedDate = remoteTarget.idProto?.lastModified
                ?: DateTimeUtils.nowSystemDateTime()

            dao.update(
                targetEcosystemId,
                DateTimeUtils.toUtcIsoString(remoteTarget.tstProto.startTime),
                TimeUtils.formatPbSystemDateTimeFloorMillis(idModifiedDate),
                isSynced,
                false,
                remoteTarget.tstBytes,
                remoteTarget.idBytes
            )
        }
    }

    /**
     * Rejects data without a target name before any conversion or storage happens.
     */
    suspend fun createTarget(data: TrainingSessionTargetData): CreateTargetResult {
        if (!data.isTargetNameSet()) {
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_NAME_MISSING)
        }
        return createTargetFromProto(data.convertToProto().toByteArray())
    }

    /**
     * The duplicate check covers only local rows; a duplicate that exists only on the remote is
     * detected through the 302 path during the remote create.
     */
    suspend fun createTargetFromProto(proto: ByteArray): CreateTargetResult {
        val trainingTarget = TrainingTargetProtoData(null, proto)
        val tstProto = trainingTarget.tstProto
        val newStartTimeIso = DateTimeUtils.toIsoStringWithZone(tstProto.startTime)
        val newStartTime = DateTimeUtils.toJodaDateTimeWithOffset(tstProto.startTime)

        val existingReferences = dao.getReferences(newStartTime)
        if (existingReferences.getNonDeletedReferences().isNotEmpty()) {
            Logger.warn(TAG, "Trying to create Training Session Target, but TST with the start time $newStartTimeIso already exist in LOCAL")
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS)
        }

        val temporaryEcosystemId = dao.getTemporaryEcosystemId()
        // The identifier's last-modified time is "now", floored to milliseconds.
        val idLastModifiedTime = TimeUtils.formatISO8601FloorMillis(TimeUtils.getISO8601Now())

        dao.create(
            temporaryEcosystemId,
            newStartTimeIso,
            idLastModifiedTime,
            trainingTarget.tstBytes,
            trainingTarget.idBytes
        )

        // The widget is refreshed as soon as the local row exists, before the remote call.
        widgetSync.sync(WidgetType.TRAINING_WIDGET)

        // Only TARGET_ALREADY_EXISTS is returned as an error, after the temporary row is deleted.
        // Every other error is reported as Success because the target remains stored locally under
        // its temporary ID.
        return when (val result = createTargetToRemoteAndHandleResponse(temporaryEcosystemId, trainingTarget)) {
            is CreateTargetResult.Success -> result
            is CreateTargetResult.Error -> when (result.cause) {
                CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS -> {
                    dao.delete(temporaryEcosystemId)
                    result
                }
                else -> CreateTargetResult.Success
            }
        }
    }

    /**
     * Returns true only when createTargetFromProto reports Success, which includes the case where
     * the remote create failed but the local copy was kept. When window search is off,
     * startMinimum is used even if that slot is taken, and the duplicate check in
     * createTargetFromProto then decides.
     */
    suspend fun createTargetFromProtoWithNewStartTime(proto: ByteArray, startMinimum: DateTime, useStartTimeWindowSize: Boolean): Boolean {
        Logger.debug(TAG, "Create new training session target from proto with start time $startMinimum")

        val oldProtoData = TrainingTargetProtoData(null, proto)
        val newTargetProtoData = PbTrainingSessionTarget.newBuilder(oldProtoData.tstProto)

        val newDateTimeSlot: DateTime = if (useStartTimeWindowSize) {
            try {
                findAvailableStartTimeSlot(startMinimum)
            } catch (e: Exception) {
                Logger.debug(TAG, "Failed to find available slot for the target. Reason $e")
                return false
            }
        } else {
            startMinimum
        }

        // The offset is added and then subtracted again, so the resulting instant equals
        // newDateTimeSlot; for example, with an offset of 7,200,000 ms, the value goes up by
        // 7,200,000 and straight back down.
        val offset = DateTimeZone.getDefault().toTimeZone().getOffset(DateTime(newDateTimeSlot).millis)
        val dateTimeWithTargetTimeZoneOffset = DateTime(newDateTimeSlot.millis + offset).minusMillis(offset)
        TrainingSessionTargetProtoUtils.setTargetStartTime(startTime = dateTimeWithTargetTimeZoneOffset, builder = newTargetProtoData)

        val result = createTargetFromProto(newTargetProtoData.build().toByteArray())
        return result is CreateTargetResult.Success
    }

    /**
     * Both deletes run as children of the IO context. A remote failure is only logged, so the
     * local row is still marked deleted.
     */
    suspend fun deleteTarget(ecosystemId: Long) {
        withContext(Dispatchers.IO) {
            Logger.debug(TAG, "Delete Training Target with id:$ecosystemId")
            val deferredRemoteDelete = launch {
                try {
                    api.deleteTarget(currentUserProvider.userId, ecosystemId)
                } catch (e: Exception) {
                    Logger.warn(TAG, "Failed to delete the Target (id:$ecosystemId) from REMOTE $e")
                }
            }
            val deferredDatabaseDelete = launch {
                dao.markAsDeleted(ecosystemId)
            }

            // Joining both jobs makes the widget sync and the queued full sync run only after the
            // local mark and the remote attempt have finished.
            deferredDatabaseDelete.join()
            deferredRemoteDelete.join()

            widgetSync.sync(WidgetType.TRAINING_WIDGET)
            remotesSyncManager.queueSync(featureSyncProvider.createFullSyncTask(), true, false)
        }
    }

    /**
     * Returns false only for a missing name or a refused local save. Otherwise it returns true
     * even when the reference is missing or the remote push fails.
     */
    suspend fun editTarget(id: Long, lastModified: DateTime, data: TrainingSessionTargetData): Boolean {
        if (!data.isTargetNameSet()) {
            return false
        }

        val targetProto = data.convertToProto().toByteArray()

        val savedSuccessfully = dao.saveEditedProtoData(id, targetProto, lastModified)
        if (!savedSuccessfully) {
            return false
        }

        // IDs of zero or below are saved locally only and never pushed.
        if (id <= 0) {
            return true
        }

        dao.getTargetReference(id)?.let { reference ->
            updateTargetFromLocalToRemote(reference)
        }

        return true
    }

    @Suppress("LongMethod")
    suspend fun findAvailableStartTimeSlot(startMinimum: DateTime): DateTime {
        val startDate = startMinimum.toLocalDate()
        val endDate = startDate.plusDays(1)
        Logger.debug(TAG, "Find available start time between $startDate - $endDate for target with $startMinimum")

        val remoteReferences = getRemoteReferences(startDate, endDate)
        val localReferences = getNonDeletedLocalReferences(startDate, endDate)

        var newAvailableStartTime = startMinimum
        var startTimeIsAvailable = false

        while (startTimeIsAvailable.not()) {
            val offset = DateTimeZone.getDefault().toTimeZone().getOffset(DateTime(newAvailableStartTime).millis)
            val newAvailableStartTimeIso = DateTimeUtils.toIsoString(newAvailableStartTime.millis + offset)
            val isTargetStartTimeConflictWithLocal = localReferences.containsReference(newAvailableStartTimeIso)
            val isTargetStartTimeConflictWithRemote = remoteReferences.containsReference(newAvailableStartTimeIso)

            if (isTargetStartTimeConflictWithLocal.not() && isTargetStartTimeConflictWithRemote.not()) {
                startTimeIsAvailable = true
                Logger.debug(TAG, "Found available start slot $newAvailableStartTime")
                break
            }
            // Advances in one-minute steps, so the search tries at most about two days of minutes
            // before throwing.
            newAvailableStartTime = newAvailableStartTime.plusMinutes(1)

            if (newAvailableStartTime.toLocalDate().isAfter(endDate)) {
                throw IllegalStateException("Could't find available slot from range $startDate - $endDate")
            }
        }

        return newAvailableStartTime
    }

    /**
     * Never throws: any failure is logged and yields whatever references were added before it,
     * usually none. Each reference's date comes from the API's natural key, which is what
     * containsReference is matched against during the slot search.
     */
    suspend fun getRemoteReferences(fromDate: LocalDate, toDate: LocalDate): RemoteTargetReferences {
        val references = RemoteTargetReferences()
        try {
            val remoteReferenceList = api.getReferences(
                currentUserProvider.userId,
                fromDate.toString(),
                toDate.toString(),
                "all"
            )

            for (apiTarget in remoteReferenceList.referenceRemotes) {
                references.add(
                    RemoteTargetReference(
                        ecosystemId = apiTarget.ecosystemId,
                        date = apiTarget.naturalKey,
                        lastModified = apiTarget.modified,
                        url = apiTarget.url,
                        false
                    )
                )
            }
            val refSize = references.getAllReferences().size
            Logger.debug(TAG, "Got references from REMOTE  between $fromDate - $toDate. Refs size: $refSize.")
        } catch (ex: Exception) {
            Logger.warn(TAG, "Fetching references from REMOTE failed. Tried to fetch between $fromDate - $toDate.", ex)
        }
        return references
    }

    /**
     * Prefers the database copy and calls the remote only when the local bytes are null. The
     * remote bytes are returned without being stored, and any remote failure returns null.
     */
    suspend fun getTrainingSessionTargetProtoBytes(ecosystemId: Long): ByteArray? {
        return withContext(Dispatchers.IO) {
            val tstProtoDataInDatabase = dao.getTrainingSessionTargetProtoBytes(ecosystemId)

            if (tstProtoDataInDatabase != null) return@withContext tstProtoDataInDatabase

            try {
                api.getTarget(currentUserProvider.userId, ecosystemId).toByteArray()
            } catch (e: Exception) {
                Logger.warn(TAG, "Error when getting target from remote with ecosystemId: $ecosystemId", e)
                null
            }
        }
    }

    suspend fun getTrainingTargetData(ecosystemId: Long): TrainingSessionTargetData {
        // Delegates straight to the DAO with no remote fallback, unlike the proto-bytes lookup
        // above.
        return dao.getTrainingTargetData(ecosystemId)
    }

    /**
     * Returns the DAO's flow unchanged, so filtering and emission rules come from the DAO query.
     */
    fun getUncompletedTrainingSessionTargetDataFlow(fromDate: LocalDate, toDate: LocalDate) = dao.getUncompletedTrainingSessionTargetDataFlowInRange(fromDate, toDate)

    suspend fun setTrainingTargetDeleted(ecosystemId: Long) {
        // Only the local DAO is changed here; no remote call and no widget sync follow.
        dao.setTrainingTargetDeleted(ecosystemId)
    }

    companion object {
        /**
         * Log tag shared by every message in this class.
         */
        private const val TAG = "TrainingSessionTargetRepository"
    }
}
