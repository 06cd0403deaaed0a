/*
 * Takes paired zone data and sample counts from a combined flow and pushes both into the
 * activity's zone percentage layout.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneData
import kotlinx.coroutines.flow.FlowCollector

internal class HrZoneDataCollector(private val activity: TrainingRecordingWorkoutActivity) :
    FlowCollector<Pair<ZoneData, Int>> {
    override suspend fun emit(value: Pair<ZoneData, Int>) {
        applyHrZoneData(value)
    }

    private fun applyHrZoneData(pair: Pair<ZoneData, Int>) {
        // The first item is the zone data and the second is the sample count, as the combined flow
        // builds them.
        val (zoneData, sampleCount) = pair
        activity.binding.zonesPercentLayout.setHeartRateSampleCount(sampleCount)
        activity.binding.zonesPercentLayout.setHrZoneData(zoneData)
    }
}
