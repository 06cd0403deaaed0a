package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.HeartRateValueAndZone
import kotlinx.coroutines.flow.FlowCollector

internal class MaxHeartRateCollector(private val activity: TrainingRecordingWorkoutActivity) :
    FlowCollector<HeartRateValueAndZone> {
    override suspend fun emit(value: HeartRateValueAndZone) {
        // A null adapter drops the value without an error or a retry.
        activity.metricsAdapter?.setMaxHeartRate(value)
    }
}
