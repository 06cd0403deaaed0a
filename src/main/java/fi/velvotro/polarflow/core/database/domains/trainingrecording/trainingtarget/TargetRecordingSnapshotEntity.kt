/*
 * Records the progress of one target sequence at a point in a recording, as an immutable value
 * carrying the userId and targetRecordingStartTime keys that the target entities also use.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceState

import org.joda.time.LocalDateTime

/**
 * Equality covers every field, so two snapshots that differ only in progressValue are not equal.
 */
data class TargetRecordingSnapshotEntity(
    val userId: Long,
    val targetRecordingStartTime: LocalDateTime,
    val sequenceId: Int,
    val sequenceIndex: Int,
    val sequenceState: TargetSequenceState,
    val progressPercent: Int,
    val progressValue: Double
)
