/*
 * Keeps training session targets in step across a remote API, a local DAO and a device. Remote
 * references for a date range are gathered into a RemoteTargetReferences set, and fetch errors are
 * logged instead of thrown. Locally deleted targets are removed from REMOTE by id and from DEVICE
 * by date, and only then from LOCAL. The caller's remote and device reference sets are changed
 * along the way, because each target that is handled is taken out of them.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.trainingsessiontarget.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.TrainingSessionTargetDao
import fi.velvotro.polarflow.data.trainingsessiontarget.dev.TrainingSessionTargetDev
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.core.utils.Logger
import org.joda.time.LocalDate

class TrainingSessionTargetService(
    private val api: TrainingSessionTargetApi,
    private val dao: TrainingSessionTargetDao,
    private val dev: TrainingSessionTargetDev,
    private val currentUserProvider: UserInfo
) : BaseService() {

    suspend fun getRemoteReferences(from: LocalDate, to: LocalDate): RemoteTargetReferences {
        // Created before the try so that a failed call still returns a result, which is empty or
        // holds only the references added before the error.
        val references = RemoteTargetReferences()
        try {
            // Joda's LocalDate.toString gives ISO yyyy-MM-dd strings for the range bounds.
            val pbLatestReferences = api.getReferences(currentUserProvider.getUserId(), from.toString(), to.toString(), "all")
            pbLatestReferences.referenceRemotes.forEach {
                references.add(RemoteTargetReference(it.ecosystemId, it.naturalKey, it.modified, it.url, false))
            }

            Logger.debug("TrainingSessionTargetService", "Got references from REMOTE  between $from - $to. Refs size: ${references.getAllReferences().size}.")
        } catch (e: Exception) {
            Logger.error("TrainingSessionTargetService", "Fetching references from REMOTE failed. Tried to fetch between $from - $to.", e)
        }
        return references
    }

    /**
     * Unlike getRemoteReferences, errors from either API call propagate to the caller. Both
     * protobuf replies are returned as raw bytes.
     */
    private suspend fun getTargetFromRemote(targetId: Long): TrainingTargetProtoData {
        val target = api.getTarget(currentUserProvider.getUserId(), targetId)
        val pbIdentifier = api.getIdentifier(currentUserProvider.getUserId(), targetId)

        return TrainingTargetProtoData(pbIdentifier.toByteArray(), target.toByteArray())
    }

    suspend fun getTrainingTargetData(targetId: Long): TrainingTargetData =
            dao.getTrainingTargetData(targetId)

    // A target deleted locally is removed from LOCAL only once both REMOTE and DEVICE are handled.
    suspend fun handleTargetsDeletedInLocal(
        localReferences: LocalTargetReferences,
        wasRemoteSyncSuccessful: Boolean,
        remoteReferences: RemoteTargetReferences,
        wasDeviceSyncSuccessful: Boolean,
        deviceReferences: DeviceTargetReferences
    ) {
        localReferences.getDeletedReferences().forEach {
            val targetId = it.ecosystemId
            var message = "Target (id:$targetId) is deleted from LOCAL. "

            var removeFlowState = false
            // The reference is removed after the delete attempt, even when the delete fails.
            if (remoteReferences.containsReference(targetId)) {
                removeFlowState = try {
                    api.deleteTarget(currentUserProvider.getUserId(), targetId)
                    message += "Delete from REMOTE. "
                    true
                } catch (e: Exception) {
                    Logger.warn("TrainingSessionTargetService", "Failed to delete target (id: $targetId) from REMOTE")
                    message += "Delete from REMOTE failed. "
                    false
                }
                remoteReferences.removeReference(targetId)
            } else if (wasRemoteSyncSuccessful) {
                message += "Target is not in REMOTE. "
                removeFlowState = true
            }

            var removeFromDevice = false
            // Device targets are matched by date, not by id. When the device sync failed,
            // removeFromDevice stays false.
            if (wasDeviceSyncSuccessful) {
                removeFromDevice = if (deviceReferences.containsReference(it.date)) {
                    val status = dev.deleteTarget(it.date)
                    deviceReferences.removeReference(it.date)

                    message += "Delete from DEVICE (status:$status). "
                    status
                } else {
                    message += "Target is not in DEVICE. "
                    true
                }
            }

            // Example: REMOTE delete succeeds but dev.deleteTarget returns false, so the row stays
            // marked as deleted for a later pass.
            message += if (removeFlowState && removeFromDevice) {
                dao.delete(targetId)
                "Delete from LOCAL."
            } else {
                "Keep marked as deleted in LOCAL as REMOTE $removeFlowState or DEVICE $removeFromDevice"
            }
            Logger.debug("TrainingSessionTargetService", message)
        }
    }
}
