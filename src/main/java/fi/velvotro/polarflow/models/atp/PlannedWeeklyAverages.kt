/*
 * Holds weekly session counts and hour figures for cardio, strength and supportive training, plus
 * total training hours. The values are read from JSON by Gson under the @SerializedName keys and
 * passed between Android components as a Parcelable. None of the seven fields is nullable, so
 * writeToParcel writes them without presence flags. Creator.createFromParcel must read them back
 * in the same order and with matching types.
 */
package fi.velvotro.polarflow.models.atp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlannedWeeklyAverages(
    @SerializedName("cardioSessions")
    val cardioSessions: Int,
    @SerializedName("cardioHours")
    val cardioHours: Float,
    @SerializedName("strengthSessions")
    val strengthSessions: Int,
    @SerializedName("strengthHours")
    val strengthHours: Float,
    @SerializedName("supportiveSessions")
    val supportiveSessions: Int,
    @SerializedName("supportiveHours")
    val supportiveHours: Float,
    @SerializedName("totalTrainingHours")
    val totalTrainingHours: Float
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is int, float, int, float, int, float, float. The parcel keeps only
     * positions, not field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cardioSessions)
        dest.writeFloat(cardioHours)
        dest.writeInt(strengthSessions)
        dest.writeFloat(strengthHours)
        dest.writeInt(supportiveSessions)
        dest.writeFloat(supportiveHours)
        dest.writeFloat(totalTrainingHours)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlannedWeeklyAverages> = Creator()
    }

    class Creator : Parcelable.Creator<PlannedWeeklyAverages> {
        /**
         * Each read must use the same type as the matching write, or the stored bits are taken as
         * the wrong kind of value.
         */
        override fun createFromParcel(parcel: Parcel): PlannedWeeklyAverages {
            return PlannedWeeklyAverages(
                cardioSessions = parcel.readInt(),
                cardioHours = parcel.readFloat(),
                strengthSessions = parcel.readInt(),
                strengthHours = parcel.readFloat(),
                supportiveSessions = parcel.readInt(),
                supportiveHours = parcel.readFloat(),
                totalTrainingHours = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<PlannedWeeklyAverages?> {
            return arrayOfNulls(size)
        }
    }
}
