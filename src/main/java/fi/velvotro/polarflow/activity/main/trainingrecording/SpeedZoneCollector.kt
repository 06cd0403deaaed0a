package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects combined speed zone data and sample count from the
 * ViewModel and forwards them to the binding's speed chart.
 */
internal class SpeedZoneCollector(
    private val activity: TrainingRecordingWorkoutActivity
) : FlowCollector<Pair<ZoneData, Int>> {
    /**
     * Each combined emission updates the chart right away, in the collecting coroutine.
     */
    override suspend fun emit(value: Pair<ZoneData, Int>) = applySpeedZone(value)

    private fun applySpeedZone(pair: Pair<ZoneData, Int>) {
        val (zoneData, count) = pair
        // Keep this order: the sample count is applied before the zone data it is paired with.
        activity.binding.zonesPercentLayout.apply {
            setSpeedSampleCount(count)
            setSpeedZoneData(zoneData)
        }
    }
}
