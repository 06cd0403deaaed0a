/*
 * Keeps training session targets in a local DAO in step with a remote API, always using the
 * current account's user ID for remote calls. Reads come from the DAO; proto bytes fall back to a
 * remote fetch when none are stored locally. Creation refuses a start time that already has a
 * non-deleted local reference, writes a row under a DAO-supplied temporary ID, posts to remote,
 * and on HTTP 201 swaps in the ID parsed from the Location header. Edits save locally first, then
 * push to remote and refetch the remote copy to refresh the row. The start-slot search merges
 * local and remote references and steps minute by minute.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import com.google.protobuf.InvalidProtocolBufferException
import network.StatusCodeChecker
import fi.velvotro.polarflow.data.trainingsessiontarget.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.TrainingSessionTargetDao
import fi.velvotro.polarflow.data.trainingsessiontarget.data.CreateTargetResult
import fi.velvotro.polarflow.data.trainingsessiontarget.data.LocalTargetReference
import fi.velvotro.polarflow.data.trainingsessiontarget.data.LocalTargetReferences
import fi.velvotro.polarflow.data.trainingsessiontarget.data.RemoteTargetReference
import fi.velvotro.polarflow.data.trainingsessiontarget.data.RemoteTargetReferences
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingSessionTargetData
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingSessionTargetSummary
import fi.velvotro.polarflow.data.trainingsessiontarget.data.TrainingTargetProtoData
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.DateTimeUtils
import fi.velvotro.polarflow.util.ProtoUtils
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import retrofit2.HttpException
import userdata.UserAccount

/**
 * The three constructor dependencies are the only instance state, so every call reads the DAO or
 * API afresh rather than a cached copy.
 */
class TrainingSessionTargetRepository(
    private val api: TrainingSessionTargetApi,
    private val dao: TrainingSessionTargetDao,
    private val currentUserProvider: UserAccount
) {
    companion object {
        /**
         * Log tag shared by every AppLogger call in this class.
         */
        private const val TAG = "TrainingSessionTargetRepository"
    }

    /*
     TST creation flow (successful)
     1. Generate temporary ecosystem ID.
     2. Create TST to DB with temporary ecosystem ID.
     3. Create TST to REMOTE (using proto bytes).
     4. Replace the temporary ecosystem ID with real ecosystem ID (assigned by REMOTE).

     If a target with the same start time already exists in REMOTE, the local one is marked as deleted.
     If a target with the same start time already exists in LOCAL, nothing is created.
    */
    fun getTrainingSessionTargetDataFlow(
        fromDate: LocalDate,
        toDate: LocalDate
    ): Flow<List<TrainingSessionTargetSummary>> {
        // The DAO's flow is returned as is; any filtering of deleted rows is left to the DAO
        // query.
        return dao.getTrainingSessionTargetDataFlowInRange(fromDate, toDate)
    }

    suspend fun getTrainingTargetData(ecosystemId: Long): TrainingSessionTargetData? {
        return dao.getTrainingTargetData(ecosystemId)
    }

    /**
     * Only the local row is flagged; unlike deleteTarget, no remote delete is requested.
     */
    suspend fun setTrainingTargetDeleted(ecosystemId: Long) {
        return dao.setTrainingTargetDeleted(ecosystemId)
    }

    suspend fun getTrainingSessionTargetProtoBytes(ecosystemId: Long): ByteArray? {
        // Runs on the IO dispatcher. Locally stored bytes win; otherwise the remote proto is
        // serialized and returned without being saved locally. Any remote exception is logged and
        // becomes null, so callers cannot tell "not found" from a network failure.
        return withContext(Dispatchers.IO) {
            val targetBytes = dao.getTrainingSessionTargetProtoBytes(ecosystemId)
            if (targetBytes != null) {
                targetBytes
            } else {
                try {
                    val targetProto = api.getTarget(currentUserProvider.userId, ecosystemId)
                    targetProto.toByteArray()
                } catch (e: Exception) {
                    AppLogger.error(TAG, "Error when getting target from remote with ecosystemId: $ecosystemId", e)
                    null
                }
            }
        }
    }

    suspend fun createTarget(trainingSessionTargetData: TrainingSessionTargetData): CreateTargetResult {
        // The name check runs before conversion, so an unnamed target never reaches the DAO or
        // API.
        if (!TrainingSessionTargetData.isTargetNameSet(trainingSessionTargetData)) {
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_NAME_MISSING)
        }
        val targetProto = TrainingSessionTargetData.convertToProto(trainingSessionTargetData)
        val protoBytes = targetProto.toByteArray()
        return createTargetFromProto(protoBytes)
    }

    suspend fun createTargetFromProto(protoBytes: ByteArray): CreateTargetResult {
        // No identifier bytes exist yet; they are fetched and saved only after the remote accepts
        // the target.
        val remoteTargetEntity = TrainingTargetProtoData(idBytes = null, tstBytes = protoBytes)
        val targetTST = remoteTargetEntity.getTstProto()
        // The start time is kept as a formatted string for the stored row and logs, and as a
        // DateTime for the reference lookup.
        val targetTimeString = DateTimeUtils.formatPbLocalDateTime(targetTST.startTime)
        val targetTime = DateTimeUtils.toDateTime(targetTST.startTime)

        val existedTargets = dao.getReferences(targetTime)
        // Only non-deleted references block creation, so a start time whose earlier target was
        // marked deleted can be reused.
        if (!existedTargets.nonDeletedReferences.isEmpty()) {
            AppLogger.info(TAG, "Trying to create Training Session Target, but TST with the start time $targetTimeString already exist in LOCAL")
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS)
        }

        val temporaryID = dao.getTemporaryEcosystemId().toLong()
        val entityModified = DateTimeUtils.formatIso8601FloorMillis(DateTimeUtils.getIso8601Now())

        // The row is written before the remote call, so the target exists locally even if the
        // remote request fails.
        dao.create(temporaryID, targetTimeString, entityModified, remoteTargetEntity.tstBytes, remoteTargetEntity.idBytes)
        val navigateBackResult = createTargetToRemoteAndHandleResponse(temporaryID, remoteTargetEntity)
        // Result mapping: TARGET_ALREADY_EXISTS (remote 302) removes the local row and is
        // returned; any other error (bad status, missing Location, exception) still returns
        // Success, leaving the row under its temporary ID. For example, a remote 500 yields
        // UNKNOWN_REASON, and the caller sees Success.
        if (navigateBackResult is CreateTargetResult.Success) {
            return navigateBackResult
        } else {
            val errorResult = navigateBackResult as CreateTargetResult.Error
            when (errorResult.cause) {
                CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS -> {
                    // The helper already marked this row deleted; here it is removed entirely.
                    dao.delete(temporaryID)
                    return errorResult
                }
                else -> return CreateTargetResult.Success
            }
        }
    }

    /**
     * Returns true exactly when createTargetFromProto returns Success, which includes remote
     * failures other than a duplicate.
     */
    suspend fun createTargetFromProtoWithNewStartTime(protoBytes: ByteArray, startTime: DateTime, startTimeAutoSlot: Boolean): Boolean {
        AppLogger.debug(TAG, "Create new training session target from proto with start time $startTime")
        // The builder starts from the parsed proto, so only the start time differs in the new
        // target.
        val builder = TrainingSessionTarget.PbTrainingSessionTarget.newBuilder(TrainingTargetProtoData(null, protoBytes).getTstProto())
        var newDateTime = startTime
        // When no free minute exists, the slot search throws; that becomes false and nothing is
        // created.
        if (startTimeAutoSlot) {
            try {
                newDateTime = findAvailableStartTimeSlot(startTime)
            } catch (e: Exception) {
                AppLogger.debug(TAG, "Failed to find available slot for the target. Reason $e")
                return false
            }
        }
        // The offset is added and then subtracted, so setStartTime receives the same instant as
        // newDateTime, expressed in the default zone. With a +2 h offset (7,200,000 ms): millis +
        // 7,200,000 − 7,200,000.
        val offset = DateTimeZone.getDefault().toTimeZone().getOffset(DateTime(newDateTime).millis)
        val startTimeWithoutOffset = newDateTime.millis + offset
        ProtoUtils.setStartTime(DateTime(startTimeWithoutOffset).minusMillis(offset), builder)
        val createTargetResult = builder.build().toByteArray()
        return createTargetFromProto(createTargetResult) is CreateTargetResult.Success
    }

    suspend fun editTarget(ecosystemId: Long, startTime: DateTime, protoBytes: ByteArray): Boolean {
        // A failed local save returns false with no remote call. After a successful save the
        // result is true even if the remote push fails, because updateTargetFromLocalToRemote
        // reports nothing back.
        val saveSuccess = dao.saveEditedProtoData(ecosystemId, protoBytes, startTime)
        if (saveSuccess) {
            // Only positive IDs that still have a local reference are pushed to remote.
            if (ecosystemId > 0) {
                val targetReference = dao.getTargetReference(ecosystemId)
                if (targetReference != null) {
                    updateTargetFromLocalToRemote(targetReference)
                }
            }
            return true
        }
        return false
    }

    // Returns a start time that does not collide with existing local or remote targets.
    // If the start time is taken, the following minutes are tried until the day after the start date has passed.
    suspend fun findAvailableStartTimeSlot(startTime: DateTime): DateTime {
        // The loop throws only once the stepped time falls after endDate, so the search can run
        // through the whole day after the start date. Example: 10:00 and 10:01 taken, 10:02 free →
        // returns 10:02.
        val startDate = startTime.toLocalDate()
        val endDate = startDate.plusDays(1)
        AppLogger.debug(TAG, "Find available start time between $startDate - $endDate for target with $startTime")
        // getRemoteReferences swallows errors and returns what it collected, so a remote failure
        // leaves the check against local references only.
        val remoteReferences = getRemoteReferences(startDate, endDate)
        val localReferences = getNonDeletedLocalReferences(startDate, endDate)
        var testTime = startTime
        do {
            // The comparison key is built from the instant shifted by the default zone's offset at
            // that instant, recomputed each minute in case the offset changes within the range.
            val offset = DateTimeZone.getDefault().toTimeZone().getOffset(DateTime(testTime).millis).toLong()
            val timeString = DateTimeUtils.formatTimeWithoutOffset(testTime.millis + offset)
            if (!localReferences.containsReference(timeString) && !remoteReferences.containsReference(timeString)) {
                AppLogger.debug(TAG, "Found available start slot $testTime")
                return testTime
            } else {
                testTime = testTime.plusMinutes(1)
                if (testTime.toLocalDate().isAfter(endDate)) {
                    throw IllegalStateException("Could't find available slot from range $startDate - $endDate")
                }
            }
        } while (true)
    }

    suspend fun getRemoteReferences(from: LocalDate, to: LocalDate): RemoteTargetReferences {
        // Errors are logged and not rethrown; the set holds whatever was added before the failure,
        // possibly nothing. Each entry is built with false as its last flag.
        val referencesFromRemote = RemoteTargetReferences()

        try {
            val result = api.getReferences(currentUserProvider.userId, from.toString(), to.toString(), "all")

            for (reference in result.referenceRemotes) {
                referencesFromRemote.add(RemoteTargetReference(reference.ecosystemId, reference.naturalKey, reference.modified, reference.url, false))
            }
            AppLogger.debug(TAG, "Got references from REMOTE  between $from - $to. Refs size: ${referencesFromRemote.allReferences.size}.")
        } catch (e: Exception) {
            AppLogger.error(TAG, "Fetching references from REMOTE failed. Tried to fetch between $from - $to.", e)
        }
        return referencesFromRemote
    }

    /**
     * Outcomes: 201 sets the real ID, fetches the identifier and saves both proto parts; 302 marks
     * the local row deleted and returns TARGET_ALREADY_EXISTS; any other status or exception
     * returns UNKNOWN_REASON. An exception after setEcosystemId leaves the row under the real ID
     * without identifier bytes.
     */
    private suspend fun createTargetToRemoteAndHandleResponse(temporaryID: Long, remoteTargetEntity: TrainingTargetProtoData): CreateTargetResult {
        try {
            // The stored bytes are parsed again here; a parse failure lands in the
            // InvalidProtocolBufferException branch.
            val proto = TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(remoteTargetEntity.tstBytes)
            val response = api.createTarget(currentUserProvider.userId, proto)
            if (response.code() == HttpURLConnection.HTTP_CREATED) {
                val newTargetURL = response.headers()["Location"]
                val realEcosystemID = if (newTargetURL != null) {
                    StatusCodeChecker.ProtoConverter.parseEcosystemId(newTargetURL)
                } else {
                    AppLogger.info(TAG, "Failed to get target url from REMOTE and parse the ecosystem ID.")
                    // Without a Location header the row keeps its temporary ID.
                    return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
                }

                // The ID is swapped before the identifier fetch, so the saveProtoData call below
                // must be keyed by the real ID.
                dao.setEcosystemId(temporaryID, realEcosystemID)

                val targetIDProto = api.getIdentifier(currentUserProvider.userId, realEcosystemID)
                dao.saveProtoData(realEcosystemID, remoteTargetEntity.tstBytes, targetIDProto.toByteArray())
                AppLogger.debug(TAG, "Target creation success. Local ecosystem ID $temporaryID is replaced with real ecosystem ID $realEcosystemID")
                return CreateTargetResult.Success
            } else if (response.code() == HttpURLConnection.HTTP_MOVED_TEMP) {
                AppLogger.info(TAG, "Failed to create target to REMOTE from new LOCAL target (local ID $temporaryID). Target with same timestamp already exists in REMOTE")
                dao.markAsDeleted(temporaryID)
                return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS)
            } else {
                AppLogger.info(TAG, "Failed to create target to REMOTE from new LOCAL target (local ID $temporaryID). Reason ${response.code()}")
                return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
            }
        } catch (invalidProtocolBufferException: InvalidProtocolBufferException) {
            AppLogger.info(TAG, "Create target to REMOTE failed. Wrong format in PbTrainingSessionTarget proto data. Reason $invalidProtocolBufferException")
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        } catch (e: Exception) {
            AppLogger.info(TAG, "Failed to create target to REMOTE from new LOCAL target (local ID $temporaryID). Reason $e")
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        }
    }

    /**
     * Only non-deleted references are copied, so a deleted target's time counts as free in the
     * slot search.
     */
    private suspend fun getNonDeletedLocalReferences(start: LocalDate, end: LocalDate): LocalTargetReferences {
        val collection = dao.getReferences(start, end)
        val referenceHashSet = LocalTargetReferences()
        for (reference in collection.nonDeletedReferences) {
            referenceHashSet.add(reference)
        }
        return referenceHashSet
    }

    /**
     * Pushes the local proto to remote, then refetches the target and identifier and overwrites
     * the local row. A 409, whether returned as a status or thrown as HttpException, sets
     * wasUpdated to false but still refetches, so the local row takes the remote's newer version.
     * Any other failure returns with the row unchanged.
     */
    private suspend fun updateTargetFromLocalToRemote(targetReference: LocalTargetReference) {
        var ecosystemId = targetReference.ecosystemId
        val protoData = dao.getTargetProtoBytes(ecosystemId)
        // A reference without stored proto bytes causes the local row to be deleted.
        if (protoData == null) {
            AppLogger.info(TAG, "Could not find target proto bytes for id: $ecosystemId Deleting local!")
            dao.delete(ecosystemId)
            return
        }

        // Parsing sits outside the try, so a malformed proto propagates to editTarget's caller.
        val tstProto = TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(protoData.tstBytes)
        var wasUpdated = true
        try {
            val response = api.updateTargetWithProto(currentUserProvider.userId, ecosystemId, tstProto)
            if (response.code() == HttpURLConnection.HTTP_OK) {
                val newEcosystemUrl = response.headers()["Location"]
                // On 200 a Location header may carry a different ID, which is then used for the
                // refetch and the update.
                if (newEcosystemUrl != null) ecosystemId = StatusCodeChecker.ProtoConverter.parseEcosystemId(newEcosystemUrl)
            } else if (response.code() == HttpURLConnection.HTTP_CONFLICT) {
                AppLogger.warn(TAG, "Conflict while updating local target to remote, remote has newer!")
                wasUpdated = false
            } else {
                AppLogger.info(TAG, "Updating target (id $ecosystemId) from LOCAL to REMOTE failed. Reason ${response.code()}")
                return
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, "Updating target (id $ecosystemId) from LOCAL to REMOTE got exception!", e)
            if (e is HttpException && e.code() == HttpURLConnection.HTTP_CONFLICT) {
                AppLogger.info(TAG, "It's CONFLICT!")
                wasUpdated = false
            } else {
                return
            }
        }

        val idAndData = try {
            getTargetFromRemote(ecosystemId)
        } catch (e: Exception) {
            AppLogger.error(TAG, "Fetching target (id $ecosystemId) from REMOTE failed!", e)
            return
        }
        val idProto = idAndData.getIdProto()
        // Falls back to the current time when the identifier has no last-modified value.
        val modified = if (idProto != null && idProto.lastModified != null) {
            idProto.lastModified
        } else {
            DateTimeUtils.currentPbSystemDateTime()
        }

        val startTime = DateTimeUtils.formatPbLocalDateTimeToIso8601(idAndData.getTstProto().startTime)
        val lastModified = DateTimeUtils.formatPbSystemDateTime(modified)

        dao.update(ecosystemId, startTime, lastModified, wasUpdated, false, idAndData.tstBytes, idAndData.idBytes)
    }

    /**
     * Two sequential remote calls; any exception propagates to the caller, which catches it.
     */
    private suspend fun getTargetFromRemote(ecosystemId: Long): TrainingTargetProtoData {
        val targetProto = api.getTarget(currentUserProvider.userId, ecosystemId)
        val targetIdProto = api.getIdentifier(currentUserProvider.userId, ecosystemId)
        return TrainingTargetProtoData(targetIdProto.toByteArray(), targetProto.toByteArray())
    }

    suspend fun deleteTarget(ecosystemId: Long) {
        // The remote delete and the local mark-as-deleted run concurrently on the IO dispatcher. A
        // remote failure is only logged, so the local row is marked deleted either way, while a
        // DAO exception propagates. Both are awaited before returning.
        withContext(Dispatchers.IO) {
            AppLogger.debug(TAG, "Delete Training Target with id:$ecosystemId")
            val deferredRemoteDelete = async {
                try {
                    api.deleteTarget(currentUserProvider.userId, ecosystemId)
                } catch (e: Exception) {
                    AppLogger.info(TAG, "Failed to delete the Target (id:$ecosystemId) from REMOTE $e")
                }
            }
            val deferredDatabaseDelete = async { dao.markAsDeleted(ecosystemId) }
            deferredDatabaseDelete.await()
            deferredRemoteDelete.await()
        }
    }
}
