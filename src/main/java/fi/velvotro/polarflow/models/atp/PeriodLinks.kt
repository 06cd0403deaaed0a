/*
 * Holds the UUIDs of the first, next and previous periods, read from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and Creator must handle the three
 * strings in the same order.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PeriodLinks(
    @SerializedName("firstPeriodUuid")
    val firstPeriodUuid: String?,
    @SerializedName("nextPeriodUuid")
    val nextPeriodUuid: String?,
    @SerializedName("previousPeriodUuid")
    val previousPeriodUuid: String?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel. Each value may be null.
        dest.writeString(firstPeriodUuid)
        dest.writeString(nextPeriodUuid)
        dest.writeString(previousPeriodUuid)
    }

    class Creator : Parcelable.Creator<PeriodLinks> {
        override fun createFromParcel(source: Parcel): PeriodLinks {
            // The strings are read back in the order they were written: first, then next, then
            // previous.
            return PeriodLinks(source.readString(), source.readString(), source.readString())
        }
        override fun newArray(size: Int): Array<PeriodLinks?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PeriodLinks> = Creator()
    }
}
