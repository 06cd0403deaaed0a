/*
 * Holds serialized protobuf bytes for an optional identifier and a training session target, and
 * parses them on demand; each getter call parses again.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget

import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget

class TrainingTargetProtoData(
    val idBytes: ByteArray?,
    val tstBytes: ByteArray
) {
    /**
     * Returns null when there are no identifier bytes.
     */
    fun getIdProto(): Identifier.PbIdentifier? = idBytes?.let {
        Identifier.PbIdentifier.parseFrom(it)
    }
    /**
     * parseFrom throws if tstBytes is not a valid message.
     */
    fun getTstProto(): TrainingSessionTarget.PbTrainingSessionTarget =
        TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(tstBytes)
}
