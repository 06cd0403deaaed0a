/*
 * Runs one daily activity sync pass for its owning task: device sync, then remote sync, then
 * device cleanup when a device is present, then an activity widget refresh.
 */
package fi.velvotro.polarflow.data.activity_data.sync

import fi.velvotro.polarflow.models.sync.SyncTaskResult
import fi.velvotro.polarflow.models.widgetmodels.WidgetType

internal class DailyActivitySyncCall(
    private val owner: DailyActivitySyncTask,
    private val sync: DailyActivitySync
) {

    /**
     * Execute daily activity sync
     */
    suspend fun call(): SyncTaskResult {
        // Skips only when neither side is reachable.
        if (owner.isRemoteAvailable.not() && !owner.deviceAvailable) {
            return SyncTaskResult.Skipped
        }

        val syncWithDeviceResult = owner.syncWithDevice()
        // Remote sync runs even if device sync failed, because the infix call evaluates its
        // argument before combining.
        val finalResult: SyncTaskResult = syncWithDeviceResult and owner.syncWithRemote()
        if (owner.deviceAvailable) {
            owner.cleanUpDevice()
        }

        sync.widgetSync.sendUpdate(WidgetType.ACTIVITY_WIDGET)

        return finalResult
    }
}
