/*
 * Describes one target chosen for a recording, carrying its id, name, state and exercise target
 * type alongside the userId and targetRecordingStartTime pair.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetState
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetType

import org.joda.time.LocalDateTime

/**
 * All six fields are required and non-null, and the generated equals and copy use all of them.
 */
data class TrainingRecordingTargetEntity(
    val userId: Long,
    val targetRecordingStartTime: LocalDateTime,
    val targetId: Long,
    val targetName: String,
    val targetState: TargetState,
    val exerciseTargetType: TrainingSessionTargetType
)
