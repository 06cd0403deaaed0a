/*
 * Wires the heart-rate and calorie flows from the activity's view model to its display, with one
 * child coroutine of the caller's scope per flow; cancelling that scope stops every collection.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeHeartRate(activity: TrainingRecordingWorkoutActivity) {
    launch {
        activity.viewModel.heartRatePercentageFlow.collect { percentage ->
            activity.updateHeartRatePercentage(percentage)
        }
    }
    launch {
        activity.viewModel.heartRateInBoundsFlow.collect { hrInBounds ->
            activity.setInBounds(hrInBounds)
        }
    }
    launch {
        activity.viewModel.averageHeartRateFlow.collect { avgHr ->
            activity.updateAvgHeartrate(avgHr)
        }
    }
    // While metricsAdapter is null, the emitted value is skipped; nothing shows until a later
    // emission after the adapter is set.
    launch {
        activity.viewModel.maxHeartRateFlow.collect { hr ->
            activity.metricsAdapter?.setMaxHeartRate(hr)
        }
    }
    launch {
        activity.viewModel.caloriesFlow.collect {
            activity.metricsAdapter?.setCalories(it)
        }
    }
}
