/*
 * Holds one feature-introduction entry (text tags, an image name, a video id and optional video
 * start and end times), filled from JSON through the SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel writes the six strings in declaration order,
 * and the Parcel constructor reads them back in that same order, so the two must change together.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroductionContent(
    @SerializedName("descriptionTextTag")
    val descriptionTextTag: String,
    @SerializedName("imageName")
    val imageName: String,
    @SerializedName("titleTextTag")
    val titleTextTag: String,
    @SerializedName("youtubeVideoId")
    val youtubeVideoId: String,
    @SerializedName("videoStartTime")
    var youtubeVideoStart: String?,
    @SerializedName("videoEndTime")
    var youtubeVideoEnd: String?
) : Parcelable {

    /**
     * Reads by position, so a field added or moved here must be moved the same way in
     * writeToParcel, or every later field is shifted.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(descriptionTextTag)
        parcel.writeString(imageName)
        parcel.writeString(titleTextTag)
        parcel.writeString(youtubeVideoId)
        parcel.writeString(youtubeVideoStart)
        parcel.writeString(youtubeVideoEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroductionContent> {
        override fun createFromParcel(parcel: Parcel): IntroductionContent {
            return IntroductionContent(parcel)
        }

        override fun newArray(size: Int): Array<IntroductionContent?> {
            return arrayOfNulls(size)
        }
    }

}
