/*
 * Two repository extensions notify observers of changed session data: one posts a
 * TrainingSessionSnapshot, the other a legacy TrainingSessionInterface. Each writes to its own
 * separate field on the repository.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot

internal fun TrainingSessionRepository.notifyChangedTrainingSessionSnapshot(
    snapshot: TrainingSessionSnapshot
) {
    trainingSessionSnapshotChanged.postValue(snapshot)
}

internal fun TrainingSessionRepository.notifyChangedLegacyTrainingSession(
    tsi: TrainingSessionInterface
) {
    legacyTrainingSessionChanged.postValue(tsi)
}
