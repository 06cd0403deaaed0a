/*
 * Publishes a changed legacy session by storing it in the repository's
 * legacyTrainingSessionChanged value, in the same way the snapshot notification stores a snapshot.
 */
package fi.velvotro.polarflow.data.trainingsession

import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository

internal suspend fun TrainingSessionRepository.notifyTrainingSessionChanged(tsi: TrainingSessionInterface) {
    legacyTrainingSessionChanged.value = tsi
}
