/*
 * Holds one piece of guidance content with its type and an optional start and end time index in
 * seconds. Gson can read it from JSON, and it can be passed between Android components as a
 * Parcelable. Each nullable time is written as a presence flag, followed by the value only when
 * the value is present. Reading mirrors that exact order.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Guidance(
    @SerializedName("startTimeIndexSeconds")
    val startTimeIndexSeconds: Int?,
    @SerializedName("endTimeIndexSeconds")
    val endTimeIndexSeconds: Int?,
    @SerializedName("content")
    val content: String,
    @SerializedName("type")
    val type: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The property is copied to a local so the nullable value can be smart cast to Int for
        // writeInt.
        val startTimeIndexSeconds = startTimeIndexSeconds
        if (startTimeIndexSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startTimeIndexSeconds)
        }

        val endTimeIndexSeconds = endTimeIndexSeconds
        if (endTimeIndexSeconds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endTimeIndexSeconds)
        }

        dest.writeString(content)
        dest.writeString(type)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Guidance> {
        /**
         * Both time fields decode the same way: a flag of 0 gives null and reads no value, and any
         * other flag means the next int is the value.
         */
        override fun createFromParcel(p: Parcel): Guidance = Guidance(
                if (p.readInt() == 0) null else p.readInt(),
                if (p.readInt() != 0) p.readInt() else null,
                p.readString()!!,
                p.readString()!!)

        override fun newArray(size: Int): Array<Guidance?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Guidance> = Creator()
    }
}
