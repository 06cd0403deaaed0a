/*
 * Pairs one recording session entity with its list of saved data snapshots.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording

data class TrainingRecordingSessionWithRawData(
    val recordingSession: TrainingRecordingSessionEntity,
    val recordedDataSnapshots: List<TrainingRecordingRecordedDataSnapshot>
)
