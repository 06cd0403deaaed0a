/*
 * Runs one sport profile sync pass. It reads from the device, syncs with the remote, then writes
 * back to the device, and combines the remote and device results. The pass is skipped when the
 * device model is unknown. The tracker's progress is raised for the whole pass.
 */
package fi.velvotro.polarflow.data.sportprofile.sync

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.ServiceSyncData
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlin.coroutines.cancellation.CancellationException

class SportProfileSyncCall(private val sync: SportProfileSync, private val task: SportProfileSyncTask) {
    suspend fun call(): SyncTaskResult {
        if (sync.currentDeviceProvider.get().deviceModel === DeviceModel.UNKNOWN) {
            Logger.info("SportProfileSync", "Current device is unknown, skipping sport profile sync")
            return SyncTaskResult.Skipped
        }
        // An unsupported device does not stop the sync. The task is only marked as having no
        // device, and all three steps still run.
        if (!sync.currentDeviceProvider.get().features.supportsSportProfiles()) {
            Logger.info("SportProfileSync", "Current device does not support Sport profiles")
            task.deviceAvailable = false
        }
        // The result stays Failed if any of the three steps throws.
        var syncTaskResult: SyncTaskResult = SyncTaskResult.Failed
        sync.syncTracker.addSyncProgress()
        try {
            // The steps run in this fixed order, and an exception in one skips the ones after it.
            task.syncFromDevice()
            val remoteSyncResult = task.syncRemote()
            val deviceSyncResult = task.syncToDevice()
            syncTaskResult = remoteSyncResult.and(deviceSyncResult)
        } catch (e: CancellationException) {
            sync.syncTracker.removeSyncProgress()
            throw e
        } catch (e: Exception) {
            // Other exceptions are logged and swallowed, so the method returns Failed instead of
            // throwing.
            Logger.warn("SportProfileSync", "Sport profile sync failed", e)
        }
        // This runs whether the sync succeeded or failed, so the pending flag is cleared even after
        // a failure.
        sync.syncTracker.removeSyncProgress()
        ServiceSyncData.INSTANCE.setSportProfileSyncPending(false)
        return syncTaskResult
    }
}
