/*
 * Disables the dashboard action button, runs fragment.startOfflineTrainingRecording(), then
 * re-enables it; binding is read afresh each time, so a null binding skips that toggle.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import app.binding.ComposeDashboardBinding

 suspend fun startWorkoutActivityAndFinishBlock(fragment: TrainingRecordingExeWaitFragment) {
        val binding: ComposeDashboardBinding? = fragment.binding
        if (binding != null) {
            binding.actionButton?.isEnabled = false
        }
        fragment.startOfflineTrainingRecording()
        val binding2: ComposeDashboardBinding? = fragment.binding
        if (binding2 != null) {
            binding2.actionButton?.isEnabled = true
        }
    }
