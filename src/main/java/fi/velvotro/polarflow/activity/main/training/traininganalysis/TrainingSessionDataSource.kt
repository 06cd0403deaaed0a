package fi.velvotro.polarflow.activity.main.training.traininganalysis

import fi.velvotro.polarflow.data.EntityManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrainingSessionDataSource {

    /**
     * Get the time when the training session with the given id was created.
     */

    suspend fun getTrainingSessionCreatedTimestamp(sessionId: Long): Long {
        // The lookup runs on the IO dispatcher; a user with no session list and an unknown id both
        // give null.
        val trainingSession = withContext(Dispatchers.IO) {
            EntityManager.getCurrentUser().trainingSessionList?.getTrainingSession(sessionId)
        } ?: throw IllegalStateException("Training session not found with id $sessionId")

        return trainingSession.dateAsLong
    }
}
