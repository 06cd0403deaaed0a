/*
 * Wraps the device list from remote config and answers onboarding lookups by exact device name.
 * getDeviceByName returns the first device whose name matches, after pruning that device's feature
 * list for the sales region in place, so the package keeps the shortened list too.
 * hasOnboardingFeatures checks only for a matching name and does no filtering. Parcelling writes
 * the device count, then each device, and createFromParcel reads them back in that order.
 */
package fi.velvotro.polarflow.models.remoteconfig_models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroductionDataPackage(
    @SerializedName(value = "devices")
    val device: List<IntroductionDevice>
) : Parcelable {

    // Removes features blocked in the given sales region; without a region every feature with a block list is removed.
    private fun filterBlockedFeaturesByDeviceAndSalesRegion(device: IntroductionDevice, salesRegion: String?) {
        val deviceContent = device.content as MutableList<IntroductionContent>
        // Walking from the last index down keeps removeAt from shifting entries that have not been
        // visited yet.
        for (index in (deviceContent.size - 1) downTo 0) {
            val content = deviceContent[index]
            if (salesRegion != null) {
                // Region matching ignores case, so region "eu" removes a feature whose block list
                // is ["EU"].
                if (!content.blockFromSalesRegions.isNullOrEmpty() && content.blockFromSalesRegions!!.any { it.equals(salesRegion, true) }) {
                    deviceContent.removeAt(index)
                }
            } else if (content.blockFromSalesRegions != null) {
                // An empty but non-null block list is removed here as well.
                deviceContent.removeAt(index)
            }
        }
    }

    fun getDeviceByName(deviceName: String, salesRegion: String?): IntroductionDevice? {
        return device.firstOrNull { it.deviceName == deviceName }
            ?.also { filterBlockedFeaturesByDeviceAndSalesRegion(it, salesRegion) }
    }

    fun hasOnboardingFeatures(deviceModelName: String): Boolean {
        return device.any { it.deviceName == deviceModelName }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(device.size)
        for (introductionDevice in device) {
            introductionDevice.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroductionDataPackage> {
        override fun createFromParcel(parcel: Parcel): IntroductionDataPackage {
            // The count read first tells the loop how many devices follow in the parcel.
            val size = parcel.readInt()
            val devices = ArrayList<IntroductionDevice>(size)
            for (i in 0 until size) {
                devices.add(IntroductionDevice.CREATOR.createFromParcel(parcel))
            }
            return IntroductionDataPackage(devices)
        }

        override fun newArray(size: Int): Array<IntroductionDataPackage?> {
            return arrayOfNulls(size)
        }
    }
}
