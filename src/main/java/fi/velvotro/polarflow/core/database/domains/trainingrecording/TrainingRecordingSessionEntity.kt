/*
 * Per-user recording session record; isSessionFinished and sportId are mutable, and
 * isSessionFinished defaults to false.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording

import org.joda.time.LocalDateTime

data class TrainingRecordingSessionEntity(
    val userId: Long,
    val recordingStartTime: LocalDateTime,
    var isSessionFinished: Boolean = false,
    var sportId: Int
)
