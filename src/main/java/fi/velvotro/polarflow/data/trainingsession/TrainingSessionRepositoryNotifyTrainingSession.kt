package fi.velvotro.polarflow.data.trainingsession

internal suspend fun TrainingSessionRepository.notifyTrainingSessionChanged(tsi: TrainingSessionInterface) {
    // Only the latest session is kept, so rapid changes may be seen as one.
    legacyTrainingSessionChanged.value = tsi
}
