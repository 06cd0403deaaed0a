/*
 * Describes one set inside a Round, mapped from JSON by Gson and flattened into a Parcel by hand.
 * The Parcel holds no field names, so the write order in writeToParcel must match the argument
 * order read in createFromParcel. Each nullable enum is stored as a 0/1 flag, followed by the
 * constant name only when the flag is 1, and the Boolean is stored as an int. Round embeds these
 * records directly in its own Parcel stream.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Set(
        @SerializedName("note")
        val note: String?,
        @SerializedName("type")
        val type: SetType?,
        @SerializedName("waitForUserInteractionAfterCompleted")
        val waitForUserInteractionAfterCompleted: Boolean,
        @SerializedName("movementId")
        val movementId: Int,
        @SerializedName("endConditionType")
        val endConditionType: EndConditionType?,
        @SerializedName("endConditionValue")
        val endConditionValue: Int
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(note)
        if (type == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt( if (waitForUserInteractionAfterCompleted) 1 else 0 )
        dest.writeInt(movementId)
        if (endConditionType == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(endConditionType.name)
        }
        dest.writeInt(endConditionValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Set> = object : Parcelable.Creator<Set> {
            override fun newArray(size: Int): Array<Set?> {
                return arrayOfNulls(size)
            }
            override fun createFromParcel(source: Parcel): Set {
                // Kotlin evaluates arguments left to right, so the reads happen in write order;
                // for example, a set with a null type reads the note, a 0 flag and no type string
                // before the Boolean.
                return Set (
                        source.readString(),
                        if (source.readInt() == 0) null else SetType.valueOf(source.readString()!!),
                        source.readInt() != 0,
                        source.readInt(),
                        if (source.readInt() == 0) null else EndConditionType.valueOf(source.readString()!!),
                        source.readInt()
                )
            }
        }
    }
}
