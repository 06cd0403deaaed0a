/*
 * Pairs a device name with its onboarding feature list from remote config and parcels both. The
 * parcel layout is the name, the feature count, then each feature in order. createFromParcel reads
 * the count first to know how many IntroductionContent entries follow, so the write and read sides
 * must keep this layout.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroductionDevice(
    @SerializedName(value = "deviceName")
    val deviceName: String,
    @SerializedName(value = "onboardingFeatures")
    val content: List<IntroductionContent>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deviceName)
        dest.writeInt(content.size)
        for (introductionContent in content) {
            introductionContent.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<IntroductionDevice> {
        override fun createFromParcel(source: Parcel): IntroductionDevice {
            val deviceName = source.readString()
            val size = source.readInt()
            val contents = ArrayList<IntroductionContent>(size)
            for (i in 0 until size) {
                contents.add(IntroductionContent.CREATOR.createFromParcel(source))
            }
            // The name is asserted non-null because writeToParcel wrote it from a non-null
            // property.
            return IntroductionDevice(deviceName!!, contents)
        }

        override fun newArray(size: Int): Array<IntroductionDevice?> = arrayOfNulls(size)
    }
}
