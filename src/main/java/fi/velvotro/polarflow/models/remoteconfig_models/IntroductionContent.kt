/*
 * Holds one onboarding feature entry that Gson fills from remote config JSON keys, and lets it
 * pass between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel share
 * one fixed field order: four required strings, the two optional video time strings, an optional
 * region list, then the optional feature tag.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroductionContent(
    @SerializedName(value = "descriptionTextTag")
    val descriptionTextTag: String,
    @SerializedName(value = "imageName")
    val imageName: String,
    @SerializedName(value = "titleTextTag")
    val titleTextTag: String,
    @SerializedName(value = "youtubeVideoId")
    val youtubeVideoId: String,
    @SerializedName(value = "videoStartTime")
    var youtubeVideoStart: String?,
    @SerializedName(value = "videoEndTime")
    var youtubeVideoEnd: String?,
    @SerializedName(value = "blockFromSalesRegions")
    var blockFromSalesRegions: List<String>?,
    @SerializedName(value = "featureTag")
    var featureTag: String?
) : Parcelable {

    /**
     * Writes must stay in the same order as the reads in createFromParcel, because a Parcel stores
     * no field names; reordering either side shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(descriptionTextTag)
        parcel.writeString(imageName)
        parcel.writeString(titleTextTag)
        parcel.writeString(youtubeVideoId)
        parcel.writeString(youtubeVideoStart)
        parcel.writeString(youtubeVideoEnd)
        // A null list is written as a marker that createStringArrayList reads back as null, so a
        // missing block list stays distinct from an empty one.
        parcel.writeStringList(blockFromSalesRegions)
        parcel.writeString(featureTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroductionContent> {
        override fun createFromParcel(parcel: Parcel): IntroductionContent {
            // The first four reads are asserted non-null because those properties are non-nullable
            // and were written from non-null values; the other reads stay nullable as written.
            return IntroductionContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<IntroductionContent?> {
            return arrayOfNulls(size)
        }
    }
}
