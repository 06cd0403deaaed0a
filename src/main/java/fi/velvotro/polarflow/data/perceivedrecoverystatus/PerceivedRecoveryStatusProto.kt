/*
 * Wraps the base perceived recovery status protobuf message as a proto entity, parsing stored
 * bytes into that message type. Android can also pass it between components as a Parcelable
 * through the companion CREATOR.
 */
package fi.velvotro.polarflow.data.perceivedrecoverystatus

import android.os.Parcel
import android.os.Parcelable
import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.remote.representation.protobuf.PerceivedRecoveryStatus.PbPerceivedRecoveryStatus

class PerceivedRecoveryStatusProto : ProtoEntity<PbPerceivedRecoveryStatus> {

    /**
     * Base name used by ProtoEntity for this proto's file.
     */
    override fun getFileBaseName(): String = "PRS"

    @Throws(InvalidProtocolBufferException::class)
    override fun parseFrom(bytes: ByteArray): PbPerceivedRecoveryStatus {
        return PbPerceivedRecoveryStatus.parseFrom(bytes)
    }

    /**
     * Has no sync task of its own; it is saved through its parent record.
     */
    override fun syncTask(): Nothing? {
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(p: Parcel) : super(p) {}

    constructor() : super() {}

    companion object CREATOR : Parcelable.Creator<PerceivedRecoveryStatusProto> {
        /**
         * Rebuilds the entity through the parcel constructor, which defers to ProtoEntity's parcel
         * reading.
         */
        override fun createFromParcel(parcel: Parcel): PerceivedRecoveryStatusProto {
            return PerceivedRecoveryStatusProto(parcel)
        }

        override fun newArray(size: Int): Array<PerceivedRecoveryStatusProto?> {
            return arrayOfNulls(size)
        }
    }

}
