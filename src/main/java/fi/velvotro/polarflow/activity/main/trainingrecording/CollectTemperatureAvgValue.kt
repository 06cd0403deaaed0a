package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.flow.emitAll

/**
 * Suspends until the average flow completes, so launch it separately from other collectors.
 */
private suspend fun collectTemperatureAvgValue(viewModel: TrainingRecordingWorkoutViewModel) {
    viewModel.run {
        averageTemperatureFlow.emitAll(temperatureMetricsCalculator.avgValueFlow)
    }
}
