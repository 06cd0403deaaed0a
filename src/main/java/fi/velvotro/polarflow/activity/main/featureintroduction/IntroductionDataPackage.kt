/*
 * Wraps the devices list from the JSON key devices and finds a device by exact name. Parcelling
 * writes the device count, then each device, and the Parcel constructor reads the count and
 * rebuilds that many devices in order.
 */
package fi.velvotro.polarflow.activity.main.featureintroduction

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntroductionDataPackage(
    @SerializedName("devices")
    private val device: List<IntroductionDevice>
) : Parcelable {

    /**
     * Returns the first match, so later devices with the same name are never returned; returns
     * null when no name matches or the list is empty.
     */
    fun findDevice(deviceName: String): IntroductionDevice? {
        device.forEach {
            if (it.deviceName == deviceName)
                return it
        }
        return null
    }

    constructor(parcel: Parcel) : this(
        mutableListOf<IntroductionDevice>().apply {
            repeat(parcel.readInt()) {
                add(IntroductionDevice.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(device.size)
        device.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntroductionDataPackage> {
        override fun createFromParcel(parcel: Parcel): IntroductionDataPackage {
            return IntroductionDataPackage(parcel)
        }

        override fun newArray(size: Int): Array<IntroductionDataPackage?> {
            return arrayOfNulls(size)
        }
    }

}
