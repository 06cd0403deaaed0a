/*
 * Holds a planned route's direction instructions as a proto-backed entity, turning stored bytes
 * into a PbDirectionInstruction through parseFrom. The CREATOR companion lets Android rebuild it
 * from a Parcel, and sync is not handled here.
 */
package fi.velvotro.polarflow.data.favourite.sugar

import android.os.Parcel
import android.os.Parcelable

import com.google.protobuf.InvalidProtocolBufferException

import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.remote.representation.protobuf.Route

class PlannedRouteInstructionsProto : ProtoEntity<Route.PbDirectionInstruction> {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun getFileBaseName(): String {
        return "INSTRU"
    }

    /**
     * Always throws, so this entity is never synced through this method.
     */
    override fun syncTask(): Nothing? {
        throw UnsupportedOperationException("Should not be called. Use favorite service.")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up when it
     * unparcels the object.
     */
    companion object CREATOR : Parcelable.Creator<PlannedRouteInstructionsProto> {
        override fun createFromParcel(parcel: Parcel): PlannedRouteInstructionsProto {
            return PlannedRouteInstructionsProto(parcel)
        }

        override fun newArray(size: Int): Array<PlannedRouteInstructionsProto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Bytes that are not a valid PbDirectionInstruction raise InvalidProtocolBufferException to
     * the caller.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun parseFrom(bs: ByteArray): Route.PbDirectionInstruction {
        return Route.PbDirectionInstruction.parseFrom(bs)
    }
}
