/*
 * Creates training session targets from serialized protobuf bytes, keeps them in the local dao and
 * uploads them to the remote API. createTargetFromProto classifies the target with
 * checkDeletedTarget and then either saves new proto data, revives an old local row, or refuses a
 * duplicate. Saving and reviving both end in createTargetToRemoteAndHandleResponse. That method
 * posts the target, takes the ecosystem ID from the Location header, links it to the local row,
 * and stores the proto data with the fetched identifier. createTargetFromProtoWithNewStartTime
 * rewrites the start time and then reuses the same path.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.trainingsessiontarget.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.TrainingSessionTargetDao
import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.core.utils.Logger
import timeutil.ProtoTimeUtils
import fi.velvotro.polarflow.util.remotepath.RemotePathParsers
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget
import java.net.HttpURLConnection
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class TrainingSessionTargetService
constructor(
    private val api: TrainingSessionTargetApi,
    private val dao: TrainingSessionTargetDao,
    private val currentUserProvider: UserInfo
) : BaseService() {

    // Outcome of a create attempt, so callers can tell a duplicate target from other failures.
    sealed class CreateTargetResult {
        object Success : CreateTargetResult()

        data class Error(
            val reason: ErrorReason
        ) : CreateTargetResult()

        /**
         * TARGET_ALREADY_EXISTS comes either from the local TargetExists check or from a server
         * redirect during upload.
         */
        enum class ErrorReason {
            UNKNOWN_REASON,
            TARGET_ALREADY_EXISTS
        }
    }

    /**
     * @return [Success] if training session target was valid and we successfully uploaded it to Remote.
     */
    suspend fun createTargetFromProto(targetProtoBytes: ByteArray): CreateTargetResult {
        Logger.debug("TrainingSessionTargetService", "Create new training session target from proto.")
        val userId = currentUserProvider.getUserId()
        val pbTargetData = TrainingTargetProtoData(trainingSessionTargetProtoData = targetProtoBytes)
        // NotDeleted saves new data under localEcosystemTargetId, and Deleted reuses that row's
        // localId. TargetExists stops before any upload, and any other result gives
        // UNKNOWN_REASON.
        val existingTargetId = checkDeletedTarget(userId, pbTargetData.tstProto)
        if (existingTargetId == CheckDeletedResult.NotDeleted) {
            // Target is new and doesn't exist
            val localTargetId = dao.saveProtoData(localEcosystemTargetId, targetProtoBytes)
            return createTargetToRemoteAndHandleResponse(localTargetId, pbTargetData)
        } else if (existingTargetId is CheckDeletedResult.Deleted) {
            val localTargetId = dao.addOldTargetToBeNew(existingTargetId.localId)
            return createTargetToRemoteAndHandleResponse(localTargetId, pbTargetData)
        } else if (existingTargetId is CheckDeletedResult.TargetExists) {
            // This target has been uploaded before
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS)
        } else {
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        }
    }

    // Returns true only when createTargetFromProto returns Success, and false when the slot search
    // throws or the creation fails.
    suspend fun createTargetFromProtoWithNewStartTime(targetProtoBytes: ByteArray, startTime: DateTime, withDefaultTimeSlot: Boolean): Boolean {
        Logger.debug("TrainingSessionTargetService", "Create new training session target from proto with start time $startTime")
        val tstProto = TrainingTargetProtoData(trainingSessionTargetProtoData = targetProtoBytes).tstProto
        val builder = PbTrainingSessionTarget.newBuilder(tstProto)
        val startTimeWithSlot = if (withDefaultTimeSlot) {
            try {
                // An exception from the slot search becomes a false return instead of propagating
                // to the caller.
                findAvailableStartTimeSlot(startTime)
            } catch (exception: Exception) {
                Logger.debug("TrainingSessionTargetService", "Failed to find available slot for the target. Reason $exception")
                return false
            }
        } else {
            startTime
        }
        // Offset of the default time zone at the chosen start time
        val timeZoneOffsetMillis = DateTimeZone.getDefault().toTimeZone().getOffset(startTimeWithSlot.millis)
        val timeWithTimeZone = DateTime(startTimeWithSlot.millis + timeZoneOffsetMillis)
        val timeWithoutTimeZone = timeWithTimeZone.minusMillis(timeZoneOffsetMillis)
        // The builder was seeded from the parsed proto, so only the start time changes and the
        // other fields are kept.
        ProtoTimeUtils.applyStartTime(timeWithoutTimeZone, builder)
        val newTargetProtoBytes = builder.build().toByteArray()
        return createTargetFromProto(newTargetProtoBytes) is CreateTargetResult.Success
    }

    private suspend fun createTargetToRemoteAndHandleResponse(localTargetId: Long, pbTargetData: TrainingTargetProtoData): CreateTargetResult {
        try {
            // The bytes are parsed again here, and malformed data falls into the
            // InvalidProtocolBufferException handler below.
            val pbTst = PbTrainingSessionTarget.parseFrom(pbTargetData.tstBytes)
            val userId = currentUserProvider.getUserId()
            val response =
                api.createTarget(userId, pbTst)

            // Only HTTP 201 counts as success, and any other code goes to the redirect check or to
            // UNKNOWN_REASON.
            if (response.code() == HttpURLConnection.HTTP_CREATED) {
                val headerFields = response.headers()
                val locationUrl = headerFields.get("Location")
                // Without a Location header there is no ecosystem ID, so the local row stays
                // without one.
                if (locationUrl == null) {
                    Logger.error("TrainingSessionTargetService", "Failed to get target url from REMOTE and parse the ecosystem ID.")
                    return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
                }

                // The ecosystem ID from the Location path replaces the placeholder ID on the local
                // row, as the log below states.
                val ecosystemId = RemotePathParsers.parseEcosystemId(locationUrl)
                dao.setEcosystemId(localTargetId, ecosystemId)

                val pbId = api.getIdentifier(currentUserProvider.getUserId(), ecosystemId)
                // The proto data is stored again, keyed by the ecosystem ID, together with the
                // identifier bytes fetched just before.
                dao.saveProtoData(ecosystemId, pbTargetData.tstBytes, pbId.toByteArray())

                Logger.debug("TrainingSessionTargetService", "Target creation success. Local ecosystem ID $localTargetId is replaced with real ecosystem ID $ecosystemId")
                return CreateTargetResult.Success
            } else {
                // priorResponse is the response before a followed redirect. A 302 there means the
                // server pointed to an existing target with the same timestamp.
                val pbError = response.raw().priorResponse()
                if (pbError != null && pbError.code() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    Logger.error("TrainingSessionTargetService", "Failed to create target to REMOTE from new LOCAL target (local ID $localTargetId). Target with same timestamp already exists in REMOTE")
                    // The freshly saved local row is marked deleted, because the server already
                    // holds this target.
                    dao.markAsDeleted(localTargetId)
                    return CreateTargetResult.Error(CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS)
                } else {
                    Logger.error("TrainingSessionTargetService", "Failed to create target to REMOTE from new LOCAL target (local ID $localTargetId). Reason ${response.code()}")
                    return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
                }
            }
        } catch (exception: InvalidProtocolBufferException) {
            Logger.error("TrainingSessionTargetService", "Create target to REMOTE failed. Wrong format in PbTrainingSessionTarget proto data. Reason $exception")
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        } catch (exception: Exception) {
            Logger.error("TrainingSessionTargetService", "Failed to create target to REMOTE from new LOCAL target (local ID $localTargetId). Reason $exception")
            return CreateTargetResult.Error(CreateTargetResult.ErrorReason.UNKNOWN_REASON)
        }
    }
}
