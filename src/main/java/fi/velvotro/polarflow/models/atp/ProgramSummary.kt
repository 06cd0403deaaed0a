/*
 * Holds a training program's dates, distance, duration, calorie and session totals, start and end
 * levels and awards, with JSON keys fixed by Gson annotations. As a Parcelable it can be passed
 * through Android intents and bundles. writeToParcel writes the fields into the parcel in
 * declaration order, and CREATOR rebuilds an instance by reading them back in that same order, so
 * the two must always change together.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProgramSummary(
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String,
    @SerializedName("modified") val modified: String,
    @SerializedName("totalDistanceMeters") val totalDistanceMeters: Float,
    @SerializedName("totalDurationHours") val totalDurationHours: Float,
    @SerializedName("totalKiloCalories") val totalKiloCalories: Int,
    @SerializedName("plannedSessions") val plannedSessions: Int,
    @SerializedName("actualSessions") val actualSessions: Int,
    @SerializedName("programStartLevel") val programStartLevel: Int,
    @SerializedName("programEndLevel") val programEndLevel: Int,
    @SerializedName("awards") val awards: Awards
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProgramSummary> = object : Parcelable.Creator<ProgramSummary> {
            // Reads the three date strings, two floats and five ints in the order they were
            // written, then lets Awards read its own fields from the same parcel.
            override fun createFromParcel(parcel: Parcel) = ProgramSummary(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                Awards.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<ProgramSummary?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(modified)
        parcel.writeFloat(totalDistanceMeters)
        parcel.writeFloat(totalDurationHours)
        parcel.writeInt(totalKiloCalories)
        parcel.writeInt(plannedSessions)
        parcel.writeInt(actualSessions)
        parcel.writeInt(programStartLevel)
        parcel.writeInt(programEndLevel)
        // Awards is written straight into the same parcel with no marker, so it must stay last to
        // match the read in createFromParcel.
        awards.writeToParcel(parcel, flags)
    }
}
