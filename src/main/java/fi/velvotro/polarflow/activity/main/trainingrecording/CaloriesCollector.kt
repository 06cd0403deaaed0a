/*
 * Passes each emitted calorie count to the activity's metrics adapter, and drops it while the
 * adapter is null.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.flow.FlowCollector

internal class CaloriesCollector(private val activity: TrainingRecordingWorkoutActivity) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.metricsAdapter?.setCalories(value)
    }
}
