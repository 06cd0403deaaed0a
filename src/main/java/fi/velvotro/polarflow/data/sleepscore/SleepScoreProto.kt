/*
 * Wraps serialized sleep score protobuf bytes as a ProtoEntity. The base class stores and parcels
 * the bytes, and this class supplies the SLEEPSCO file base name and the parser for PbSleepScore.
 * It offers no sync task of its own; the bytes reach it through
 * SleepScore.setSleepScoreProtoBytes.
 */
package fi.velvotro.polarflow.data.sleepscore

import android.os.Parcel
import android.os.Parcelable
import com.google.protobuf.InvalidProtocolBufferException
import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.remote.representation.protobuf.SleepScore.PbSleepScore

class SleepScoreProto : ProtoEntity<PbSleepScore> {

    constructor()

    /**
     * Only the CREATOR below builds instances from a parcel.
     */
    private constructor(parcel: Parcel) : super(parcel)

    constructor(bytes: ByteArray) : super(bytes)

    override fun getFileBaseName(): String {
        return "SLEEPSCO"
    }

    /**
     * Malformed bytes raise InvalidProtocolBufferException here instead of producing a partial
     * message.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun parseFrom(bytes: ByteArray): PbSleepScore {
        return PbSleepScore.parseFrom(bytes)
    }

    override fun syncTask(): Nothing? {
        return null
    }

    companion object CREATOR : Parcelable.Creator<SleepScoreProto> {
        override fun createFromParcel(parcel: Parcel): SleepScoreProto {
            return SleepScoreProto(parcel)
        }

        override fun newArray(size: Int): Array<SleepScoreProto?> {
            return arrayOfNulls(size)
        }
    }
}
