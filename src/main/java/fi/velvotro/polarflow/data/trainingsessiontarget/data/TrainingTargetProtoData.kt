/*
 * Keeps serialized identifier and training-session-target bytes and parses them into protobuf
 * messages whenever a property is read.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget.PbTrainingSessionTarget

class TrainingTargetProtoData(val idBytes: ByteArray?, val tstBytes: ByteArray){

    /**
     * Parsed afresh on every access, with no caching; null bytes give a null identifier without
     * parsing.
     */
    val idProto: PbIdentifier?
        @Throws(InvalidProtocolBufferException::class)
        get() = idBytes?.run { PbIdentifier.parseFrom(this) }

    val tstProto: PbTrainingSessionTarget
        /**
         * Malformed bytes make this getter throw InvalidProtocolBufferException.
         */
        @Throws(InvalidProtocolBufferException::class)
        get() = PbTrainingSessionTarget.parseFrom(tstBytes)
}
