package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

// Forwards the speed calculator's flows into the view model's own flows.
private fun CoroutineScope.setupSpeedMetricsCollectors(viewModel: TrainingRecordingWorkoutViewModel) {
    // Each flow gets its own coroutine because emitAll suspends until its source completes, so
    // sequential calls would block the later flows from ever forwarding.
    launch {
        val speedAndZoneFlow = viewModel.speedAndZoneFlow
        speedAndZoneFlow.emitAll(viewModel.speedMetricsCalculator.currentValueAndZone)
    }
    launch {
        val maxSpeedAndZoneFlow = viewModel.maxSpeedAndZoneFlow
        maxSpeedAndZoneFlow.emitAll(viewModel.speedMetricsCalculator.maxValueAndZone)
    }
    launch {
        val averageSpeedAndZoneFlow = viewModel.averageSpeedAndZoneFlow
        averageSpeedAndZoneFlow.emitAll(viewModel.speedMetricsCalculator.averageValueAndZone)
    }
}
