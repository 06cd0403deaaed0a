/*
 * Ties one sequence's progress to its index and identifier.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget

data class TargetSequenceSnapshot(
    val sequenceIndex: Int,
    val sequenceId: Int,
    val sequenceProgress: TargetSequenceProgress
)
