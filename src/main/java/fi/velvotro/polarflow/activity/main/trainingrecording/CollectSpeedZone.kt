package fi.velvotro.polarflow.activity.main.trainingrecording

import kotlinx.coroutines.flow.combine

/**
 * Subscribes to combined speed zone data and sample count
 * flows from the view model and updates the speed chart
 * with the latest zone data and sample count.
 */
internal suspend fun collectSpeedZone(activity: TrainingRecordingWorkoutActivity) {
    // combine emits nothing until both flows have emitted once, then re-emits the latest pair
    // whenever either one changes.
    combine(
        flow = activity.viewModel.getSpeedZoneDataFlow(),
        flow2 = activity.viewModel.getSpeedSampleCount(),
        transform = ::zipZoneWithCount
    ).collect(SpeedZoneCollector(activity))
}
