/*
 * Binds the view model's temperature flows to the screen. The current reading is formatted and
 * written to the temperature item, while the max, min and average values go to the metrics
 * adapter. Each flow is collected in its own coroutine of the caller's scope.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.activity.main.trainingrecording.utils.TrainingRecordingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeTemperature(activity: TrainingRecordingWorkoutActivity) {
    launch {
        // The formatter's second argument is isImperial negated, so it is true for metric units;
        // the setting is read again on every emission.
        activity.viewModel.temperatureFlow.collect { temperature ->
            val currentTemperature = TrainingRecordingUtils.formatFloatValue(
                temperature,
                activity.viewModel.isImperial.not(),
            )
            activity.binding.temperatureItem.setValueText(currentTemperature)
        }
    }
    launch {
        activity.viewModel.maxTemperatureFlow.collect { temperature ->
            activity.metricsAdapter?.setMaxTemperature(temperature)
        }
    }
    launch {
        activity.viewModel.minTemperatureFlow.collect { temperature ->
            activity.metricsAdapter?.setMinTemperature(temperature)
        }
    }
    launch {
        activity.viewModel.averageTemperatureFlow.collect { temperature ->
            activity.metricsAdapter?.setAverageTemperature(temperature)
        }
    }
}
