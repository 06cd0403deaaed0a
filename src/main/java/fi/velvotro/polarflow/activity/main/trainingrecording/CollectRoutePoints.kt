package fi.velvotro.polarflow.activity.main.trainingrecording

/** Collects route points into the activity's collector. */
internal suspend fun collectRoutePoints(activity: TrainingRecordingWorkoutActivity) {
    // Suspends for as long as the route points flow keeps emitting; ends only when it completes or
    // the scope is cancelled.
    activity.viewModel.getRoutePoints().collect(activity.metricsListCollector)
}
