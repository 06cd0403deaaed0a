/*
 * Runs a device backup as a fixed sequence of sync tasks and reports progress from 0.1 up to 1.0
 * through a caller-supplied callback. The default sport profile sync runs first. The sport profile
 * sync follows while a ticker coroutine nudges progress toward 0.6. Then eleven further tasks from
 * the orchestrator run, each success moving progress by a share of the remaining 0.4. Every task
 * goes through executeSync with the same device and remote flags. Exceptions from the first two
 * syncs reach the caller, while exceptions from the later tasks are logged and skipped.
 */
package fi.velvotro.polarflow.data.deviceregistration

import orchestration.SyncOrchestrator
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sportprofile.sync.DefaultSportProfileSync
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileSync
import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

class DeviceBackupSync
    constructor(
        private val syncManager: SyncManager,
        private val defaultSportProfileSync: DefaultSportProfileSync,
        private val sportProfileSync: SportProfileSync,
        private val syncTaskMediator: SyncOrchestrator,
    ) {
        suspend fun execute(
            deviceUuid: DeviceUuid,
            deviceAvailable: Boolean,
            remoteAvailable: Boolean,
            onProgress: suspend (Float) -> Unit,
        ) {
            // Execute default sport profile
            val defaultSportProfileResult =
                executeSync(
                    syncManager,
                    defaultSportProfileSync.getSyncTask(),
                    deviceAvailable,
                    remoteAvailable,
                )
            Logger.debug(TAG, "Default sport profile result: $defaultSportProfileResult")

            // 0.1 marks the default sport profile step as done, whatever its result was.
            var progress = 0.1f
            onProgress(progress)

            coroutineScope {
                // Ticks every two seconds by 0.05, so from 0.1 it needs about ten ticks (roughly
                // 20 seconds) to reach the 0.6 cap; a faster sport profile sync cuts it short.
                val ticker = launch {
                    // Animate the progress while computing
                    while (progress < 0.6f) {
                        delay(2000)
                        progress += 0.05f
                        onProgress(progress)
                    }
                }
                // Execute sport profile
                val sportProfileResult =
                    executeSync(
                        syncManager,
                        sportProfileSync.getSyncTask(),
                        deviceAvailable,
                        remoteAvailable,
                    )
                Logger.debug(TAG, "Sport profile result: $sportProfileResult")
                // Cancelling the ticker ends the animation loop at once, so coroutineScope can
                // return without waiting for the ticker to wake.
                ticker.cancelAndJoin()
                // Sets progress to 0.6 no matter how far the ticker got, which gives the per-task
                // shares below a fixed base.
                progress = 0.6f
            }
            onProgress(progress)

            // Execute remaining backup tasks
            val remainingTasks =
                listOf(
                    syncTaskMediator.getUserPhysicalInformationSyncTask(deviceUuid),
                    syncTaskMediator.getUserPreferencesSyncTask(deviceUuid),
                    syncTaskMediator.getTrainingSessionTargetSyncTask(deviceUuid),
                    syncTaskMediator.getDailyActivitySyncTask(deviceUuid),
                    syncTaskMediator.getAutomaticSamplesSyncTask(deviceUuid),
                    syncTaskMediator.getTrainingSessionSyncTask(deviceUuid),
                    syncTaskMediator.getHypnogramSyncTask(deviceUuid),
                    syncTaskMediator.getSleepScoreSyncTask(deviceUuid),
                    syncTaskMediator.getSleepWakeSyncTask(deviceUuid),
                    syncTaskMediator.getFitnessTestSyncTask(deviceUuid),
                    syncTaskMediator.getOrthostaticTestSyncTask(deviceUuid)
                )

            remainingTasks.forEachIndexed { index, task ->
                try {
                    val result = executeSync(syncManager, task, deviceAvailable, remoteAvailable)
                    Logger.debug(TAG, "Backup task ${task.name}: result: $result")
                    // Progress is computed from the fixed 0.6 base rather than added up: with 11
                    // tasks the first success reports 0.6 + 0.4 × 1/11 ≈ 0.636 and the last
                    // reports 1.0; a task that throws reports nothing, so the next success jumps
                    // past it.
                    onProgress(progress + (1f - progress) * (index + 1f) / remainingTasks.size)
                } catch (e: Exception) {
                    // A cancelled caller stops the backup; a single task cancelled by the sync
                    // executor is skipped like any other failed task.
                    coroutineContext.ensureActive()
                    Logger.warn(TAG, "Backup task ${task.name} failed", e)
                }
            }
        }

        companion object {
            private const val TAG = "DeviceBackupSync"
        }
    }
