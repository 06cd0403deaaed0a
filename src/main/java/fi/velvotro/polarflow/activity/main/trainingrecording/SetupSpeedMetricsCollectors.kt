/*
 * Starts three coroutines in the receiver scope, one per speed metric, so the three forwards run
 * concurrently. The function returns once they are launched, and all three stop when the scope is
 * cancelled.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

// Forwards the speed calculator's flows into the view model's own flows.
internal fun CoroutineScope.setupSpeedMetricsCollectors(viewModel: TrainingRecordingWorkoutViewModel) {
    // Each forward needs its own launch because emitAll suspends until its source completes, so
    // calling them in sequence would hold back the later ones.
    launch {
        val speedAndZoneFlow = viewModel._speedAndZone
        speedAndZoneFlow.emitAll(viewModel.speedMetricsCalculator.getCurrentValueAndZone())
    }
    launch {
        val maxSpeedAndZoneFlow = viewModel._maxSpeedAndZone
        maxSpeedAndZoneFlow.emitAll(viewModel.speedMetricsCalculator.getMaxValueAndZone())
    }
    launch {
        val averageSpeedAndZoneFlow = viewModel._averageSpeedAndZone
        averageSpeedAndZoneFlow.emitAll(viewModel.speedMetricsCalculator.getAverageValueAndZone())
    }
}
