/*
 * Publishes a new snapshot by assigning it to the repository's trainingSessionSnapshotChanged
 * value, replacing whatever that value held before.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository

internal suspend fun TrainingSessionRepository.notifyTrainingSessionSnapshotChanged(
    snapshot: TrainingSessionSnapshot,
) {
    trainingSessionSnapshotChanged.value = snapshot
}
