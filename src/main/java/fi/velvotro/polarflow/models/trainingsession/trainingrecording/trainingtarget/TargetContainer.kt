/*
 * A Parcelable training target that holds its sequences, current state and target type.
 * writeToParcel writes the id, the name, the sequence count, each sequence, the state name and the
 * type name. createFromParcel must read back in exactly that order. The enums travel as name
 * strings and are rebuilt with valueOf.
 */
package fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget

import android.os.Parcel
import android.os.Parcelable
import fi.velvotro.polarflow.models.trainingsessiontarget.TrainingSessionTargetType

data class TargetContainer(val targetId: Long, val targetName: String, val sequences: List<TargetSequence>, val targetState: TargetState, val exerciseTargetType: TrainingSessionTargetType) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This returns true only for TARGET_REACHED, and every other state counts as not reached.
     */
    fun isTargetReached(): Boolean {
        return targetState == TargetState.TARGET_REACHED
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(targetId)
        dest.writeString(targetName)
        // The count prefix tells the reader how many inline sequences follow; with zero it reads
        // none and builds an empty list.
        dest.writeInt(sequences.size)
        for (sequence in sequences) {
            sequence.writeToParcel(dest, flags)
        }
        // The enums are stored by name, so on reading valueOf throws IllegalArgumentException for
        // a name with no matching constant.
        dest.writeString(targetState.name)
        dest.writeString(exerciseTargetType.name)
    }

    class Creator : Parcelable.Creator<TargetContainer> {
        override fun createFromParcel(parcel: Parcel): TargetContainer {
            val id = parcel.readLong()
            val targetName = parcel.readString()
            val sequenceCount = parcel.readInt()
            val sequences = ArrayList<TargetSequence>(sequenceCount)
            for (i in 0 until sequenceCount) {
                sequences.add(TargetSequence.CREATOR.createFromParcel(parcel))
            }
            // A null string here fails on !! with a NullPointerException instead of yielding a
            // null state.
            val targetState = parcel.readString()!!.let { TargetState.valueOf(it) }
            val targetType = parcel.readString()!!.let { TrainingSessionTargetType.valueOf(it) }
            // The name is read as nullable and forced non-null only here, after all the other
            // fields have been read.
            return TargetContainer(id, targetName!!, sequences, targetState, targetType)
        }

        override fun newArray(size: Int): Array<TargetContainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TargetContainer> = Creator()
    }
}
