package fi.velvotro.polarflow.activity.main.trainingrecording

/** Collects max heart rate and updates the metrics adapter. */
internal suspend fun collectMaxHeartRate(activity: TrainingRecordingWorkoutActivity) {
    activity.viewModel.getMaxHeartRateAndZoneFlow().collect(MaxHeartRateCollector(activity))
}
