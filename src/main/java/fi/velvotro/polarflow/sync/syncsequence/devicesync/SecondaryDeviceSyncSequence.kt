package fi.velvotro.polarflow.sync.syncsequence.devicesync

import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence

/**
 * A device sync started besides the main DeviceSyncSequence: it runs the full DeviceSyncSequence2
 * with the device available, but neither the initial nor the service sequence, so nothing is
 * synced with the service beyond what the device tasks themselves do. LegacySyncManager cancels it
 * together with DeviceSyncSequence.
 */
class SecondaryDeviceSyncSequence(
    private val hiltEntryPoint: LegacySyncTask.SyncTaskComponent,
) : AbstractSyncSequence() {
    override val name: String get() = "SecondaryDeviceSync"

    override fun getSyncTaskSequence(): List<SyncTaskInfo> =
        listOf(getSyncTaskInfo(DeviceSyncSequence2(hiltEntryPoint, false, false), false, true))
}
