/*
 * Asks the repository to reload the session at startDateTime from remote only when
 * updateExistingSessionFromRemote is true; otherwise it returns without doing anything.
 */
package fi.velvotro.polarflow.data.trainingsession

import org.joda.time.DateTime
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository

internal suspend fun TrainingSessionRepository.collectLegacyTrainingSession(
    updateExistingSessionFromRemote: Boolean,
    startDateTime: DateTime,
) {
    if (updateExistingSessionFromRemote) {
        loadUpdatedTrainingSessionFromRemote(startDateTime)
    }
}
