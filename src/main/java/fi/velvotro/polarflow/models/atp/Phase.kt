/*
 * Holds the values of one phase (index, name, goal, intensity, zones, repeat count and jump
 * index), read from JSON by Gson under the keys given in @SerializedName. It can also be passed
 * between Android components as a Parcelable. writeToParcel flattens the fields in declaration
 * order, and Creator.createFromParcel reads them back in that same order, so the two must change
 * together. Each nullable field is preceded by a 0/1 presence flag, and both enum fields travel as
 * their constant names.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Phase(
    @SerializedName("index")
    val index: Int,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("waitForUserInteractionAfterCompleted")
    val waitForUserInteractionAfterCompleted: Boolean,
    @SerializedName("goalType")
    val goalType: GoalType?,
    @SerializedName("goalDurationSecs")
    val goalDurationSecs: Int?,
    @SerializedName("goalDistanceMeters")
    val goalDistanceMeters: Int?,
    @SerializedName("goalHeartRate")
    val goalHeartRate: Int?,
    @SerializedName("intensityType")
    val intensityType: IntensityType?,
    @SerializedName("lowerZone")
    val lowerZone: Int,
    @SerializedName("upperZone")
    val upperZone: Int,
    @SerializedName("repeatCount")
    val repeatCount: Int,
    @SerializedName("jumpIndex")
    val jumpIndex: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable field costs one int when null, or the flag 1 followed by its value. For example,
     * goalDurationSecs = 300 writes 1 then 300, while null writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        dest.writeString(name)
        // The Boolean is written as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        dest.writeInt(if (waitForUserInteractionAfterCompleted) 1 else 0)
        if (goalType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum travels by constant name, and the reader rebuilds it with valueOf, which
            // throws IllegalArgumentException if the name matches no GoalType constant.
            dest.writeString(goalType.name)
        }
        if (goalDurationSecs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goalDurationSecs)
        }
        if (goalDistanceMeters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goalDistanceMeters)
        }
        if (goalHeartRate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(goalHeartRate)
        }
        if (intensityType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(intensityType.name)
        }
        dest.writeInt(lowerZone)
        dest.writeInt(upperZone)
        dest.writeInt(repeatCount)
        if (jumpIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(jumpIndex)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Phase> = Creator()
    }

    class Creator : Parcelable.Creator<Phase> {
        override fun createFromParcel(parcel: Parcel): Phase {
            // Named arguments are evaluated in the order they are written, so these reads consume
            // the parcel in the sequence writeToParcel produced. Moving one line would shift every
            // later value.
            return Phase(
                index = parcel.readInt(),
                name = parcel.readString()!!,
                waitForUserInteractionAfterCompleted = parcel.readInt() != 0,
                goalType = if (parcel.readInt() == 0) null else GoalType.valueOf(parcel.readString()!!),
                goalDurationSecs = if (parcel.readInt() == 0) null else parcel.readInt(),
                goalDistanceMeters = if (parcel.readInt() == 0) null else parcel.readInt(),
                goalHeartRate = if (parcel.readInt() == 0) null else parcel.readInt(),
                intensityType = if (parcel.readInt() == 0) null else IntensityType.valueOf(parcel.readString()!!),
                lowerZone = parcel.readInt(),
                upperZone = parcel.readInt(),
                repeatCount = parcel.readInt(),
                jumpIndex = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Phase?> {
            return arrayOfNulls(size)
        }
    }
}
