/*
 * Wraps a PbNightlyRecoveryGraphResponse protobuf message as a ProtoEntity and supplies the parser
 * that turns raw bytes into that message. Parceling passes straight through to the base class
 * Parcel constructor, and CREATOR rebuilds instances from a Parcel.
 */
package fi.velvotro.polarflow.data.nightlyrecharge.sugar

import android.os.Parcel
import android.os.Parcelable

import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.remote.representation.mobile.protobuf.NightlyRecoveryGraphs.PbNightlyRecoveryGraphResponse

class NightlyRechargeGraphResponseProto : ProtoEntity<PbNightlyRecoveryGraphResponse> {

    constructor() : super()

    constructor(bytes: ByteArray) : super(bytes)

    constructor(parcel: Parcel) : super(parcel)

    override fun parseFrom(bs: ByteArray): PbNightlyRecoveryGraphResponse {
        // The protobuf parser throws InvalidProtocolBufferException when the bytes are not a valid
        // message.
        return PbNightlyRecoveryGraphResponse.parseFrom(bs)
    }

    override fun getFileBaseName(): String {
        return ""
    }

    /**
     * The Nothing return type tells the compiler this call never returns normally.
     */
    override fun syncTask(): Nothing {
        throw UnsupportedOperationException("Should not be called. Use nightly recharge service.")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NightlyRechargeGraphResponseProto> {
        override fun createFromParcel(parcel: Parcel): NightlyRechargeGraphResponseProto {
            return NightlyRechargeGraphResponseProto(parcel)
        }

        override fun newArray(size: Int): Array<NightlyRechargeGraphResponseProto?> {
            return arrayOfNulls(size)
        }
    }
}
