/*
 * Holds one round of a workout, with Gson field names for JSON and a hand-written Parcelable form
 * so it can be written to and rebuilt from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same field order: note, a presence flag plus the phase
 * name, repeat count, duration, then a count followed by each Set inline. Nested Sets go through
 * Set.writeToParcel and Set.CREATOR, so any change to Set's layout shifts everything read after it
 * here.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Round(
        @SerializedName("note")
        val note: String?,
        @SerializedName("workoutPhase")
        val workoutPhase: WorkoutPhase?,
        @SerializedName("repeatCount")
        val repeatCount: Int,
        @SerializedName("durationSecs")
        val durationSecs: Int,
        @SerializedName("sets")
        val sets: List<Set>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(note)
        // A 0/1 flag goes before the optional phase so the reader knows whether a string follows;
        // a null phase writes only the 0.
        if (workoutPhase == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(workoutPhase.name)
        }
        dest.writeInt(repeatCount)
        dest.writeInt(durationSecs)
        // The size goes first so the reader knows how many Set records to pull; for example, two
        // sets write 2 and then both records back to back.
        dest.writeInt(sets.size)
        sets.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Round> = object : Parcelable.Creator<Round> {
            override fun newArray(size: Int): Array<Round?> {
                return arrayOfNulls(size)
            }
            override fun createFromParcel(source: Parcel): Round {
                val note = source.readString()
                val workoutPhaseNull = source.readInt()
                // valueOf throws IllegalArgumentException if the stored name matches no constant.
                val workoutPhase = if (workoutPhaseNull == 0) null else WorkoutPhase.valueOf(source.readString()!!)
                val repeatCount = source.readInt()
                val durationSecs = source.readInt()
                val listSize = source.readInt()
                // Capacity comes from the stored count; a count of zero gives an empty list and
                // the loop never runs.
                val setList = ArrayList<Set>(listSize)
                for (i in 0 until listSize)
                    setList.add(Set.CREATOR.createFromParcel(source))
                return Round(note, workoutPhase, repeatCount, durationSecs, setList)
            }
        }
    }
}
