package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.SpeedValueAndZone
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the maximum speed and zone value from the ViewModel
 * and forwards it to the training metrics adapter for display.
 */
internal class SpeedZoneShowCollector(
    private val activity: TrainingRecordingWorkoutActivity
) : FlowCollector<SpeedValueAndZone> {
    override suspend fun emit(value: SpeedValueAndZone) = showSpeedZone(value)

    private fun showSpeedZone(zone: SpeedValueAndZone) {
        // With no metrics adapter the value is dropped, not buffered, so an adapter set later only
        // receives subsequent emissions.
        activity.metricsAdapter?.setMaxSpeed(zone)
    }
}
