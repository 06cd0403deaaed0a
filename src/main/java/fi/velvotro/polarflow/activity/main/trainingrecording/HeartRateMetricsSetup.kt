package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

class HeartRateMetricsSetup(private val viewModel: TrainingRecordingWorkoutViewModel) {
    fun run(scope: CoroutineScope) {
        // Each copy runs in its own coroutine because emitAll suspends while its source is active,
        // and would otherwise hold up the next one.
        scope.launch {
            viewModel.heartRateAndZoneFlowOf().emitAll(viewModel.heartRateZoneMetricsCalculatorOf().currentValueAndZone)
        }

        scope.launch {
            viewModel.maxHeartRateAndZoneFlowOf().emitAll(viewModel.heartRateZoneMetricsCalculatorOf().maxValueAndZone)
        }

        scope.launch {
            viewModel.temperatureFlowOf().emitAll(viewModel.heartRateZoneMetricsCalculatorOf().averageValueAndZone)
        }
    }
}
