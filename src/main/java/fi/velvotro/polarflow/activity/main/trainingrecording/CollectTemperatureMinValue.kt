/*
 * Copies each minimum temperature from the metrics calculator into the view model's backing flow.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.flow.emitAll

internal suspend fun collectTemperatureMinValue(viewModel: TrainingRecordingWorkoutViewModel) {
    viewModel.run {
        // Suspends the caller until the source flow completes.
        _minTemperature.emitAll(temperatureMetricsCalculator.minValueFlow)
    }
}
