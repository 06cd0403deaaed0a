/*
 * Quick sync made of one task: a DeviceSyncSequence2 built with flags true and false, without the
 * full, initial or service sequences.
 */
package fi.velvotro.polarflow.sync.syncsequence.devicesync

import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence

class QuickDeviceSync(
    private val hiltEntryPoint: LegacySyncTask.SyncTaskComponent,
) : AbstractSyncSequence() {
    override val name: String get() = "QuickDeviceSync"

    override fun getSyncTaskSequence(): List<SyncTaskInfo> =
        listOf(getSyncTaskInfo(DeviceSyncSequence2(hiltEntryPoint, true, false), false, true))
}
