/*
 * Holds a movement's serialized PbMovement bytes as a proto entity. parseFrom decodes them, and
 * CREATOR rebuilds instances from a Parcel.
 */
package fi.velvotro.polarflow.data.movementlibrary

import android.os.Parcel
import android.os.Parcelable
import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.remote.representation.protobuf.MovementLibrary

class MovementProto : ProtoEntity<MovementLibrary.PbMovement> {

    constructor(parcel: Parcel) : super(parcel) {}

    constructor() : super()

    override fun parseFrom(protoBytes: ByteArray): MovementLibrary.PbMovement =
            MovementLibrary.PbMovement.parseFrom(protoBytes)

    override fun syncTask(): Nothing? = null

    override fun getFileBaseName(): String = ""

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<MovementProto> {
        override fun createFromParcel(parcel: Parcel): MovementProto = MovementProto(parcel)

        override fun newArray(size: Int): Array<MovementProto?> = arrayOfNulls(size)
    }
}
