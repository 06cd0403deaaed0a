/*
 * Pairs one bpm reading with its timeSinceStart offset, both stored as Long.
 */
package fi.velvotro.polarflow.models.trainingsession

data class TrainingSessionHeartRateSample(
    val timeSinceStart: Long,
    val bpm: Long
)
