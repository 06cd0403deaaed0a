/*
 * Moves a training program's start weekday, level and weeks between Android components through a
 * Parcel. Both enums are stored by name, then a week count, then each week's fields in list order
 * through WorkoutDataWeek's writer and CREATOR, so reads must follow the exact order writeToParcel
 * uses.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable

data class WorkoutData(
    val startDayOfWeek: WeekDay,
    val level: TrainingProgramLevel,
    val weeks: List<WorkoutDataWeek>
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("ktlint:standard:property-naming")
        val CREATOR = object : Parcelable.Creator<WorkoutData> {
            override fun createFromParcel(parcel: Parcel): WorkoutData {
                // valueOf throws IllegalArgumentException for a name that is not a constant, and
                // the !! throws if the parcel held a null string.
                val startDayOfWeek = WeekDay.valueOf(parcel.readString()!!)
                val level = TrainingProgramLevel.valueOf(parcel.readString()!!)
                val size = parcel.readInt()
                val weeks = mutableListOf<WorkoutDataWeek>()
                for (i in 0 until size) {
                    weeks.add(WorkoutDataWeek.CREATOR.createFromParcel(parcel))
                }
                return WorkoutData(startDayOfWeek, level, weeks)
            }

            override fun newArray(size: Int): Array<WorkoutData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDayOfWeek.name)
        parcel.writeString(level.name)
        parcel.writeInt(weeks.size)

        for (week in weeks) {
            week.writeToParcel(parcel, flags)
        }
    }
}
