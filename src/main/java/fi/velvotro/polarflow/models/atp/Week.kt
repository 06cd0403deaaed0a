/*
 * A week of a training plan, read from JSON by Gson through the serialized names and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and Creator.createFromParcel reads them back in exactly that order. Any field added, removed or
 * reordered must therefore change in both methods, or later reads go out of step.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Week(
    @SerializedName("periodWeekNumber") val periodWeekNumber: Int,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String,
    @SerializedName("state") val state: WeekState,
    @SerializedName("note") val note: String?,
    @SerializedName("trainingVolume") val trainingVolume: TrainingVolume,
    @SerializedName("targets") val targets: List<Target>,
    @SerializedName("feedback") val feedback: Feedback?,
    @SerializedName("summary") val summary: PeriodWeekSummary?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(periodWeekNumber)
        dest.writeString(startDate)
        dest.writeString(endDate)
        // The state goes in as its enum name and comes back through WeekState.valueOf, which
        // throws if the name matches no constant.
        dest.writeString(state.name)
        dest.writeString(note)
        trainingVolume.writeToParcel(dest, flags)
        // The count written first tells the reader how many Target records follow; for example, 2
        // is followed by two Target records.
        dest.writeInt(targets.size)
        for (target in targets) {
            target.writeToParcel(dest, flags)
        }
        // A 0 or 1 flag comes before each optional object, so the reader knows whether to read it
        // or leave it null.
        if (feedback == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            feedback.writeToParcel(dest, flags)
        }
        if (summary == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            summary.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<Week> {
        override fun createFromParcel(parcel: Parcel): Week {
            return Week(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                WeekState.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcelableCreator<TrainingVolume>().createFromParcel(parcel),
                ArrayList<Target>().also {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        it.add(Target.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else Feedback.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PeriodWeekSummary.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Week?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Week> = Creator()
    }
}
