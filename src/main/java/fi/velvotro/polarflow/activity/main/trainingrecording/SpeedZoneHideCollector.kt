package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedValueAndZone
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the average speed and zone value from a view model
 * flow and forwards it to the metrics adapter for display.
 */
internal class SpeedZoneHideCollector(
    private val activity: TrainingRecordingWorkoutActivity
) : FlowCollector<SpeedValueAndZone> {
    override suspend fun emit(value: SpeedValueAndZone) = hideSpeedZone(value)

    private fun hideSpeedZone(zone: SpeedValueAndZone) {
        // With no metrics adapter the value is dropped, not buffered, so an adapter set later only
        // receives subsequent emissions.
        activity.metricsAdapter?.setAverageSpeed(zone)
    }
}
