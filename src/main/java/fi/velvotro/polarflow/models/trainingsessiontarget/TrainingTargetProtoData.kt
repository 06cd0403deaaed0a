/*
 * Keeps raw protobuf bytes for an optional identifier and a session target, and decodes them on
 * every property read. Nothing is cached, so each access parses again and may throw.
 */
package fi.velvotro.polarflow.models.trainingsessiontarget

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget

class TrainingTargetProtoData(
    val idBytes: ByteArray?,
    val tstBytes: ByteArray
) {
    @get:Throws(InvalidProtocolBufferException::class)
    val idProto: Identifier.PbIdentifier? get() = idBytes?.let { Identifier.PbIdentifier.parseFrom(it) }

    @get:Throws(InvalidProtocolBufferException::class)
    val tstProto: TrainingSessionTarget.PbTrainingSessionTarget
        get() = TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(tstBytes)
}
