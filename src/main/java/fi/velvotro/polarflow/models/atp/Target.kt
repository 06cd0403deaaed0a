/*
 * Target is a Gson-mapped training target that also implements Parcelable, so it can be passed
 * between Android components. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so any change on one side must
 * be mirrored on the other. targetType and each nullable nested list are preceded by a 0/1
 * presence flag. Enums travel as their constant names and are restored with valueOf. Guidance,
 * Phase and Round items parcel themselves through their own writeToParcel and CREATOR.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Target(
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("calendarTargetId")
    val calendarTargetId: Long,
    @SerializedName("date")
    val date: String,
    @SerializedName("time")
    var time: String,
    @SerializedName("targetType")
    val targetType: TargetType?,
    @SerializedName("roleInProgram")
    val roleInProgram: RoleInProgram,
    @SerializedName("category")
    val category: Category,
    @SerializedName("name")
    val name: String,
    @SerializedName("done")
    val done: Boolean,
    @SerializedName("alternative")
    val alternative: String?,
    @SerializedName("alternativeFor")
    val alternativeFor: List<String>?,
    @SerializedName("guidances")
    val guidances: List<Guidance>?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("phases")
    val phases: List<Phase>?,
    @SerializedName("rounds")
    val rounds: List<Round>?
) : Parcelable {
    /**
     * Returns 0 because the Parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A Parcel stores no field names, so the order of these writes is the layout the reader
     * depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so uuid needs no presence flag.
        dest.writeString(uuid)
        dest.writeLong(calendarTargetId)
        dest.writeString(date)
        dest.writeString(time)

        // Flag 0 means no name follows; flag 1 is followed by the enum constant's name.
        if (targetType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(targetType.name)
        }

        dest.writeString(roleInProgram.name)
        dest.writeString(category.name)
        dest.writeString(name)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt((if (done) 1 else 0))
        dest.writeString(alternative)
        // writeStringList handles null itself, so no separate flag is written.
        dest.writeStringList(alternativeFor)

        // Layout is flag, count, then each item; for example, two guidances write 1, 2 and then
        // two entries.
        if (guidances == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(guidances.size)
            guidances.forEach { it.writeToParcel(dest, flags) }
        }

        dest.writeString(note)

        if (phases == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(phases.size)
            phases.forEach { it.writeToParcel(dest, flags) }
        }

        if (rounds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rounds.size)
            rounds.forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Rebuilds a Target by consuming exactly the sequence that writeToParcel produced.
     */
    class Creator : Parcelable.Creator<Target> {
        override fun createFromParcel(parcel: Parcel): Target {
            val uuid = parcel.readString()
            val calendarTargetId = parcel.readLong()
            // date and time were written non-null, so !! throws if the stream is out of step.
            val date = parcel.readString()!!
            val time = parcel.readString()!!

            val hasTargetType = parcel.readInt() != 0
            val targetType = if (hasTargetType) {
                // valueOf throws IllegalArgumentException if the name matches no constant.
                TargetType.valueOf(parcel.readString()!!)
            } else {
                null
            }

            val roleInProgram = RoleInProgram.valueOf(parcel.readString()!!)
            val category = Category.valueOf(parcel.readString()!!)
            val name = parcel.readString()!!
            val done = parcel.readInt() != 0
            val alternative = parcel.readString()
            // A null list written by writeStringList comes back as null.
            val alternativeFor = parcel.createStringArrayList()

            val hasGuidances = parcel.readInt() != 0
            val guidances: MutableList<Guidance>? = if (hasGuidances) {
                // The count is read only when the flag was nonzero, mirroring the writer; each
                // element is decoded by its own CREATOR in order.
                val size = parcel.readInt()
                (0 until size).mapTo(arrayListOf()) {
                    Guidance.CREATOR.createFromParcel(parcel)
                }
            } else {
                null
            }

            val note = parcel.readString()

            val hasPhases = parcel.readInt() != 0
            val phases: MutableList<Phase>? = if (hasPhases) {
                val size = parcel.readInt()
                (0 until size).mapTo(arrayListOf()) {
                    Phase.CREATOR.createFromParcel(parcel)
                }
            } else {
                null
            }

            val hasRounds = parcel.readInt() != 0
            val rounds: MutableList<Round>? = if (hasRounds) {
                val size = parcel.readInt()
                (0 until size).mapTo(arrayListOf()) {
                    Round.CREATOR.createFromParcel(parcel)
                }
            } else {
                null
            }
            // Arguments follow the constructor's parameter order; the mutable lists are accepted
            // where List is expected.
            return Target(
                uuid,
                calendarTargetId,
                date,
                time,
                targetType,
                roleInProgram,
                category,
                name,
                done,
                alternative,
                alternativeFor,
                guidances,
                note,
                phases,
                rounds
            )
        }

        /**
         * Supplies an empty array for the framework to fill when unparcelling arrays of Target.
         */
        override fun newArray(size: Int): Array<Target?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Target> = Creator()
    }
}
