package fi.velvotro.polarflow.data.sleep.sleepwake

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask
import fi.velvotro.polarflow.models.common.DeviceUuid
import org.joda.time.LocalDate

/** Interface for handling SleepWake data feature sync task creation
 */
interface SleepWakeFeatureSync {

    /**
     * Unsupported, always throws [UnsupportedOperationException].
     */
    fun getDefaultFullSyncTask(deviceId: String): SyncTask {
        // Callers must use the two-argument overload; this default exists so implementers only
        // need to provide the remote-id variant.
        throw UnsupportedOperationException("Unsupported SyncTask for SleepWake - Use getDefaultFullSyncTask(deviceRemoteId, deviceId) instead!")
    }

    /**
     * Create syncTask for Full sync
     */
    fun getDefaultFullSyncTask(deviceUuid: DeviceUuid): SyncTask

    /**
     * Unsupported, always throws [UnsupportedOperationException].
     */
    fun getDefaultRemoteSyncTask(fromDate: LocalDate, toDate: LocalDate): SyncTask {
        // Date-range remote sync is not offered for this feature, so implementations inherit this
        // throwing default.
        throw UnsupportedOperationException("Unsupported SyncTask for SleepWake - Use getDefaultFullSyncTask(deviceRemoteId, deviceId) instead!")
    }
}
