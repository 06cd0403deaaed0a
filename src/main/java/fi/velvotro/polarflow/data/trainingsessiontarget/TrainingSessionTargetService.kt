/*
 * Keeps training session targets in step between a local DAO and a remote API. A new target is
 * stored locally under a temporary ecosystem ID and then posted remotely. During sync, local
 * targets with negative IDs are pushed to the remote, and remote targets are fetched and written
 * locally with their reference dates. Sync work is returned as SyncTask objects that call back
 * into this service.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.data.trainingsessiontarget.CreateTargetResult.ErrorReason
import fi.velvotro.polarflow.data.trainingsessiontarget.api.TrainingSessionTargetApi
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.TrainingSessionTargetDao
import fi.velvotro.polarflow.data.trainingsessiontarget.dev.TrainingSessionTargetDev
import fi.velvotro.polarflow.util.BaseSettings.Preferences.UserInfo
import fi.velvotro.polarflow.user.ChangeLogSyncTimeStore
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.util.TimeUtils
import org.joda.time.LocalDate

class TrainingSessionTargetService(
    private val api: TrainingSessionTargetApi,
    private val dao: TrainingSessionTargetDao,
    private val dev: TrainingSessionTargetDev,
    private val currentUserProvider: UserInfo,
    private val userChangeLogProvider: ChangeLogSyncTimeStore
) : BaseService() {

    /**
     * Only non-deleted references are considered, so deleted local targets are never posted.
     */
    private suspend fun addNewTargetsFromLocalToRemote(localReferences: LocalTargetReferences) {
        localReferences.getNonDeletedReferences().forEach {
            with(it.getEcosystemId()) {
                // Negative ecosystem IDs mark targets that exist only locally
                if (this < 0) {
                    Logger.d("TrainingSessionTargetService", "New Target found from LOCAL with ecosystem ID $this")
                    // If the stored proto bytes are missing, the target is skipped with an error
                    // log and the loop goes on to the next reference.
                    dao.getTargetProtoBytes(this)?.let { targetData ->
                        createTargetToRemoteAndHandleResponse(this, targetData)
                    } ?: Logger.e("TrainingSessionTargetService", "No target data found while posting new LOCAL target (Id:$this) to REMOTE.")
                }
            }
        }
    }

    /**
     * Fetches the full target first, then creates the local row using the date and last-modified
     * values from the remote reference.
     */
    private suspend fun addTargetFromRemoteToLocal(ecosystemId: Long, targetReference: RemoteTargetReference) {
        getTargetFromRemote(ecosystemId).also {
            dao.create(ecosystemId, targetReference.getDate(), targetReference.getLastModified(), it.getTstBytes(), it.getIdBytes())
        }
    }

    /**
     * Returns a SyncTask that holds this service plus the target ID and new start time.
     */
    fun createMoveTargetSyncTask(id: Long, newStartTime: String): SyncTask = MoveTargetSyncTask(this, id, newStartTime)

    /**
     * Both dates default to null and are passed to the task unchanged.
     */
    fun createSyncTask(hwId: String?, startDate: LocalDate? = null, endDate: LocalDate? = null): SyncTask = TrainingTargetSyncTask(this, startDate, endDate, hwId)

    /**
     * Parses the proto to find the start time, rejects a day that already has a target, then saves
     * the target locally before posting it remotely.
     */
    suspend fun createTargetFromProto(tstBytes: ByteArray?): CreateTargetResult {
        val tstProto = TrainingTargetProtoData(null, tstBytes)
        val target = tstProto.getTstProto()
        val startTime = TimeUtils.toIso8601String(target.startTime)
        val tstLocalStartDate = TimeUtils.toDateTime(target.startTime)
        val localReferences = dao.getReferences(tstLocalStartDate)

        // At most one non-deleted target is allowed per start day.
        if (localReferences.getNonDeletedReferences().isNotEmpty()) {
            // TST already exists for selected day
            Logger.e("TrainingSessionTargetService", "Trying to create Training Session Target, but TST with the start time $startTime already exist in LOCAL")
            return CreateTargetResult.Error(ErrorReason.TARGET_ALREADY_EXISTS)
        }

        return with(dao.getTemporaryEcosystemId()) {
            // The update time is floored to whole milliseconds before being stored.
            val updatedTime = TimeUtils.formatISO8601FloorMillis(TimeUtils.getISO8601Now())
            dao.create(this, startTime, updatedTime, tstProto.getTstBytes(), tstProto.getIdBytes())
            // The local row already exists, so on most error results the result is turned into
            // Success and the local target is kept.
            when (val result = createTargetToRemoteAndHandleResponse(this, tstProto)) {
                is CreateTargetResult.Success -> result
                is CreateTargetResult.Error -> when (result.cause) {
                    ErrorReason.TARGET_ALREADY_EXISTS -> {
                        // When the remote reports a duplicate, the temporary local row is removed
                        // so that no orphan is left behind.
                        dao.delete(this)
                        result
                    }
                    else -> CreateTargetResult.Success
                }
            }
        }
    }

}
