/*
 * Carries training feedback that Gson can read from JSON by the annotated field names, and lets it
 * pass between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, because a Parcel is read back strictly in sequence. The
 * CREATOR field exposes the Creator to the platform.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Feedback(
    @SerializedName("rewardPoints")
    val rewardPoints: Int,
    @SerializedName("rewardShield")
    val rewardShield: RewardShield,
    @SerializedName("successRateLight")
    val successRateLight: Float,
    @SerializedName("successRateModerate")
    val successRateModerate: Float,
    @SerializedName("successRateVigorous")
    val successRateVigorous: Float,
    @SerializedName("feedbackIds")
    val feedbackIds: List<String>,
    @SerializedName("finalized")
    val finalized: Boolean,
    @SerializedName("pointsInterpretationIds")
    val pointsInterpretationIds: List<String>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rewardPoints)
        // The enum is stored by its name and rebuilt with valueOf, so a name that is not in
        // RewardShield throws when the Parcel is read.
        dest.writeString(rewardShield.name)
        dest.writeFloat(successRateLight)
        dest.writeFloat(successRateModerate)
        dest.writeFloat(successRateVigorous)
        dest.writeStringList(feedbackIds)
        // The Boolean is written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (finalized) 1 else 0)
        dest.writeStringList(pointsInterpretationIds)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Feedback> {
        override fun createFromParcel(p: Parcel): Feedback = Feedback(p.readInt(),
                RewardShield.valueOf(p.readString()!!),
                p.readFloat(),
                p.readFloat(),
                p.readFloat(),
                p.createStringArrayList()!!,
                p.readInt() != 0,
                p.createStringArrayList()!!)
        override fun newArray(size: Int): Array<Feedback?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feedback> = Creator()
    }
}
