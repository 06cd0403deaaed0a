package fi.velvotro.polarflow.activity.main.trainingrecording

/** Collects heart rate updates and forwards them to the heart rate collector. */
internal suspend fun collectHeartRate(activity: TrainingRecordingWorkoutActivity) {
    // Suspends until the flow completes, so it must run in its own coroutine.
    activity.viewModel.getHeartRateAndZoneFlow().collect(activity.heartRateFlowCollector)
}
