package fi.velvotro.polarflow.activity.main.trainingrecording

/**
 * Subscribes to the location data flow from the view model
 * and forwards each update to the location callback.
 */
internal suspend fun collectLocationData(activity: TrainingRecordingWorkoutActivity) {
    // Runs in the caller's coroutine and suspends until completion or cancellation.
    activity.viewModel.getLocationDataFlow().collect(activity.locationFlowCollector)
}
