/*
 * Parcels a single workout target shown in a preview: name, date, category data, optional sport
 * glyph id and a duration text. Fields are written and read by position in the same order, with
 * the date serialized, the category handled by its own Parcelable code, and the nullable id
 * encoded as a presence flag.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate
import kotlinx.parcelize.parcelableCreator

data class WorkoutPreviewTarget(
    val name: String,
    val date: LocalDate,
    val categoryData: TargetCategoryData,
    val glyphSportId: Int?,
    val durationString: String
) : Parcelable {
    companion object {
        @JvmField
        @Suppress("ktlint:standard:property-naming")
        val CREATOR = object : Parcelable.Creator<WorkoutPreviewTarget> {
            override fun createFromParcel(parcel: Parcel): WorkoutPreviewTarget {
                return WorkoutPreviewTarget(
                    parcel.readString()!!,
                    parcel.readSerializable() as LocalDate,
                    parcelableCreator<TargetCategoryData>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WorkoutPreviewTarget?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeSerializable(date)
        categoryData.writeToParcel(parcel, flags)
        // Presence flag followed by the value, only when the id is set
        if (glyphSportId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(glyphSportId)
        }
        parcel.writeString(durationString)
    }
}
