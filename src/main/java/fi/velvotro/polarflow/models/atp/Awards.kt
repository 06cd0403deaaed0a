/*
 * Holds bronze, silver and gold award counts, read from same-named JSON keys by Gson and passed
 * between Android components as a Parcelable.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Awards(
    @SerializedName("bronze") val bronze: Int,
    @SerializedName("silver") val silver: Int,
    @SerializedName("gold") val gold: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes in bronze, silver, gold order, which createFromParcel must read back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(bronze)
        dest.writeInt(silver)
        dest.writeInt(gold)
    }

    /**
     * Named CREATOR so Android finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<Awards> {
        override fun createFromParcel(parcel: Parcel): Awards {
            return Awards(parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Awards?> {
            return arrayOfNulls(size)
        }
    }
}
