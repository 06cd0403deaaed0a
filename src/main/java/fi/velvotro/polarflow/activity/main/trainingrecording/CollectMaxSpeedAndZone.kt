package fi.velvotro.polarflow.activity.main.trainingrecording

/**
 * Subscribes to the maximum speed and zone value flow from
 * the view model and updates the metrics adapter.
 */
internal suspend fun collectMaxSpeedAndZone(activity: TrainingRecordingWorkoutActivity) {
    // A fresh collector each call; it keeps no state beyond the activity reference.
    activity.viewModel.getMaxSpeedAndZoneFlow().collect(SpeedZoneShowCollector(activity))
}
