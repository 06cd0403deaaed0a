/*
 * Maps recording wait states to fragment UI actions. A running state opens the offline recording
 * view, and a finished state fades out the compose view before showing the info panel. Any other
 * state is ignored.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(private val fragment: TrainingRecordingExeWaitFragment) :
    FlowCollector<RecordingWaitBaseViewModel.RecordingWaitState> {

    override suspend fun emit(value: RecordingWaitBaseViewModel.RecordingWaitState) {
        when (value) {
            is RecordingWaitBaseViewModel.RecordingWaitState.RunningState ->
                fragment.openOfflineRecordingView()

            is RecordingWaitBaseViewModel.RecordingWaitState.FinishedState -> {
                fragment.fadeOutComposeView()
                fragment.showInfoPanel()
            }

            else -> Unit
        }
    }
}
