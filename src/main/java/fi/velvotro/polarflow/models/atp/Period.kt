/*
 * Holds one training period as Gson maps it from JSON, and lets it travel inside an Android
 * Parcel. writeToParcel writes the fields in a fixed order. Nullable fields go behind a 0 or 1
 * presence flag, enums are written by name, and nested objects write their own data inline.
 * Creator.createFromParcel reads the same sequence back, so any field that is added, removed or
 * moved must change both methods together, or later reads fall out of step.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Period(
    @SerializedName("dataFormatVersion") val dataFormatVersion: Int,
    @SerializedName("version") val version: Int?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("links") val links: PeriodLinks,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("endDate") val endDate: String,
    @SerializedName("state") val state: PeriodState,
    @SerializedName("level") val level: Int,
    @SerializedName("type") val type: Type?,
    @SerializedName("mostDemandingWeek") val mostDemandingWeek: Int,
    @SerializedName("note") val note: String?,
    @SerializedName("plannedWeeklyAverages") val plannedWeeklyAverages: PlannedWeeklyAverages,
    @SerializedName("startParameters") val startParameters: StartRequestParameters,
    @SerializedName("feedback") val feedback: Feedback?,
    @SerializedName("summary") val summary: PeriodWeekSummary?,
    @SerializedName("programSummary") val programSummary: ProgramSummary?,
    @SerializedName("weeks") val weeks: List<Week>
) : Parcelable {

    /**
     * No file descriptors or other special objects are flagged, so the result is 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(dataFormatVersion)
        // A presence flag comes first so the reader knows whether a value follows; a null version
        // writes only 0.
        if (version == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(version)
        }
        writeString(uuid)
        // Nested parcelables append their fields at this point, and the Creator reads them back at
        // the same position.
        links.writeToParcel(this, flags)
        writeString(startDate)
        writeString(endDate)
        // Enums are stored by name, so renaming a constant makes valueOf throw
        // IllegalArgumentException when reading a parcel written with the old name.
        writeString(state.name)
        writeInt(level)
        if (type == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(type.name)
        }
        writeInt(mostDemandingWeek)
        // No flag is needed here because writeString accepts null and readString returns it back.
        writeString(note)
        plannedWeeklyAverages.writeToParcel(this, flags)
        startParameters.writeToParcel(this, flags)
        if (feedback == null) {
            writeInt(0)
        } else {
            writeInt(1)
            feedback.writeToParcel(this, flags)
        }
        if (summary == null) {
            writeInt(0)
        } else {
            writeInt(1)
            summary.writeToParcel(this, flags)
        }
        if (programSummary == null) {
            writeInt(0)
        } else {
            writeInt(1)
            programSummary.writeToParcel(this, flags)
        }
        // Weeks are written as a count followed by each week's own parcel data
        writeInt(weeks.size)
        for (week in weeks) {
            week.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<Period> {
        /**
         * Arguments are read in exactly the write order; for a null version the flag 0 is consumed
         * and no value int is read, so the uuid string comes next.
         */
        override fun createFromParcel(source: Parcel): Period = Period(
            source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString()!!,
            PeriodLinks.CREATOR.createFromParcel(source),
            source.readString()!!,
            source.readString()!!,
            PeriodState.valueOf(source.readString()!!),
            source.readInt(),
            if (source.readInt() == 0) null else Type.valueOf(source.readString()!!),
            source.readInt(),
            source.readString(),
            PlannedWeeklyAverages.CREATOR.createFromParcel(source),
            StartRequestParameters.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Feedback.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else PeriodWeekSummary.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else ProgramSummary.CREATOR.createFromParcel(source),
            source.readInt().let { count ->
                ArrayList<Week>(count).apply {
                    // The count pre-sizes the list, then that many weeks are read in sequence; a
                    // count of 0 yields an empty list.
                    repeat(count) { add(Week.CREATOR.createFromParcel(source)) }
                }
            }
        )

        override fun newArray(size: Int): Array<Period?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Period> = Creator()
    }
}
