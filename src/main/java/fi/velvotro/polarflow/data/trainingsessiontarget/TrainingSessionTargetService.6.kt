/*
 * Keeps training session targets in step between local storage, a remote source and a device over
 * a date range. syncTargets gets a triple of references from syncBlock and hands them to
 * syncSources. That method reconciles deletions first, then syncs with the remote if asked, then
 * with the device if asked.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.polarflow.service.BaseService
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate

class TrainingSessionTargetService : BaseService() {


    /**
     * Runs on Dispatchers.IO. The triple is unpacked by position: first is passed on as the remote
     * references, second as device and third as local.
     */
    suspend fun syncTargets(deviceId: String?, syncDevice: Boolean, syncRemote: Boolean, startDate: LocalDate, endDate: LocalDate) = withContext(Dispatchers.IO) {
        val metadata = syncBlock(startDate, endDate)
        val targets = metadata.first
        val deviceReferences = metadata.second
        val localReferences = metadata.third

        syncSources(deviceId, startDate, endDate, syncDevice, syncRemote, targets, localReferences, deviceReferences)
    }

    private suspend fun syncSources(
        deviceId: String?,
        startDate: LocalDate,
        endDate: LocalDate,
        syncDevice: Boolean,
        syncRemote: Boolean,
        remoteReferences: RemoteTargetReferences,
        localReferences: LocalTargetReferences,
        deviceReferences: DeviceTargetReferences
    ) {
        Logger.d("TrainingSessionTargetService", "** Sync deleted Training session targets with REMOTE and DEVICE **")
        // Deletions run before either sync step, whatever the flags.
        syncDeletedWithRemoteAndDevice(localReferences, syncRemote, remoteReferences, syncDevice, deviceReferences)

        if (syncRemote) {
            Logger.d("TrainingSessionTargetService", "** Sync Training session targets with REMOTE from $startDate to $endDate **")
            val localRefs = getNonDeletedLocalReferences(startDate, endDate)
            // A remote failure is logged and swallowed, so the device step below still runs.
            try {
                syncWithRemote(remoteReferences, localRefs)
            } catch (e: Exception) {
                Logger.e("TrainingSessionTargetService", "Sync with REMOTE failed.", e)
            }
        }

        if (!syncDevice) return

        Logger.d("TrainingSessionTargetService", "** Sync Training session targets with DEVICE from $startDate to $endDate **")
        // Local references are read again here rather than reusing the set read for the remote
        // step.
        val localRefs = getNonDeletedLocalReferences(startDate, endDate)
        // A null deviceId with syncDevice true throws NullPointerException here.
        syncWithDevice(deviceId!!, deviceReferences, localRefs)
    }

    private suspend fun syncDeletedWithRemoteAndDevice(
        localReferences: LocalTargetReferences,
        syncRemote: Boolean,
        remoteReferences: RemoteTargetReferences,
        syncDevice: Boolean,
        deviceReferences: DeviceTargetReferences
    ) {
        val deletedReferences = getDeletedTargetsFromRemote(syncRemote)
        if (syncRemote) {
            // Remote-side deletions are applied only when syncing with the remote.
            handleTargetsDeletedInRemote(deletedReferences, localReferences, syncDevice, deviceReferences)
        }
        // Local deletions are always handled, and both flags are passed down.
        handleTargetsDeletedInLocal(localReferences, syncRemote, remoteReferences,  syncDevice, deviceReferences)
    }

}
