/*
 * Carries the options for starting a plan, with Gson names for JSON and a hand-written Parcelable
 * form. Next to StartParameters it adds a past-targets flag, an optional starting VO2max and a
 * language code. The Parcel layout is each day list as a count plus day names, two Booleans as
 * ints, a flag-guarded VO2max and finally the language code. createFromParcel reads them back in
 * exactly that order.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StartRequestParameters(
        @SerializedName("preferredTrainingDays")
        val preferredTrainingDays: List<WeekDay>,
        @SerializedName("preferredRestDays")
        val preferredRestDays: List<WeekDay>,
        @SerializedName("includeSupportiveTargets")
        val includeSupportiveTargets: Boolean,
        @SerializedName("includeTargetsInPast")
        val includeTargetsInPast: Boolean,
        @SerializedName("vo2MaxAtStart")
        val vo2MaxAtStart: Int?,
        @SerializedName("languageCode")
        val languageCode: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Days are stored by name after their count; a list of two days writes 2 and then both
        // names.
        dest.writeInt(preferredTrainingDays.size)
        preferredTrainingDays.forEach {
            dest.writeString(it.name)
        }
        dest.writeInt(preferredRestDays.size)
        preferredRestDays.forEach {
            dest.writeString(it.name)
        }
        dest.writeInt( if (includeSupportiveTargets) 1 else 0 )
        dest.writeInt( if (includeTargetsInPast) 1 else 0 )
        // A plain int can't express null, so a 0/1 flag comes first; a value of 45 writes 1 then
        // 45, while null writes only 0.
        if (vo2MaxAtStart == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(vo2MaxAtStart)
        }
        // This is written last with no null guard, and the reader unwraps it with !!.
        dest.writeString(languageCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartRequestParameters> = object : Parcelable.Creator<StartRequestParameters> {
            override fun newArray(size: Int): Array<StartRequestParameters?> {
                return arrayOfNulls(size)
            }
            override fun createFromParcel(source: Parcel): StartRequestParameters {
                val preferredTrainingDaysSize = source.readInt()
                val preferredTrainingDays = ArrayList<WeekDay>(preferredTrainingDaysSize)
                for (i in 0 until preferredTrainingDaysSize)
                    // Any name with no matching WeekDay constant makes valueOf throw, which aborts
                    // the whole read.
                    preferredTrainingDays.add(WeekDay.valueOf(source.readString()!!))
                val preferredRestDaysSize = source.readInt()
                val preferredRestDays = ArrayList<WeekDay>(preferredRestDaysSize)
                for (i in 0 until preferredRestDaysSize)
                    preferredRestDays.add(WeekDay.valueOf(source.readString()!!))
                // Arguments are evaluated left to right, so the two Boolean ints, the VO2max flag
                // with its optional value, and then the language code are read in write order.
                return StartRequestParameters(
                        preferredTrainingDays,
                        preferredRestDays,
                        source.readInt() != 0,
                        source.readInt() != 0,
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString()!!
                )
            }
        }
    }
}
