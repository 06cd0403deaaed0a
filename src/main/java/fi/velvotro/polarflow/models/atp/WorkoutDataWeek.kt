/*
 * Parcels one program week: its number, start date and targets. The date goes in as a
 * Java-serialized object and comes back through a cast, and the targets follow as a count and then
 * each target's own fields, read back with WorkoutPreviewTarget.CREATOR. WorkoutData places these
 * records back to back in one parcel, so this field order must match exactly on both sides.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

data class WorkoutDataWeek(
    val weekNumber: Int,
    val startDate: LocalDate,
    val targets: List<WorkoutPreviewTarget>
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("ktlint:standard:property-naming")
        val CREATOR = object : Parcelable.Creator<WorkoutDataWeek> {
            override fun createFromParcel(parcel: Parcel): WorkoutDataWeek {
                val weekNumber = parcel.readInt()
                // The cast throws if the stored value is null or not a LocalDate.
                val startDate = parcel.readSerializable() as LocalDate
                val size = parcel.readInt()
                val targets = mutableListOf<WorkoutPreviewTarget>()
                for (i in 0 until size) {
                    targets.add(WorkoutPreviewTarget.CREATOR.createFromParcel(parcel))
                }
                return WorkoutDataWeek(weekNumber, startDate, targets)
            }

            override fun newArray(size: Int): Array<WorkoutDataWeek?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(weekNumber)
        parcel.writeSerializable(startDate)
        parcel.writeInt(targets.size)

        for (target in targets) {
            target.writeToParcel(parcel, flags)
        }
    }
}
