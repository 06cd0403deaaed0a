/*
 * Immutable value describing how far one target sequence has progressed, pairing its state and
 * percentage with raw progress and goal values.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget

data class TargetSequenceProgress(
    val name: String,
    val type: TargetSequenceType,
    val state: TargetSequenceState,
    val additionalSequenceState: AdditionalSequenceState? = null,
    val progressPercent: Int,
    val progressValue: Double,
    val goalValue: Double,
    val targetZoneInfo: TargetZoneInfo? = null
)
