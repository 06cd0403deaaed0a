/*
 * Collects the view model's recording wait states, handing each one to StateCollector.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

internal suspend fun observeRecordingState(fragment: TrainingRecordingExeWaitFragment) {
    fragment.viewModel.getState().collect(
        StateCollector(fragment)
    )
}
