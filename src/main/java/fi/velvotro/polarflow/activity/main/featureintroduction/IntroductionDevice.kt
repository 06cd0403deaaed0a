/*
 * Pairs a device name with its introduction entries from the JSON keys deviceName and
 * onboardingFeatures. The parcel holds the name, then the entry count, then each entry, and the
 * Parcel constructor reads them back in that order.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroductionDevice(
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("onboardingFeatures")
    val content: List<IntroductionContent>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        mutableListOf<IntroductionContent>().apply {
            repeat(parcel.readInt()) {
                add(IntroductionContent.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        // The count tells the reader how many entries to rebuild; for an empty list it is 0 and no
        // entries follow.
        parcel.writeInt(content.size)
        content.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroductionDevice> {
        override fun createFromParcel(parcel: Parcel): IntroductionDevice {
            return IntroductionDevice(parcel)
        }

        override fun newArray(size: Int): Array<IntroductionDevice?> {
            return arrayOfNulls(size)
        }
    }

}
