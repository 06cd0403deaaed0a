/*
 * Receives each average heart rate value and its zone from a flow, and passes it to the activity's
 * metrics adapter.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateValueAndZone
import kotlinx.coroutines.flow.FlowCollector

internal class AverageHeartRateCollector(private val activity: TrainingRecordingWorkoutActivity) :
    FlowCollector<HeartRateValueAndZone> {
    override suspend fun emit(value: HeartRateValueAndZone) {
        // While the adapter is null, the value is dropped and not kept for later.
        activity.metricsAdapter?.setAverageHeartRate(value)
    }
}
