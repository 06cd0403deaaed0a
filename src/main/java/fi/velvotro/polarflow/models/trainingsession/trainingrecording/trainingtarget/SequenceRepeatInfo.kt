/*
 * Parcelable pair of a repeat start id and an execution count, written and read as two plain ints
 * with no null handling.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget

import android.os.Parcel
import android.os.Parcelable

data class SequenceRepeatInfo(val repeatStartId: Int, val executionCount: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written as repeatStartId then executionCount, and createFromParcel reads
        // them in that same order, so reordering either side swaps the values.
        dest.writeInt(repeatStartId)
        dest.writeInt(executionCount)
    }

    class Creator : Parcelable.Creator<SequenceRepeatInfo> {
        override fun createFromParcel(parcel: Parcel): SequenceRepeatInfo {
            return SequenceRepeatInfo(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SequenceRepeatInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SequenceRepeatInfo> = Creator()
    }
}
