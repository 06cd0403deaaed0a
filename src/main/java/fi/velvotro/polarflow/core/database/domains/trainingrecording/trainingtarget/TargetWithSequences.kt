/*
 * Groups one recorded target with a list of sequence entities so that both travel as a single
 * value.
 */
package fi.velvotro.polarflow.core.database.domains.trainingrecording.trainingtarget

data class TargetWithSequences(
    val recordedTarget: TrainingRecordingTargetEntity,

    val sequences: List<TrainingTargetSequenceEntity>
)
