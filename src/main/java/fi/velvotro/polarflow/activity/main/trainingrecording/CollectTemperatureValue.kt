package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.flow.emitAll

/**
 * Suspends until the calculator's value flow completes; run the caller in its own coroutine.
 */
private suspend fun collectTemperatureValue(viewModel: TrainingRecordingWorkoutViewModel) {
    viewModel.run {
        temperatureFlow.emitAll(temperatureMetricsCalculator.valueFlow)
    }
}
