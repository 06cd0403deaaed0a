package fi.velvotro.polarflow.activity.main.trainingrecording

/**
 * Subscribes to the average speed and zone flow from the
 * view model and updates the metrics adapter.
 */
internal suspend fun collectAverageSpeed(activity: TrainingRecordingWorkoutActivity) {
    // Suspends for as long as the flow stays active, so run it separately.
    activity.viewModel.getAverageSpeedAndZoneFlow().collect(SpeedZoneHideCollector(activity))
}
