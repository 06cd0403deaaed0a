/*
 * A Parcelable step of a training target with a goal value, optional zone info and optional repeat
 * info. Each nullable part is written as an int flag, 0 for null and 1 for present, followed by
 * that object's own fields when the flag is 1.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget

import android.os.Parcel
import android.os.Parcelable

data class TargetSequence(val id: Int, val name: String, val type: TargetSequenceType, val goalValue: Double, val targetZoneInfo: TargetZoneInfo? = null, val automaticSequenceChange: Boolean = true, val repeatInfo: SequenceRepeatInfo? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(type.name)
        dest.writeDouble(goalValue)
        // The reader compares this flag with 0, so any nonzero value would be taken to mean the
        // zone info follows.
        if (targetZoneInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            targetZoneInfo.writeToParcel(dest, flags)
        }
        // The boolean travels as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (automaticSequenceChange) 1 else 0)
        // Same flag scheme as targetZoneInfo, but here the reader tests for nonzero.
        if (repeatInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            repeatInfo.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<TargetSequence> {
        override fun createFromParcel(parcel: Parcel): TargetSequence {
            // Kotlin evaluates arguments left to right, so this single call reads the fields in
            // write order: id, name, type, goal, zone flag and zone, auto-change flag, then repeat
            // flag and repeat.
            return TargetSequence(parcel.readInt(), parcel.readString()!!, parcel.readString()!!.let { TargetSequenceType.valueOf(it) }, parcel.readDouble(), if (parcel.readInt() == 0) null else TargetZoneInfo.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, if (parcel.readInt() != 0) SequenceRepeatInfo.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<TargetSequence?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TargetSequence> = Creator()
    }
}
