/*
 * Defines one step of a recording's target: its position, name, type, goal value and whether it
 * advances automatically. It shares the userId and targetRecordingStartTime keys with the other
 * target entities.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceType

import org.joda.time.LocalDateTime

/**
 * index and id are separate integers. The four trailing nullable fields default to null, so
 * callers can leave out zones or repeat details, and data-class equality still compares them.
 */
data class TrainingTargetSequenceEntity(
    val userId: Long,
    val targetRecordingStartTime: LocalDateTime,

    val index: Int,
    val id: Int,

    val name: String,
    val type: TargetSequenceType,
    val goalValue: Double,
    val automaticSequenceChange: Boolean,

    val zoneType: WorkoutZoneType? = null,
    val zones: List<Zone>? = null,
    val repeatStartId: Int? = null,
    val executionCount: Int? = null
)
