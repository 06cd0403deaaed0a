/*
 * Parcels the preview of a training program: start weekday, level, two integer display values and
 * its list of preview weeks. Enums are stored by name and rebuilt with valueOf, the integers are
 * copied as they are, and the weeks follow as a count and then each week's own data, written by
 * its writeToParcel and read back by WorkoutPreviewWeek.CREATOR.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable

data class WorkoutPreviewData(
    val startDayOfWeek: WeekDay,
    val level: TrainingProgramLevel,
    val levelIcon: Int,
    val backgroundColor: Int,
    val weeks: List<WorkoutPreviewWeek>
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("ktlint:standard:property-naming")
        val CREATOR = object : Parcelable.Creator<WorkoutPreviewData> {
            override fun createFromParcel(parcel: Parcel): WorkoutPreviewData {
                val startDayOfWeek = WeekDay.valueOf(parcel.readString()!!)
                val level = TrainingProgramLevel.valueOf(parcel.readString()!!)
                val icon = parcel.readInt()
                val background = parcel.readInt()
                // The count was written just before the weeks, so it tells the loop how many
                // nested records to read; a count of 0 leaves the list empty and reads nothing
                // more.
                val size = parcel.readInt()
                val weeks = mutableListOf<WorkoutPreviewWeek>()
                for (i in 0 until size) {
                    weeks.add(WorkoutPreviewWeek.CREATOR.createFromParcel(parcel))
                }
                return WorkoutPreviewData(startDayOfWeek, level, icon, background, weeks)
            }

            override fun newArray(size: Int): Array<WorkoutPreviewData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDayOfWeek.name)
        parcel.writeString(level.name)
        parcel.writeInt(levelIcon)
        parcel.writeInt(backgroundColor)
        parcel.writeInt(weeks.size)

        for (week in weeks) {
            week.writeToParcel(parcel, flags)
        }
    }
}
