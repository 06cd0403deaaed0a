/*
 * Copies each current temperature into the view model's backing flow, suspending while the source
 * emits.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.flow.emitAll

internal suspend fun collectTemperatureValue(viewModel: TrainingRecordingWorkoutViewModel) {
    viewModel.run {
        _temperature.emitAll(temperatureMetricsCalculator.valueFlow)
    }
}
