/*
 * Keeps training session targets in step between a remote API and a local DAO store, always using
 * the current user's id for remote calls. create posts a target, reads the new id from the
 * Location header, fetches the stored remote copy and saves it locally. get serves local bytes
 * first and otherwise fetches by the ecosystem id mapped from the local id, caching the result.
 * The private update methods push local bytes up or pull remote bytes down, then overwrite the
 * local row with the remote copy. create and get log failures and return null instead of throwing.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.trainingsessiontarget.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.TrainingSessionTargetDao
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.util.RemoteIdParser
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.TimeUtils
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget
import retrofit2.HttpException

/**
 * currentUserProvider is read only for userId. Every remote request is scoped to that user.
 */
class TrainingSessionTargetService(
    private val api: TrainingSessionTargetApi,
    private val dao: TrainingSessionTargetDao,
    private val currentUserProvider: UserInfo
) : BaseService() {

    /**
     * Returns null on a non-201 status, a missing Location header or any exception. Otherwise it
     * returns a reference built from the refetched remote copy, not from the trainingTarget
     * argument.
     */
    suspend fun create(trainingTarget: TrainingSessionTarget.PbTrainingSessionTarget, targetType: String): LocalTargetReference? {
        val logTag = "TrainingSessionTargetService"
        try {
            val response = api.createTarget(currentUserProvider.userId, trainingTarget)
            if (response.code() == 201) {
                val remoteId = response.headers()["Location"]
                if (remoteId != null) {
                    val ecosystemId = RemoteIdParser.parseIdFromLocation(remoteId)
                    Logger.info(logTag, "New target created remote id = $remoteId")
                    val remoteTarget = getTargetFromRemote(ecosystemId)
                    // When the remote copy has no idProto, the current system time stands in as
                    // the modification time.
                    val lastModified = remoteTarget.idProto?.let { it.lastModified } ?: TimeUtils.currentSystemDateTime()
                    // If lastModified is still null, the reference is returned without writing a
                    // local row.
                    if (lastModified == null) {
                        return LocalTargetReference(targetType, TimeUtils.formatPbLocalDateTime(remoteTarget.tstProto.startTime), false, ecosystemId, false)
                    }
                    // The row stores only the day part of the remote start time, with the
                    // modification time floored to milliseconds. Both proto byte arrays come from
                    // the remote copy.
                    val dbId = dao.insert(ecosystemId, targetType, TimeUtils.toDateString(TimeUtils.formatPbLocalDateTime(remoteTarget.tstProto.startTime)), TimeUtils.formatPbSystemDateTimeFloorMillis(lastModified), false, remoteTarget.tstBytes, remoteTarget.idBytes, false)
                    Logger.info(logTag, "New target saved to db, dbId = $dbId")
                    return LocalTargetReference(targetType, TimeUtils.formatPbLocalDateTime(remoteTarget.tstProto.startTime), false, ecosystemId, false)
                }
                Logger.warn(logTag, "New target id not found! Create failed.")
            } else {
                Logger.warn(logTag, "Create target failed. Response code = ${response.code()}")
            }
        } catch (e: Exception) {
            Logger.error(logTag, "Create new target got exception: $e")
        }
        return null
    }

    /**
     * Local bytes are used only when id is non-zero and a row exists. An id of 0 always falls
     * through to the remote path.
     */
    suspend fun get(id: Long): TrainingTargetProtoData? {
        val logTag = "TrainingSessionTargetService"
        try {
            val local = dao.getTargetProtoBytes(id)
            if (id != 0L && local != null) {
                return TrainingTargetProtoData(id, local.tstBytes, local.idBytes)
            }
            Logger.info(logTag, "Target (id $id) local not found, getting target from remote")
            // A null mapping means the target has no remote counterpart, so there is nothing to
            // fetch and the method returns null.
            val ecosystemId = dao.getEcosystemIdByLocalId(id)
            if (ecosystemId == null) {
                Logger.info(logTag, "Local ecosystem id not found from local id = $id (manual?)")
                return null
            }
            val remoteTarget = getTargetFromRemote(ecosystemId)
            // The fetched copy is cached with the current time as its modification time and a true
            // flag. The target type is read from the row already mapped to this ecosystem id.
            dao.insert(ecosystemId, dao.getTargetTypeByEcosystemId(ecosystemId), TimeUtils.toDateString(TimeUtils.formatPbLocalDateTime(remoteTarget.tstProto.startTime)), TimeUtils.formatPbSystemDateTimeFloorMillis(TimeUtils.currentSystemDateTime()), true, remoteTarget.tstBytes, remoteTarget.idBytes, false)
            // The returned data keeps the caller's local id, not the ecosystem id.
            return TrainingTargetProtoData(id, remoteTarget.tstBytes, remoteTarget.idBytes)
        } catch (e: Exception) {
            Logger.error(logTag, "Get training target failed. $e")
            return null
        }
    }

    /**
     * Local bytes are looked up by ecosystem id. If none exist, the local row is deleted and no
     * network call is made.
     */
    private suspend fun updateTargetFromLocalToRemote(reference: LocalTargetReference) {
        val logTag = "TrainingSessionTargetService"
        var ecosystemId = reference.ecosystemId
        val localData = dao.getTargetProtoBytes(ecosystemId)
        if (localData == null) {
            Logger.warn(logTag, "Could not find target proto bytes for id: $ecosystemId Deleting local!")
            dao.delete(ecosystemId)
            return
        }
        val protoBytes = TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(localData.tstBytes)
        var updated: Boolean
        try {
            val response = api.updateTargetWithProto(currentUserProvider.userId, ecosystemId, protoBytes)
            // Any successful response counts as updated, and a 409 counts as not updated. Any
            // other error status returns early, so nothing local changes.
            updated = true
            if (response.code() == 200) {
                val location = response.headers()["Location"]
                if (location != null) {
                    // The id from the Location header replaces ecosystemId, so the refetch below
                    // reads that id.
                    ecosystemId = RemoteIdParser.parseIdFromLocation(location)
                }
            } else if (response.code() == 409) {
                Logger.error(logTag, "Conflict while updating local target to remote, remote has newer!")
                updated = false
            } else if (!response.isSuccessful) {
                Logger.error(logTag, "Updating target (id $ecosystemId) from LOCAL to REMOTE failed. Response code = ${response.code()}")
                return
            }
        } catch (e: Exception) {
            Logger.error(logTag, "Updating target (id $ecosystemId) from LOCAL to REMOTE got exception!", e)
            // Only an HttpException with status 409 goes on to the refetch. Any other exception
            // ends the method with the local row unchanged.
            if (e !is HttpException || e.code() != 409) {
                return
            }
            Logger.warn(logTag, "It's CONFLICT!")
            updated = false
        }
        // Store the remote version locally after the update or conflict
        val remoteData = getTargetFromRemote(ecosystemId)
        val lastModified = remoteData.idProto?.lastModified ?: TimeUtils.currentSystemDateTime()
        // The flag argument records whether the push went through (true) or hit a conflict
        // (false). The deleted argument is always false here.
        dao.update(
            ecosystemId,
            TimeUtils.formatPbLocalDateTime(remoteData.tstProto.startTime),
            TimeUtils.formatPbSystemDateTimeFloorMillis(lastModified),
            updated,
            false,
            remoteData.tstBytes,
            remoteData.idBytes
        )
    }

    /**
     * Overwrites the local row with remote bytes plus the date, lastModified and deleted values
     * taken from remoteReference. The flag argument is true only when the local and remote date
     * strings differ.
     */
    private suspend fun updateTargetFromRemoteToLocal(localReference: LocalTargetReference, remoteReference: RemoteTargetReference) {
        val ecosystemId = remoteReference.ecosystemId
        val remoteData = getTargetFromRemote(ecosystemId)
        val dateChanged = localReference.date != remoteReference.date
        dao.update(
            ecosystemId,
            remoteReference.date,
            remoteReference.lastModified,
            dateChanged,
            remoteReference.deleted,
            remoteData.tstBytes,
            remoteData.idBytes
        )
    }
}
