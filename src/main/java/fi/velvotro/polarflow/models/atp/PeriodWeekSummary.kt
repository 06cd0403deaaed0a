/*
 * Holds one week's distance, calories, planned and actual training volume, and time in heart-rate
 * zones. It is read from JSON by Gson and passed as a Parcelable. writeToParcel stores the two
 * numbers and then each nested object's own fields in a fixed order, and Creator reads them back
 * in that same order.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class PeriodWeekSummary(
    @SerializedName("totalDistanceMeters")
    val totalDistanceMeters: Float,
    @SerializedName("totalKiloCalories")
    val totalKiloCalories: Int,
    @SerializedName("plannedTrainingVolume")
    val plannedTrainingVolume: TrainingVolume,
    @SerializedName("actualTrainingVolume")
    val actualTrainingVolume: TrainingVolume,
    @SerializedName("plannedTimeInHeartRateZones")
    val plannedHeartRateZones: TimeInHeartRateZones,
    @SerializedName("actualTimeInHeartRateZones")
    val actualHeartRateZones: TimeInHeartRateZones
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel. Changing one side alone breaks
        // reading.
        dest.writeFloat(totalDistanceMeters)
        dest.writeInt(totalKiloCalories)
        // Each nested object writes its fields straight into this parcel, with no class name or
        // null marker. Because of this, none of the four objects can be null.
        plannedTrainingVolume.writeToParcel(dest, flags)
        actualTrainingVolume.writeToParcel(dest, flags)
        plannedHeartRateZones.writeToParcel(dest, flags)
        actualHeartRateZones.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<PeriodWeekSummary> {
        override fun createFromParcel(source: Parcel): PeriodWeekSummary {
            // parcelableCreator gets each nested type's CREATOR. The calls run in argument order,
            // so planned is read before actual, as they were written.
            return PeriodWeekSummary(
                source.readFloat(), source.readInt(),
                parcelableCreator<TrainingVolume>().createFromParcel(source), parcelableCreator<TrainingVolume>().createFromParcel(source),
                parcelableCreator<TimeInHeartRateZones>().createFromParcel(source), parcelableCreator<TimeInHeartRateZones>().createFromParcel(source)
            )
        }
        override fun newArray(size: Int): Array<PeriodWeekSummary?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks for this static CREATOR field when it rebuilds the object from a parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<PeriodWeekSummary> = Creator()
    }
}
