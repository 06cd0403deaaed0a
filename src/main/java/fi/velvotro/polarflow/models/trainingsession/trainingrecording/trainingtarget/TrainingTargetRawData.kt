/*
 * Wraps a target container with an optional, mutable sequence snapshot; only the container takes
 * part in the generated equals, hashCode, toString and copy.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget

data class TrainingTargetRawData(val container: TargetContainer) {

    var sequenceSnapshot: TargetSequenceSnapshot? = null

    constructor(
        container: TargetContainer,
        sequenceSnapshot: TargetSequenceSnapshot?
    ) : this(container) {
        this.sequenceSnapshot = sequenceSnapshot
    }
}
