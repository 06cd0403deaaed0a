/*
 * Wraps the sleep-rating-only protobuf message as a ProtoEntity that can be parceled. The Parcel
 * constructor hands off to the parent, and this class supplies the base name, the byte parser and
 * the CREATOR that rebuilds instances.
 */
package fi.velvotro.polarflow.data.perceivedrecoverystatus

import android.os.Parcel
import android.os.Parcelable
import fi.velvotro.polarflow.data.ProtoEntity
import fi.velvotro.remote.representation.protobuf.SleepRatingOnly

class SleepRatingOnlyProto : ProtoEntity<SleepRatingOnly.PbSleepRatingOnly> {

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    override fun getFileBaseName(): String = "SLEEPRAT"

    /**
     * Returns null, so this entity supplies no sync task of its own.
     */
    override fun syncTask() = null

    /**
     * Malformed bytes make the protobuf parser throw, and nothing here catches it.
     */
    override fun parseFrom(data: ByteArray): SleepRatingOnly.PbSleepRatingOnly {
        return SleepRatingOnly.PbSleepRatingOnly.parseFrom(data)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so Android's Parcelable lookup can find it, and it rebuilds each instance
     * through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SleepRatingOnlyProto> {
        override fun createFromParcel(parcel: Parcel): SleepRatingOnlyProto {
            return SleepRatingOnlyProto(parcel)
        }

        override fun newArray(size: Int): Array<SleepRatingOnlyProto?> {
            return arrayOfNulls(size)
        }
    }
}
