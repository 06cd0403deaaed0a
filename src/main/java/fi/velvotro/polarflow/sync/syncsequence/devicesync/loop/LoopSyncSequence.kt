/*
 * Decides, from the sync info record read off the device, whether a loop-type device needs no
 * sync, an activity-only sync or a full sync, and builds the matching task list.
 * getSyncTaskSequence delegates to getLoopSyncTaskSequence, which blocks on handleSyncInfo to pick
 * a sync type and then assembles the tasks. Both non-empty lists end with a WriteSyncInfoTask, so
 * the sync info is written back only after the other tasks. The no-sync case returns an empty list
 * and skips that write.
 */
package fi.velvotro.polarflow.sync.syncsequence.devicesync.loop

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.data.activity_data.utils.ActivityUtils
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.sync.LegacySyncTask
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence
import fi.velvotro.polarflow.sync.syncsequence.devicesync.task.WriteSyncInfoTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class LoopSyncSequence(
    private val deviceSequenceForLoop: DeviceSequenceForLoop,
    private val currentDeviceProvider: CurrentDeviceProvider,
    private val hiltEntryPoint: LegacySyncTask.SyncTaskComponent,
) : AbstractSyncSequence() {

    override val name: String get() = "LoopSyncSequence"

    override fun getSyncTaskSequence(): List<SyncTaskInfo> = getLoopSyncTaskSequence()

    /**
     * Builds the activity-only list in a fixed order: device settings (only when the device has
     * settings), then the daily activity goal (only when the stored goal is valid), then user
     * preferences, then daily activity, and last the sync info write.
     */
    private fun getActivityOnlySyncTasks(): MutableList<SyncTaskInfo> {
        val device = currentDeviceProvider.get()
        val syncTasks = mutableListOf<SyncTaskInfo>()
        val userId = device.uuid

        if (device.settings != null) {
            syncTasks.add(
                getSyncTaskInfo(
                    hiltEntryPoint.getDeviceSettingsSync().getDefaultFullSyncTask(userId),
                    false,
                ),
            )
        }

        // runBlocking holds the calling thread until the goal repository returns.
        val activityGoal = runBlocking {
            hiltEntryPoint.getDailyActivityGoalRepository().getDailyActivityGoalMetMins()
        }

        if (ActivityUtils.isValidDailyActivityGoal(activityGoal)) {
            syncTasks.add(
                getSyncTaskInfo(
                    hiltEntryPoint.getDailyActivityGoalSync().getDefaultFullSyncTask(userId),
                    false,
                ),
            )
        }

        syncTasks.add(
            getSyncTaskInfo(
                hiltEntryPoint.getUserPreferencesSync().getDefaultFullSyncTask(userId),
                false,
            ),
        )
        syncTasks.add(
            getSyncTaskInfo(
                hiltEntryPoint.getDailyActivitySync().getDefaultFullSyncTask(userId),
                false,
            ),
        )

        syncTasks.add(
            getSyncTaskInfo(
                WriteSyncInfoTask(this, hiltEntryPoint.getDeviceSyncLoop()),
                false,
            ),
        )

        return syncTasks
    }

    fun getLoopSyncTaskSequence(): List<SyncTaskInfo> {
        // Blocks the calling thread on handleSyncInfo, which itself moves to the IO dispatcher.
        val syncType = runBlocking { handleSyncInfo() }

        return when (syncType) {
            SYNC_TYPE_NO_NEED -> {
                logger.appendBracketed("No need to sync")
                emptyList()
            }

            SYNC_TYPE_ACTIVITY_ONLY -> {
                logger.appendBracketed("Sync only activity")
                // Only the activity-only path marks the loop active.
                deviceSequenceForLoop.setLoopActive(true)
                getActivityOnlySyncTasks()
            }

            else -> {
                logger.appendBracketed("Full sync")
                // Any other type, including SYNC_TYPE_FULL, runs the extra tasks from
                // deviceSequenceForLoop followed by the sync info write.
                deviceSequenceForLoop.getExtraSyncTasks() +
                    getSyncTaskInfo(
                        WriteSyncInfoTask(this, hiltEntryPoint.getDeviceSyncLoop()),
                        false,
                    )
            }
        }
    }

    private suspend fun handleSyncInfo(): Int =
        withContext(Dispatchers.IO) {
            val device = currentDeviceProvider.get()
            val pbSyncInfo = hiltEntryPoint.getDeviceSyncLoop().readSyncInfoProto()

            val fullSyncRequired: Boolean = pbSyncInfo == null || pbSyncInfo.fullSyncRequired
            val isLoop: Boolean = device.deviceModel == DeviceModel.LOOP
            // Despite its name this holds a count; a missing record yields 0.
            val isLoopActivityPathExists = pbSyncInfo?.changedPathCount ?: 0
            // A LOOP2 is treated as a loop here only when no changed paths are reported; with any
            // changed path it falls through to a full sync.
            val isLoop2: Boolean = device.deviceModel == DeviceModel.LOOP2 && isLoopActivityPathExists == 0
            val isDebugBuild: Boolean = BaseApplication.isDebugBuild()

            // Example: a LOOP with fullSyncRequired false gets NO_NEED in release builds, but in
            // debug builds both the first and second branches fail, so it gets ACTIVITY_ONLY. A
            // null record always means a full sync.
            when {
                // No sync needed
                !fullSyncRequired && (isLoop || isLoop2) && !isDebugBuild -> SYNC_TYPE_NO_NEED

                // Normal case, full sync
                fullSyncRequired || (!isLoop && !isLoop2) -> SYNC_TYPE_FULL

                // Activity only sync
                else -> SYNC_TYPE_ACTIVITY_ONLY
            }
        }

    companion object {
        private const val SYNC_TYPE_NO_NEED = 0
        private const val SYNC_TYPE_ACTIVITY_ONLY = 1
        private const val SYNC_TYPE_FULL = 2
    }
}
