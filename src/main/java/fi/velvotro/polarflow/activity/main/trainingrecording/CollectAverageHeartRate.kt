package fi.velvotro.polarflow.activity.main.trainingrecording

/** Collects average heart rate and updates the metrics adapter. */
internal suspend fun collectAverageHeartRate(activity: TrainingRecordingWorkoutActivity) {
    activity.viewModel.getAverageHeartRateAndZoneFlow().collect(AverageHeartRateCollector(activity))
}
