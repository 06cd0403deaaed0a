package fi.velvotro.polarflow.activity.main.trainingrecording

/**
 * Subscribes to the current speed and zone flow from the
 * ViewModel and forwards each update to the speed UI callback.
 */
internal suspend fun collectSpeedAndZone(activity: TrainingRecordingWorkoutActivity) {
    // collect suspends until the flow completes or the calling coroutine is cancelled.
    activity.viewModel.getSpeedAndZoneFlow().collect(activity.speedFlowCollector)
}
