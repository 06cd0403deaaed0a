/*
 * Adds a repository extension that fetches updated sessions from remote only when the caller's
 * flag is true, and otherwise does nothing.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import org.joda.time.DateTime

internal suspend fun TrainingSessionRepository.loadLegacyTrainingSessionFlow(
    updateExistingSessionFromRemote: Boolean,
    startDateTime: DateTime
) {
    if (updateExistingSessionFromRemote) {
        loadUpdatedTrainingSessionFromRemote(startDateTime)
    }
}
