/*
 * Copies the calculator's current, maximum and average heart-rate-and-zone flows into the matching
 * view-model outputs.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch

class HeartRateMetricsSetup(private val viewModel: TrainingRecordingWorkoutViewModel) {
    fun run(scope: CoroutineScope) {
        // Separate launches let the three copies run concurrently, since emitAll suspends until
        // its source flow completes or the scope is cancelled.
        scope.launch {
            viewModel._heartRateAndZone.emitAll(viewModel.hrMetricsCalculator.getCurrentValueAndZone())
        }

        scope.launch {
            viewModel._maxHeartRateAndZone.emitAll(viewModel.hrMetricsCalculator.getMaxValueAndZone())
        }

        scope.launch {
            viewModel._averageHeartRateAndZone.emitAll(viewModel.hrMetricsCalculator.getAverageValueAndZone())
        }
    }
}
