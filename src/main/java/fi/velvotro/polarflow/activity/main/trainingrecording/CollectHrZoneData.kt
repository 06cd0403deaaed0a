package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.flow.combine

/** Combines HR zone data and sample count flows, then applies them to the binding. */
internal suspend fun collectHrZoneData(activity: TrainingRecordingWorkoutActivity) {
    val viewModel = activity.viewModel
    // combine emits only after both flows have emitted once, then pairs each new value with the
    // latest from the other flow.
    viewModel.getHeartRateZoneDataFlow()
        .combine(viewModel.getHeartRateSampleCount()) { zoneData, sampleCount ->
            Pair(zoneData, sampleCount)
        }
        .collect(HrZoneDataCollector(activity))
}
