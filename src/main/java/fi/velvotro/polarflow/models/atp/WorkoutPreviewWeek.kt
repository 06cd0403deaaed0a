/*
 * Holds one week of a workout preview, mapping each weekday to its date and workout targets, and
 * writes it to an Android Parcel and reads it back. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order. CREATOR passes each parcel to that
 * constructor.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import org.joda.time.LocalDate

data class WorkoutPreviewWeek(
        val weekNumber: Int,
        val weekIcon: Int?,
        val dateAndTargetsForDay: Map<WeekDay, Pair<LocalDate, List<WorkoutPreviewTarget>>>
) : Parcelable {
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            if(parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt().let { size ->
                LinkedHashMap<WeekDay, Pair<LocalDate, List<WorkoutPreviewTarget>>>(size).also { map ->
                    for (i in 0 until size) {
                        map[WeekDay.valueOf(parcel.readString()!!)] =
                                Pair(parcel.readSerializable() as LocalDate,
                                        parcel.readArrayList(WorkoutPreviewTarget::class.java.classLoader) as List<WorkoutPreviewTarget>)
                    }
                }
            })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(weekNumber)
        dest.writeInt(if(weekIcon == null) 0 else 1)
        weekIcon?.let { dest.writeInt(weekIcon) }
        dest.writeInt(dateAndTargetsForDay.size)
        for (entry in dateAndTargetsForDay.entries) {
            dest.writeString(entry.key.name)
            dest.writeSerializable(entry.value.first)
            dest.writeList(entry.value.second)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WorkoutPreviewWeek> {
        override fun createFromParcel(parcel: Parcel): WorkoutPreviewWeek = WorkoutPreviewWeek(parcel)
        override fun newArray(size: Int): Array<WorkoutPreviewWeek?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkoutPreviewWeek> = Creator()
    }
}
