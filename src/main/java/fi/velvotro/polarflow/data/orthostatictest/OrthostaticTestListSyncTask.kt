/*
 * Runs the orthostatic test list sync as a SyncTask. It uses the all-sources sync when remote is
 * available, the device-only sync when only a device is present, and returns Skipped otherwise;
 * any exception is logged and returned as Failed.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.polarflow.models.sync.SyncTaskResult
import kotlinx.coroutines.runBlocking

class OrthostaticTestListSyncTask(private val sync: OrthostaticTestSync, private val deviceUuid: DeviceUuid) : SyncTask() {
    override fun getName(): String = "OrthostaticTestListSync"

    override fun call() = try {
        when {
            // Remote is checked first, so the device-only branch runs only when remote is
            // unavailable.
            isRemoteAvailable -> runBlocking { orthostaticTestListAllSourcesSync(deviceAvailable, sync, deviceUuid) }
            deviceAvailable -> runBlocking { orthostaticTestListLocalSync(sync, deviceUuid) }
            else -> SyncTaskResult.Skipped
        }
    } catch (e: Exception) {
        Logger.warn(getName(), "${getName()} failed", e)
        SyncTaskResult.Failed
    }
}
