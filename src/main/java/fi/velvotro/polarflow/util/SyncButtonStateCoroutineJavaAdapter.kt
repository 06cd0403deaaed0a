/*
 * Derives the sync button state from the exercise recording status and the global sync state, and
 * hands each new value to a callback. Collection runs in the owner's lifecycleScope, so it stops
 * when that scope is cancelled.
 */
package fi.velvotro.polarflow.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.deviceaccess.ExerciseStatusProvider
import fi.velvotro.polarflow.models.device.SyncType
import fi.velvotro.polarflow.models.remoteexercise_models.ExerciseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object SyncButtonStateCoroutineJavaAdapter {
  /**
   * Lets Java callers invoke this without going through INSTANCE.
   */
  @JvmStatic
  fun subscribeSyncButtonEnabled(
      lifecycleOwner: LifecycleOwner,
      exerciseRecordingStatusRequester: ExerciseStatusProvider,
      onNewStatus: (SyncButtonState) -> Unit
  ) {
    // combine emits nothing until both flows have produced a value, then recomputes on every
    // change of either.
    combine(
            exerciseRecordingStatusRequester.getExerciseStatusForDeviceId(null),
            @Suppress("UNCHECKED_CAST")
            (SyncManager.observeSyncState() as Flow<SyncType?>)
        ) { recordingStatus, syncType ->
          when {
            // The sync check comes first, so a running sync outranks a running exercise. A null
            // sync type falls through to the exercise check.
            syncType == SyncType.FULL_SYNC ||
                syncType == SyncType.FTU_SYNC ||
                syncType == SyncType.FWU_SYNC -> SyncButtonState.DISABLED_SYNC_IN_PROGRESS
            recordingStatus.exerciseState == ExerciseState.STATE_RUNNING ->
                SyncButtonState.DISABLED_EXERCISE_IN_PROGRESS
            else -> SyncButtonState.ENABLED
          }
        }
        .onEach { onNewStatus(it) }
        .launchIn(lifecycleOwner.lifecycleScope)
  }
}
